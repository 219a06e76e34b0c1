/*
 * Binds layout_header, a RelativeLayout root holding a CarManageGallery and a LinearLayout, and
 * exposes the root both through getRoot and through shufflingFigure. bind checks the gallery
 * first, so if both children are missing the error names carGallery.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.widget.CarManageGallery;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CarManageGallery carGallery;

  @NonNull
  public final LinearLayout layoutPoint;

  /**
   * Filled with the root view itself rather than a child, so it is the same object getRoot
   * returns. Changes made through one show on the other.
   */
  @NonNull
  public final RelativeLayout shufflingFigure;

  private LayoutHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CarManageGallery carGallery, @NonNull LinearLayout layoutPoint,
      @NonNull RelativeLayout shufflingFigure) {
    this.rootView = rootView;
    this.carGallery = carGallery;
    this.layoutPoint = layoutPoint;
    this.shufflingFigure = shufflingFigure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent by hand, so bind always receives
    // the layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id of that view.
    int id;
    missingId: {
      id = R.id.carGallery;
      CarManageGallery carGallery = rootView.findViewById(id);
      if (carGallery == null) {
        break missingId;
      }

      id = R.id.layoutPoint;
      LinearLayout layoutPoint = rootView.findViewById(id);
      if (layoutPoint == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it never breaks out. It throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      RelativeLayout shufflingFigure = (RelativeLayout) rootView;

      return new LayoutHeaderBinding((RelativeLayout) rootView, carGallery, layoutPoint,
          shufflingFigure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
