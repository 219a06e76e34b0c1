/*
 * Binds the item_activity_comment layout, a RelativeLayout root with a CircleImageView and three
 * text views. bind looks up the four children by id, builds the binding when all of them exist and
 * otherwise throws naming the first missing id. Each inflate overload creates the tree and passes
 * it to bind.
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

public final class ItemActivityCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the CircleImageView library class, so the layout must use that class for this id or
   * the implicit cast in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView itemActivityCommentAvatar;

  @NonNull
  public final TextView itemActivityCommentContent;

  @NonNull
  public final TextView itemActivityCommentDate;

  @NonNull
  public final TextView itemActivityCommentNick;

  /**
   * Only bind calls this, with views it has already checked for null.
   */
  private ItemActivityCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemActivityCommentAvatar,
      @NonNull TextView itemActivityCommentContent, @NonNull TextView itemActivityCommentDate,
      @NonNull TextView itemActivityCommentNick) {
    this.rootView = rootView;
    this.itemActivityCommentAvatar = itemActivityCommentAvatar;
    this.itemActivityCommentContent = itemActivityCommentContent;
    this.itemActivityCommentDate = itemActivityCommentDate;
    this.itemActivityCommentNick = itemActivityCommentNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the comment root rather than the parent. The root is attached by hand
    // only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCommentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null, so a layout missing both the avatar and the nick reports
    // only the avatar id.
    missingId: {
      id = R.id.item_activity_comment_avatar;
      CircleImageView itemActivityCommentAvatar = rootView.findViewById(id);
      if (itemActivityCommentAvatar == null) {
        break missingId;
      }

      id = R.id.item_activity_comment_content;
      TextView itemActivityCommentContent = rootView.findViewById(id);
      if (itemActivityCommentContent == null) {
        break missingId;
      }

      id = R.id.item_activity_comment_date;
      TextView itemActivityCommentDate = rootView.findViewById(id);
      if (itemActivityCommentDate == null) {
        break missingId;
      }

      id = R.id.item_activity_comment_nick;
      TextView itemActivityCommentNick = rootView.findViewById(id);
      if (itemActivityCommentNick == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a RelativeLayout throws a ClassCastException here.
      return new ItemActivityCommentBinding((RelativeLayout) rootView,
          itemActivityCommentAvatar, itemActivityCommentContent, itemActivityCommentDate,
          itemActivityCommentNick);
    }
    // getResourceName maps the id back to its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
