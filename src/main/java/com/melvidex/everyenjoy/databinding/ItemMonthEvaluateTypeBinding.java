/*
 * Binds the item_month_evaluate_type layout, whose root is itself a TextView, so the binding holds
 * only that view and bind does no child lookups.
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

public final class ItemMonthEvaluateTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMonthEvaluateTypeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthEvaluateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthEvaluateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated TextView as the return value for bind; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_month_evaluate_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthEvaluateTypeBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would fail on null, so this check stops a null root
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new ItemMonthEvaluateTypeBinding((TextView) rootView);
  }
}
