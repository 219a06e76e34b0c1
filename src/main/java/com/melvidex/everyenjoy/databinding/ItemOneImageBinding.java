/*
 * Gives typed access to the single CornersGifView in the item_one_image layout, whose root is a
 * RelativeLayout. Each inflate overload ends in bind. bind looks up the image by id and returns an
 * instance holding the root and the image. If the image is absent, bind throws a
 * NullPointerException with the id's resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.widget.gif.CornersGifView;

public final class ItemOneImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CornersGifView image;

  private ItemOneImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CornersGifView itemOneImageImage) {
    this.root = rootView;
    this.image = itemOneImageImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the item root rather than the parent; a true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.item_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneImageBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Only one lookup exists, so any break reports item_one_image_image.
    missingId: {
      id = R.id.item_one_image_image;
      CornersGifView itemOneImageImage = rootView.findViewById(id);
      if (itemOneImageImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemOneImageBinding((RelativeLayout) rootView, itemOneImageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
