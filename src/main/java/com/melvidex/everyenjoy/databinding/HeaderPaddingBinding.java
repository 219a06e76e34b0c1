/*
 * Wraps the header_padding layout, whose only bound view is its RelativeLayout root. The binding
 * has no child fields, so bind only checks and casts the root.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import java.util.Objects;

public final class HeaderPaddingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HeaderPaddingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root with addView on request. attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.header_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPaddingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only guard. A null rootView throws
    // NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new HeaderPaddingBinding((RelativeLayout) rootView);
  }
}
