/*
 * Binds a small camera settings layout with a ConstraintLayout root and two required children: an
 * AppCompatImageView and an AppCompatTextView. inflate creates the view detached, adds it to the
 * parent only when asked, and then calls bind. bind looks up both children by id and fails, naming
 * the missing id, if either is absent.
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

public final class ViewCameraSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final AppCompatTextView tvDelay;

  private ViewCameraSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlash, @NonNull AppCompatTextView tvDelay) {
    this.rootView = rootView;
    this.ivFlash = ivFlash;
    this.tvDelay = tvDelay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout params without attaching. attachToParent true needs a
    // non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.view_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCameraSettingBinding bind(@NonNull View rootView) {
    // holds the id of the view currently looked up, reported if it is missing
    int ivFlash = R.id.iv_flash;

    // iv_flash is searched first. If it is missing, the int still holds its initial id and that is
    // reported. If it is found, the int is reassigned to R.id.tv_delay before the second search,
    // so a missing tv_delay is reported by its own name.
    missingId: {
      AppCompatImageView ivFlashAppCompatImageView = (AppCompatImageView) rootView.findViewById(ivFlash);
      if (ivFlashAppCompatImageView == null) {
        break missingId;
      }

      AppCompatTextView tvDelay = (AppCompatTextView) rootView.findViewById(ivFlash = R.id.tv_delay);
      if (tvDelay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found. A root of another
      // type throws ClassCastException here.
      return new ViewCameraSettingBinding((ConstraintLayout) rootView, ivFlashAppCompatImageView, tvDelay);
    }
    // Only one id is ever named, the first of the two lookups that returned null.
    String resourceName = rootView.getResources().getResourceName(ivFlash);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
