/*
 * Binds layout_open_success, a RelativeLayout root with a single ImageView under the closeDialog
 * id, exposed as closeDialog.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class LayoutOpenSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  private LayoutOpenSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOpenSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOpenSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call, and the addView below does the attaching. That
    // way bind always gets the layout root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_open_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOpenSuccessBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id of that view.
    int id;
    missingId: {
      // The id name and the field name match here, so the message for a missing view ends in
      // closeDialog. getResourceName returns the full package:type/name form.
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws
      // ClassCastException here, after the ImageView lookup succeeded.
      return new LayoutOpenSuccessBinding((RelativeLayout) rootView, closeDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
