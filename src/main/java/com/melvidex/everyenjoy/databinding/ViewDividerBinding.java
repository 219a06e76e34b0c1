/*
 * Wraps the view_divider layout, a LinearLayout with no bound children, as a ViewBinding. bind
 * does nothing beyond a null check and a cast, so the binding gives only a typed handle on the
 * root.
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

/**
 * ViewBinding for {@code view_divider.xml}.
 */
@SuppressWarnings("unused")
public final class ViewDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private ViewDividerBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_divider, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The inflater already used it for layout params but left the
      // view unattached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDividerBinding bind(@NonNull View rootView) {
    // A null root would survive the cast and produce a binding whose getRoot returns null, so it
    // is refused here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewDividerBinding((LinearLayout) rootView);
  }
}
