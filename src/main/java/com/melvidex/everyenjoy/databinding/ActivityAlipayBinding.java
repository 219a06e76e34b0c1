/*
 * Wraps the root ConstraintLayout of the activity_alipay layout in a binding that exposes only
 * that root and no child views. Either inflate overload inflates the layout and hands the result
 * to bind, which checks for null and casts; getRoot returns that same view.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityAlipayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAlipayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityAlipayBinding bind(@NonNull View rootView) {
    // Unlike bindings that look up children, the only check here is on the root itself, which
    // fails with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ActivityAlipayBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ActivityAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
