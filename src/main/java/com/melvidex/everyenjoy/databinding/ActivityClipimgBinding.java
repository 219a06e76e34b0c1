/*
 * Binds activity_clipimg, a LinearLayout root holding one ClipImageLayout exposed as
 * clipImageLayout. inflate creates the tree and passes it to bind, which finds the child by id
 * mClipImageLayout. When that child is absent, bind throws a NullPointerException naming the id.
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
import com.melvidex.everyenjoy.widget.ClipImageLayout;

public final class ActivityClipimgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  private ActivityClipimgBinding(@NonNull LinearLayout rootView,
      @NonNull ClipImageLayout mClipImageLayout) {
    this.rootView = rootView;
    this.clipImageLayout = mClipImageLayout;
  }

  @NonNull
  public static ActivityClipimgBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always reports mClipImageLayout.
    missingId: {
      id = R.id.mClipImageLayout;
      ClipImageLayout clipImageLayout = rootView.findViewById(id);
      if (clipImageLayout == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new ActivityClipimgBinding((LinearLayout) rootView, clipImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityClipimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; with attachToParent true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_clipimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
