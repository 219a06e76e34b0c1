/*
 * Binds the activity_tips layout, whose only bound view is its RelativeLayout root. Bind does no
 * child lookup, so both fields end up pointing to that same root view.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

import java.util.Objects;

public final class ActivityTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout tipsRoot;

  /**
   * Both parameters receive the same object from bind, so root and tipsRoot are two names for one
   * view.
   */
  private ActivityTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipsRootview) {
    this.root = rootView;
    this.tipsRoot = tipsRootview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    // The only check here: a null view fails with a NullPointerException whose message is
    // "rootView", before any cast.
    Objects.requireNonNull(rootView, "rootView");

    // No findViewById is needed because the bound view is the root itself, and a root that is not
    // a RelativeLayout throws ClassCastException.
    RelativeLayout tipsRootview = (RelativeLayout) rootView;

    return new ActivityTipsBinding((RelativeLayout) rootView, tipsRootview);
  }
}
