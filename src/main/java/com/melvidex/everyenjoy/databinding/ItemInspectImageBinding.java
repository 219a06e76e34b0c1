/*
 * Gives typed access to the item_inspect_image layout: a LinearLayout root holding one required
 * ImageView. Either inflate overload builds the layout and passes its root to bind, which looks up
 * the image view, fails fast if it is absent, and returns the holder; bind alone wraps a view
 * inflated elsewhere.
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

public final class ItemInspectImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout itemInspectImageParent;

  @NonNull
  public final ImageView itemInspectImageView;

  private ItemInspectImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInspectImageParent, @NonNull ImageView itemInspectImageView) {
    this.rootView = rootView;
    this.itemInspectImageParent = itemInspectImageParent;
    this.itemInspectImageView = itemInspectImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout parameters only; the view is
    // added below when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspect_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectImageBinding bind(@NonNull View rootView) {
    LinearLayout itemInspectImageParent = (LinearLayout) rootView;

    int id = R.id.item_inspect_image_view;
    ImageView itemInspectImageView = rootView.findViewById(id);
    if (itemInspectImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemInspectImageBinding((LinearLayout) rootView, itemInspectImageParent,
        itemInspectImageView);
  }
}
