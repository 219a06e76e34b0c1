/*
 * Binds the view_three_image layout, which holds three ImageViews, left, rightTop and rightBottom,
 * inside a LinearLayout root. Callers get an instance from an inflate overload, which builds the
 * tree and calls bind, or by calling bind on an existing tree. bind checks left, then right
 * bottom, then right top, so if several are missing the error names the first of these; the
 * constructor receives them in that same order.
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

public final class ViewThreeImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView rightBottom;

  @NonNull
  public final ImageView rightTop;

  private ViewThreeImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView threeImageLeft,
      @NonNull ImageView threeImageRightBottom, @NonNull ImageView threeImageRightTop) {
    this.rootView = rootView;
    this.left = threeImageLeft;
    this.rightBottom = threeImageRightBottom;
    this.rightTop = threeImageRightTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached by default: no parent and no attaching, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_three_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreeImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Breaking out of this block skips the constructor and lands on the exception path below.
    missingId: {
      id = R.id.three_image_left;
      ImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.three_image_right_bottom;
      ImageView rightBottom = rootView.findViewById(id);
      if (rightBottom == null) {
        break missingId;
      }

      id = R.id.three_image_right_top;
      ImageView rightTop = rootView.findViewById(id);
      if (rightTop == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast.
      return new ViewThreeImageBinding((LinearLayout) rootView, left, rightBottom, rightTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
