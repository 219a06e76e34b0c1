/*
 * Binds the center, left and right CornersGifView children of one item_three_image_5b6 layout to
 * final fields, with a RelativeLayout as the root. Callers either inflate, which creates the
 * layout and then calls bind, or call bind on a root that is already inflated. bind checks center,
 * then left, then right, and builds the binding only when all three lookups succeed. Otherwise it
 * throws a NullPointerException naming the missing id.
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
 * A view binding class for the layout {@code //item_three_image_5b6.xml}.
 */
public final class ItemThreeImage5b6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout itemThreeImage5b6Root;

  @NonNull
  public final CornersGifView itemThreeImage5b6Center;

  @NonNull
  public final CornersGifView itemThreeImage5b6Left;

  @NonNull
  public final CornersGifView itemThreeImage5b6Right;

  private ItemThreeImage5b6Binding(@NonNull RelativeLayout rootView,
      @NonNull CornersGifView itemThreeImage5b6Center, @NonNull CornersGifView itemThreeImage5b6Left,
      @NonNull CornersGifView itemThreeImage5b6Right) {
    this.itemThreeImage5b6Root = rootView;
    this.itemThreeImage5b6Center = itemThreeImage5b6Center;
    this.itemThreeImage5b6Left = itemThreeImage5b6Left;
    this.itemThreeImage5b6Right = itemThreeImage5b6Right;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return itemThreeImage5b6Root;
  }

  @NonNull
  public static ItemThreeImage5b6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeImage5b6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // From the one-argument inflate this gets a null parent and false, so the XML root's layout_
    // attributes get no parent params to apply to and the view stays detached.
    View root = inflater.inflate(R.layout.item_three_image_5b6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeImage5b6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if left and right are both missing, the
      // exception names left, since the block is left at the first failure.
      id = R.id.item_three_image_5b6_center;
      CornersGifView itemThreeImage5b6Center = rootView.findViewById(id);
      if (itemThreeImage5b6Center == null) {
        break missingId;
      }

      id = R.id.item_three_image_5b6_left;
      CornersGifView itemThreeImage5b6Left = rootView.findViewById(id);
      if (itemThreeImage5b6Left == null) {
        break missingId;
      }

      id = R.id.item_three_image_5b6_right;
      CornersGifView itemThreeImage5b6Right = rootView.findViewById(id);
      if (itemThreeImage5b6Right == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, and any other root type throws
      // ClassCastException here.
      return new ItemThreeImage5b6Binding((RelativeLayout) rootView, itemThreeImage5b6Center,
          itemThreeImage5b6Left, itemThreeImage5b6Right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
