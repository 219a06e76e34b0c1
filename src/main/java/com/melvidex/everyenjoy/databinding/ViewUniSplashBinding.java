/*
 * Wraps the view_uni_splash layout, whose LinearLayout root is the only view this holder exposes,
 * through getRoot. Since no child views are looked up, bind cannot fail on a missing ID, only on a
 * null or non-LinearLayout root.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ViewUniSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewUniSplashBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUniSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUniSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_uni_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUniSplashBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation besides the cast, which needs
    // a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewUniSplashBinding((LinearLayout) rootView);
  }
}
