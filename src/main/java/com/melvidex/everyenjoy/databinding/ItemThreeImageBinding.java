/*
 * Binds the left, right-bottom and right-top CornersGifView children of one item_three_image
 * layout to final fields on a RelativeLayout-rooted binding. Inflating goes through the
 * three-argument inflate and then bind, and bind can also be called on a root that is already
 * inflated. Each lookup result is checked before the next one, and any missing view ends in a
 * NullPointerException built from its resource name.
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
 * A view binding class for the layout {@code //item_three_image.xml}.
 */
public final class ItemThreeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout itemThreeImageRoot;

  @NonNull
  public final CornersGifView itemThreeImageLeft;

  @NonNull
  public final CornersGifView itemThreeImageRightBottom;

  @NonNull
  public final CornersGifView itemThreeImageRightTop;

  private ItemThreeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CornersGifView itemThreeImageLeft, @NonNull CornersGifView itemThreeImageRightBottom,
      @NonNull CornersGifView itemThreeImageRightTop) {
    this.itemThreeImageRoot = rootView;
    this.itemThreeImageLeft = itemThreeImageLeft;
    this.itemThreeImageRightBottom = itemThreeImageRightBottom;
    this.itemThreeImageRightTop = itemThreeImageRightTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return itemThreeImageRoot;
  }

  @NonNull
  public static ItemThreeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that the value passed to bind is the inflated
    // root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.item_three_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With only right_top missing, the first two lookups succeed, id holds
      // item_three_image_right_top when the block is left, and that name appears in the message.
      id = R.id.item_three_image_left;
      CornersGifView itemThreeImageLeft = rootView.findViewById(id);
      if (itemThreeImageLeft == null) {
        break missingId;
      }

      id = R.id.item_three_image_right_bottom;
      CornersGifView itemThreeImageRightBottom = rootView.findViewById(id);
      if (itemThreeImageRightBottom == null) {
        break missingId;
      }

      id = R.id.item_three_image_right_top;
      CornersGifView itemThreeImageRightTop = rootView.findViewById(id);
      if (itemThreeImageRightTop == null) {
        break missingId;
      }

      // Both right views share one type, so the compiler would not catch swapped arguments. The
      // order must match the constructor's left, bottom, top parameters.
      return new ItemThreeImageBinding((RelativeLayout) rootView, itemThreeImageLeft,
          itemThreeImageRightBottom, itemThreeImageRightTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
