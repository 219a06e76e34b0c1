/*
 * Binds the item_my_message layout, holding its root plus a frame, two images and a text view in
 * final fields. inflate builds the view tree and passes it to bind, or bind wraps an existing
 * view. bind finds each child by id in a fixed order and throws a NullPointerException naming the
 * first absent id, so a binding exists only when all four are present.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemMyMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout messageFrame;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final ImageView messagePointImage;

  @NonNull
  public final TextView messageText;

  private ItemMyMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout messageFrame, @NonNull ImageView messageImage,
      @NonNull ImageView messagePointImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageFrame = messageFrame;
    this.messageImage = messageImage;
    this.messagePointImage = messagePointImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than the parent; attaching
    // afterwards calls addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Order is frame, image, point image, text; with several missing, only the first in this
      // order is reported.
      id = R.id.fl_item_iv_message;
      FrameLayout messageFrame = rootView.findViewById(id);
      if (messageFrame == null) {
        break missingId;
      }

      id = R.id.item_iv_message;
      ImageView messageImage = rootView.findViewById(id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.item_iv_message_point;
      ImageView messagePointImage = rootView.findViewById(id);
      if (messagePointImage == null) {
        break missingId;
      }

      id = R.id.item_tv_message;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ItemMyMessageBinding((RelativeLayout) rootView, messageFrame, messageImage,
          messagePointImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
