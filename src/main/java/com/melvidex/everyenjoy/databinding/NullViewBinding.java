/*
 * Wraps the null_view layout, whose root must be a LinearLayout, and exposes only that root. There
 * are no child fields, so bind only checks for null and casts.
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

public final class NullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NullViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.null_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rootView explicitly and throws a NullPointerException with the message "rootView" for
   * null. Any non-null view that is not a LinearLayout fails the cast with a ClassCastException
   * instead.
   */
  @NonNull
  public static NullViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NullViewBinding((LinearLayout) rootView);
  }
}
