/*
 * Binds the view_two_image layout: a LinearLayout root with two ImageViews exposed as left and
 * right. Both inflate overloads route the created tree through bind, which finds two_image_left
 * and then two_image_right and builds the holder only when both exist; otherwise it throws a
 * NullPointerException with the missing ID's resource name, the left one taking precedence if both
 * are absent.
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

public final class ViewTwoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView right;

  private ViewTwoImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView twoImageLeft,
      @NonNull ImageView twoImageRight) {
    this.rootView = rootView;
    this.left = twoImageLeft;
    this.right = twoImageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; attaching, if requested, is
    // done by addView, and the binding is then made from that root.
    View root = inflater.inflate(R.layout.view_two_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTwoImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.two_image_left;
      ImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.two_image_right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      return new ViewTwoImageBinding((LinearLayout) rootView, left, right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
