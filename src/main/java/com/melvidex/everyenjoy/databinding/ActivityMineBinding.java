/*
 * Wraps the activity_mine layout, whose LinearLayout root is the only view it exposes, so binding
 * needs no child lookups.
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

import java.util.Objects;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    // A null view fails fast with a NullPointerException whose message is "rootView"; a non-null
    // view that is not a LinearLayout fails in the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    return new ActivityMineBinding((LinearLayout) rootView);
  }
}
