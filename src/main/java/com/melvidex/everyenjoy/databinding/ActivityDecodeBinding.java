/*
 * Wraps the activity_decode layout: a LinearLayout root with two nested LinearLayout containers,
 * which become final fields once bind finds both by ID.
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

public final class ActivityDecodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutQRContent;

  private ActivityDecodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutQRContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutQRContent = layoutQRContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached and has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching leaves attaching to the explicit addView below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_decode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutQRContent;
      LinearLayout layoutQRContent = rootView.findViewById(id);
      if (layoutQRContent == null) {
        break missingId;
      }

      // Both children have been found by this point. The cast assumes the layout's root is a
      // LinearLayout; any other root type throws ClassCastException instead.
      return new ActivityDecodeBinding((LinearLayout) rootView, layoutContent, layoutQRContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
