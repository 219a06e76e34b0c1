/*
 * Wraps the inflated pop_copy layout, whose top view is a RelativeLayout, as a ViewBinding. Both
 * inflate overloads end in bind, which only rejects null and casts, because the layout exposes no
 * child views.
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

/**
 * ViewBinding for {@code pop_copy.xml}.
 */
@SuppressWarnings("unused")
public final class PopCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private PopCopyBinding(@NonNull RelativeLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while the
    // returned view stays the layout's own root rather than the parent. Attaching is then done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCopyBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not enforced at runtime, and casting null succeeds in Java, so without
    // this check the binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PopCopyBinding((RelativeLayout) rootView);
  }
}
