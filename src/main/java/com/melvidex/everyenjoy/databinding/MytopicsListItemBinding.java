/*
 * Gives typed access to the views of one mytopics_list_item row, a LinearLayout root holding
 * images, a MsgGridView, a container and several text views. Inflate loads the layout and calls
 * bind, which looks up all ten children by id in a fixed order. It builds the holder only when
 * every lookup succeeds. Each field keeps the view found at bind time, so a caller that keeps the
 * holder need not search the view tree again.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;

public final class MytopicsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final MsgGridView msgGrid;

  @NonNull
  public final LinearLayout delTopicsLayout;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView contentText;

  /**
   * Fields are named apart from their layout ids. For example, counterText holds tvCtrs and
   * userNickNameText holds tvUserNIckName, and the constructor assigns them by position.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView topicTagText;

  @NonNull
  public final TextView topicsStatusText;

  @NonNull
  public final TextView userNickNameText;

  @NonNull
  public final TextView userNameText;

  private MytopicsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView civUserPhoto,
      @NonNull MsgGridView grid, @NonNull LinearLayout layoutDelTopics,
      @NonNull ImageView mytopicsListItemReply, @NonNull TextView tvContent,
      @NonNull TextView tvCtrs, @NonNull TextView tvTopicTag, @NonNull TextView tvTopicsStatus,
      @NonNull TextView tvUserNIckName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.userPhoto = civUserPhoto;
    this.msgGrid = grid;
    this.delTopicsLayout = layoutDelTopics;
    this.replyIcon = mytopicsListItemReply;
    this.contentText = tvContent;
    this.counterText = tvCtrs;
    this.topicTagText = tvTopicTag;
    this.topicsStatusText = tvTopicsStatus;
    this.userNickNameText = tvUserNIckName;
    this.userNameText = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytopicsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytopicsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; the attach below is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mytopics_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytopicsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and the first null result breaks out with id still set to
    // it. For example, if tvCtrs is absent, the five earlier views are found, id is left at
    // R.id.tvCtrs, and the four later lookups are never made.
    missingId: {
      id = R.id.civUserPhoto;
      ImageView civUserPhoto = rootView.findViewById(id);
      if (civUserPhoto == null) {
        break missingId;
      }

      id = R.id.grid;
      MsgGridView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.layoutDelTopics;
      LinearLayout layoutDelTopics = rootView.findViewById(id);
      if (layoutDelTopics == null) {
        break missingId;
      }

      id = R.id.mytopics_list_item_reply;
      ImageView mytopicsListItemReply = rootView.findViewById(id);
      if (mytopicsListItemReply == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCtrs;
      TextView tvCtrs = rootView.findViewById(id);
      if (tvCtrs == null) {
        break missingId;
      }

      id = R.id.tv_topic_tag;
      TextView tvTopicTag = rootView.findViewById(id);
      if (tvTopicTag == null) {
        break missingId;
      }

      id = R.id.tvTopicsStatus;
      TextView tvTopicsStatus = rootView.findViewById(id);
      if (tvTopicsStatus == null) {
        break missingId;
      }

      id = R.id.tvUserNIckName;
      TextView tvUserNIckName = rootView.findViewById(id);
      if (tvUserNIckName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all ten lookups return views; the cast to LinearLayout throws
      // ClassCastException when the root is of another type.
      return new MytopicsListItemBinding((LinearLayout) rootView, civUserPhoto, grid,
          layoutDelTopics, mytopicsListItemReply, tvContent, tvCtrs, tvTopicTag, tvTopicsStatus,
          tvUserNIckName, tvUserName);
    }
    // getResourceName gives the id's name in package:type/entry form, so the message names the
    // missing view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
