/*
 * Binds the item_evaluate_type layout, whose root is itself a TextView, so the binding holds only
 * that root and has no child fields. inflate inflates the layout unattached, optionally adds it to
 * the parent and calls bind, which only checks for null and casts.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemEvaluateTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemEvaluateTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateTypeBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on a null root, and a cast of null succeeds, so
    // without this check a null root would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new ItemEvaluateTypeBinding((TextView) rootView);
  }
}
