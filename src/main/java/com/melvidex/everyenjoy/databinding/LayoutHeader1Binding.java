/*
 * Binds layout_header1, a RelativeLayout root holding a MyAdGallery and a LinearLayout. bind finds
 * the gallery first and then the LinearLayout, and also stores the root a second time under its
 * own field.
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
import com.melvidex.everyenjoy.library.base.widget.MyAdGallery;

public final class LayoutHeader1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyAdGallery homeGallery;

  @NonNull
  public final LinearLayout layoutPoint;

  /**
   * Not a separate child: bind fills it with the root itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout shufflingFigure;

  private LayoutHeader1Binding(@NonNull RelativeLayout rootView, @NonNull MyAdGallery homeGallery,
      @NonNull LinearLayout layoutPoint, @NonNull RelativeLayout shufflingFigure) {
    this.rootView = rootView;
    this.homeGallery = homeGallery;
    this.layoutPoint = layoutPoint;
    this.shufflingFigure = shufflingFigure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind always gets the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_header1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeader1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id of that view.
    int id;
    missingId: {
      id = R.id.home_gallery;
      MyAdGallery homeGallery = rootView.findViewById(id);
      if (homeGallery == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants. Another layout in the same
      // window that uses the layoutPoint id, as LayoutHeaderBinding does, is not found here.
      id = R.id.layoutPoint;
      LinearLayout layoutPoint = rootView.findViewById(id);
      if (layoutPoint == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step can never break out. A root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout shufflingFigure = (RelativeLayout) rootView;

      return new LayoutHeader1Binding((RelativeLayout) rootView, homeGallery, layoutPoint,
          shufflingFigure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
