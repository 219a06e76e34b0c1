/*
 * Binds the views of the activity_cmb_pay_entry layout. Either inflate overload inflates the
 * layout and passes its root to bind, which looks up a back button and a message text by ID and
 * keeps them, with the root, in final fields. A caller uses getRoot as the screen content and the
 * public fields to reach the two child views.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityCmbPayEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView msgText;

  private ActivityCmbPayEntryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull TextView msgText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.msgText = msgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCmbPayEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for that parent, and attaching is
    // left to addView below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_cmb_pay_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCmbPayEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCmbPayEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView msgText = rootView.findViewById(id);
      if (msgText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new ActivityCmbPayEntryBinding((ConstraintLayout) rootView, btnBack, msgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
