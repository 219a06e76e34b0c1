/*
 * Binds the ac_yz_withtitle_web layout and exposes only its LinearLayout root; no child views are
 * looked up.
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

public final class AcYzWithtitleWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private AcYzWithtitleWebBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcYzWithtitleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcYzWithtitleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only on request.
    View root = inflater.inflate(R.layout.ac_yz_withtitle_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcYzWithtitleWebBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failure reported is a null root, thrown as
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new AcYzWithtitleWebBinding((LinearLayout) rootView);
  }
}
