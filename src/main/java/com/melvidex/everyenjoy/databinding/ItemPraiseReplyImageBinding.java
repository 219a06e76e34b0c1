/*
 * Binds the praise reply image item, a LinearLayout root containing one ImageView. inflate builds
 * the tree from the layout resource and passes it to bind. bind verifies the image view exists and
 * otherwise throws with its resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_praise_reply_image.xml}. */
public final class ItemPraiseReplyImageBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final LinearLayout root;

  /** An XML binding for {@code @id/item_praise_reply_image_parent} */
  @NonNull
  public final LinearLayout replyImageParent;

  /** An XML binding for {@code @id/item_praise_reply_image_view} */
  @NonNull
  public final ImageView replyImageView;

  private ItemPraiseReplyImageBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout itemPraiseReplyImageParent, @NonNull ImageView itemPraiseReplyImageView) {
    this.root = root;
    this.replyImageParent = itemPraiseReplyImageParent;
    this.replyImageView = itemPraiseReplyImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPraiseReplyImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseReplyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root is returned. Manual attaching follows, and it
    // requires a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_praise_reply_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseReplyImageBinding bind(@NonNull View rootView) {
    // replyImageParent is the root view itself, so it and root always refer to one object. A root
    // that is not a LinearLayout fails this cast with ClassCastException.
    LinearLayout replyImageParent = (LinearLayout) rootView;

    int id;
    // Only the image view is required. If it is missing, the block is left with id still naming
    // it.
    missingId: {
      id = R.id.item_praise_reply_image_view;
      ImageView replyImageView = rootView.findViewById(id);
      if (replyImageView == null) {
        break missingId;
      }

      return new ItemPraiseReplyImageBinding((LinearLayout) rootView, replyImageParent,
          replyImageView);
    }
    // The numeric id is converted to its package:id/entry name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
