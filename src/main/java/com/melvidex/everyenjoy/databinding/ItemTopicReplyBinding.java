/*
 * Binds the avatar, content text and name text of one item_topic_reply layout to final fields on a
 * RelativeLayout-rooted binding. inflate creates the view tree, attaches it if asked, and passes
 * the root to bind. bind looks up avatar, then content, then name, and stops at the first missing
 * one to throw with its resource name. Only a full set of views reaches the private constructor.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout {@code //item_topic_reply.xml}.
 */
public final class ItemTopicReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout itemTopicReplyRoot;

  /**
   * Declared as the imported CircleImageView type, so the generic findViewById result is cast on
   * assignment. A different view class under this id throws ClassCastException there, not the
   * missing-view exception.
   */
  @NonNull
  public final CircleImageView itemTopicReplyAvatar;

  @NonNull
  public final TextView itemTopicReplyContent;

  @NonNull
  public final TextView itemTopicReplyName;

  private ItemTopicReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemTopicReplyAvatar, @NonNull TextView itemTopicReplyContent,
      @NonNull TextView itemTopicReplyName) {
    this.itemTopicReplyRoot = rootView;
    this.itemTopicReplyAvatar = itemTopicReplyAvatar;
    this.itemTopicReplyContent = itemTopicReplyContent;
    this.itemTopicReplyName = itemTopicReplyName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return itemTopicReplyRoot;
  }

  @NonNull
  public static ItemTopicReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Real attachment follows separately, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_topic_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both the content and name views are missing, the exception names content, because it is
      // checked before name.
      id = R.id.item_topic_reply_avatar;
      CircleImageView itemTopicReplyAvatar = rootView.findViewById(id);
      if (itemTopicReplyAvatar == null) {
        break missingId;
      }

      id = R.id.item_topic_reply_content;
      TextView itemTopicReplyContent = rootView.findViewById(id);
      if (itemTopicReplyContent == null) {
        break missingId;
      }

      id = R.id.item_topic_reply_name;
      TextView itemTopicReplyName = rootView.findViewById(id);
      if (itemTopicReplyName == null) {
        break missingId;
      }

      // The two TextView arguments share a type, so their order must match the constructor's
      // content, name parameters or they would be silently swapped.
      return new ItemTopicReplyBinding((RelativeLayout) rootView, itemTopicReplyAvatar,
          itemTopicReplyContent, itemTopicReplyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
