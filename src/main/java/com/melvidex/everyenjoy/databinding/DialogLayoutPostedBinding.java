/*
 * Binds a layout rooted in a RelativeLayout with two image views and one text view, and holds them
 * as final fields. A binding is built only through bind, called directly or via inflate. bind
 * checks each of the three ids in turn and throws with the resource name of the first one that is
 * absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class DialogLayoutPostedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView ivPostedSuccess;

  @NonNull
  public final TextView tvSigninIntegral;

  private DialogLayoutPostedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull ImageView ivPostedSuccess,
      @NonNull TextView tvSigninIntegral) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.ivPostedSuccess = ivPostedSuccess;
    this.tvSigninIntegral = tvSigninIntegral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPostedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and then adding the view by hand keeps the returned view as the inflated
    // root. If attachToParent is true and parent is null, the addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_layout_posted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPostedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches only the tree under rootView. The closeDialog id, which other
      // bindings here also look up, therefore resolves to this layout's own view.
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.ivPostedSuccess;
      ImageView ivPostedSuccess = rootView.findViewById(id);
      if (ivPostedSuccess == null) {
        break missingId;
      }

      id = R.id.tvSigninIntegral;
      TextView tvSigninIntegral = rootView.findViewById(id);
      if (tvSigninIntegral == null) {
        break missingId;
      }

      return new DialogLayoutPostedBinding((RelativeLayout) rootView, closeDialog, ivPostedSuccess,
          tvSigninIntegral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
