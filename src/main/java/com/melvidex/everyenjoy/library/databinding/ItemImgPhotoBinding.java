/*
 * Gives typed access to the item_img_photo layout: a FrameLayout root whose required child is a
 * PhotoView from the PhotoView library. inflate builds the hierarchy and hands it to bind, which
 * looks up the image and fails fast with the missing ID's name if it is absent.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemImgPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under givLocalImage; its declared type is PhotoView, so the layout must use that class
   * for this ID or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final PhotoView image;

  private ItemImgPhotoBinding(@NonNull FrameLayout rootView, @NonNull PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, so the FrameLayout is returned
   * detached.
   */
  @NonNull
  public static ItemImgPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      PhotoView image = rootView.findViewById(R.id.givLocalImage);
      if (image == null) {
        id = R.id.givLocalImage;
        break missingId;
      }

      return new ItemImgPhotoBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
