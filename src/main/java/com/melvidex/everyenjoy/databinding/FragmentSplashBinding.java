/*
 * Binds the fragment_splash layout, whose root must be a RelativeLayout holding an ImageView at
 * imgSplash and a Button at ivBegin. Callers get it through either inflate overload or through
 * bind on an existing view, and all paths end in the same checked lookups.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  /**
   * findViewById's result is assigned to this type in bind, so the view under ivBegin must be a
   * Button or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final Button ivBegin;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSplash,
      @NonNull Button ivBegin) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.ivBegin = ivBegin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      // The root already carries layout params built from parent during inflate, and addView keeps
      // a child's existing params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgSplash;
      ImageView imgSplash = rootView.findViewById(id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.ivBegin;
      Button ivBegin = rootView.findViewById(id);
      if (ivBegin == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; each break skips it and falls through to the
      // exception below.
      return new FragmentSplashBinding((RelativeLayout) rootView, imgSplash, ivBegin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
