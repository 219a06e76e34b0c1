/*
 * Binds the left and right CornersGifView children of one item_two_image layout to final fields on
 * a RelativeLayout-rooted binding. Both inflate overloads end in bind, and bind can also be called
 * on a root that is already inflated. bind checks left before right and builds the binding only
 * when both exist. A missing view ends in a NullPointerException carrying its resource name.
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

/**
 * A view binding class for the layout {@code //item_two_image.xml}.
 */
public final class ItemTwoImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout itemTwoImageRoot;

  @NonNull
  public final CornersGifView itemTwoImageLeft;

  @NonNull
  public final CornersGifView itemTwoImageRight;

  private ItemTwoImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CornersGifView itemTwoImageLeft, @NonNull CornersGifView itemTwoImageRight) {
    this.itemTwoImageRoot = rootView;
    this.itemTwoImageLeft = itemTwoImageLeft;
    this.itemTwoImageRight = itemTwoImageRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return itemTwoImageRoot;
  }

  @NonNull
  public static ItemTwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params without attaching.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, the reported id is left, since it is looked up first and the
      // block is exited at once.
      id = R.id.item_two_image_left;
      CornersGifView itemTwoImageLeft = rootView.findViewById(id);
      if (itemTwoImageLeft == null) {
        break missingId;
      }

      id = R.id.item_two_image_right;
      CornersGifView itemTwoImageRight = rootView.findViewById(id);
      if (itemTwoImageRight == null) {
        break missingId;
      }

      // Both children share one type, so the order left, right must match the constructor's
      // parameters, or the two would be silently swapped.
      return new ItemTwoImageBinding((RelativeLayout) rootView, itemTwoImageLeft,
          itemTwoImageRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
