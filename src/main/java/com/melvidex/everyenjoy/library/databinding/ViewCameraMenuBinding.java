/*
 * Binds a camera menu layout with a ConstraintLayout root and six required children: four
 * AppCompatImageViews and two AppCompatTextViews. The inflate overloads create it detached, attach
 * it to a parent only if asked, and then call bind. bind looks up the children in declaration
 * order and builds the binding once all are found, or throws naming the first one missing.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ViewCameraMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivShot;

  @NonNull
  public final AppCompatImageView ivSwitch;

  @NonNull
  public final AppCompatTextView tvGps;

  @NonNull
  public final AppCompatTextView tvType;

  private ViewCameraMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivShot, @NonNull AppCompatImageView ivSwitch,
      @NonNull AppCompatTextView tvGps, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivShot = ivShot;
    this.ivSwitch = ivSwitch;
    this.tvGps = tvGps;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching is done by addView below.
    // attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.view_camera_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraMenuBinding bind(@NonNull View rootView) {
    // holds the id of the view currently looked up, reported if it is missing
    int ivBack = R.id.iv_back;

    // Before each search the shared int is set to the id being looked up, and a null result breaks
    // to the error code. For example, with iv_back, iv_setting and iv_shot present but iv_switch
    // absent, the int holds R.id.iv_switch, and tv_gps and tv_type are never searched.
    missingId: {
      AppCompatImageView ivBackAppCompatImageView = (AppCompatImageView) rootView.findViewById(ivBack);
      if (ivBackAppCompatImageView == null) {
        break missingId;
      }

      AppCompatImageView ivSetting = (AppCompatImageView) rootView.findViewById(ivBack = R.id.iv_setting);
      if (ivSetting == null) {
        break missingId;
      }

      AppCompatImageView ivShot = (AppCompatImageView) rootView.findViewById(ivBack = R.id.iv_shot);
      if (ivShot == null) {
        break missingId;
      }

      AppCompatImageView ivSwitch = (AppCompatImageView) rootView.findViewById(ivBack = R.id.iv_switch);
      if (ivSwitch == null) {
        break missingId;
      }

      AppCompatTextView tvGps = (AppCompatTextView) rootView.findViewById(ivBack = R.id.tv_gps);
      if (tvGps == null) {
        break missingId;
      }

      AppCompatTextView tvType = (AppCompatTextView) rootView.findViewById(ivBack = R.id.tv_type);
      if (tvType == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after every child is found. A root of
      // another type throws ClassCastException at this point.
      return new ViewCameraMenuBinding((ConstraintLayout) rootView, ivBackAppCompatImageView, ivSetting, ivShot, ivSwitch, tvGps, tvType);
    }
    // getResourceName gives the readable name of the failing id for the exception text.
    String resourceName = rootView.getResources().getResourceName(ivBack);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
