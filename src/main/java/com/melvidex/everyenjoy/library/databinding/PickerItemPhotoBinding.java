/*
 * Binds the __picker_item_photo layout, whose root is a SquareItemLayout holding three ImageViews
 * under iv_photo, v_selected and v_video. inflate builds and optionally attaches the hierarchy and
 * passes the root to bind, which checks the three children in that order and throws on the first
 * missing one.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.localimage.widget.SquareItemLayout;

public final class PickerItemPhotoBinding implements ViewBinding {
  /**
   * Typed as SquareItemLayout, so getRoot hands callers that class rather than a plain ViewGroup.
   */
  @NonNull
  private final SquareItemLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final ImageView videoImage;

  private PickerItemPhotoBinding(@NonNull SquareItemLayout rootView, @NonNull ImageView photoImage,
      @NonNull ImageView selectedImage, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.selectedImage = selectedImage;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    // Returns the same view passed to bind, which is the one added to parent when attachToParent
    // was true.
    return rootView;
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.__picker_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      ImageView photoImage = rootView.findViewById(R.id.iv_photo);
      if (photoImage == null) {
        id = R.id.iv_photo;
        break missingId;
      }

      ImageView selectedImage = rootView.findViewById(R.id.v_selected);
      if (selectedImage == null) {
        id = R.id.v_selected;
        break missingId;
      }

      ImageView videoImage = rootView.findViewById(R.id.v_video);
      if (videoImage == null) {
        id = R.id.v_video;
        break missingId;
      }

      // The root cast happens only after all three lookups; a root of any other class throws
      // ClassCastException here.
      return new PickerItemPhotoBinding((SquareItemLayout) rootView, photoImage, selectedImage,
          videoImage);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
