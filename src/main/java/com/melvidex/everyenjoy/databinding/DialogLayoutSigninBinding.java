/*
 * Binds a RelativeLayout-rooted layout with two image views and a text view as final fields,
 * reached through inflate or bind. bind looks up each id in order and builds the binding only when
 * all three are found. Otherwise it throws naming the first missing id. The result holds
 * references only and keeps no other state.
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

public final class DialogLayoutSigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView ivSigninSuccess;

  @NonNull
  public final TextView tvSigninIntegral;

  private DialogLayoutSigninBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull ImageView ivSigninSuccess,
      @NonNull TextView tvSigninIntegral) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.ivSigninSuccess = ivSigninSuccess;
    this.tvSigninIntegral = tvSigninIntegral;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that fit that parent. A
    // true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_layout_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.ivSigninSuccess;
      ImageView ivSigninSuccess = rootView.findViewById(id);
      if (ivSigninSuccess == null) {
        break missingId;
      }

      id = R.id.tvSigninIntegral;
      TextView tvSigninIntegral = rootView.findViewById(id);
      if (tvSigninIntegral == null) {
        break missingId;
      }

      return new DialogLayoutSigninBinding((RelativeLayout) rootView, closeDialog, ivSigninSuccess,
          tvSigninIntegral);
    }
    // getResourceName returns the full package:type/entry name of the id the failing check last
    // assigned, so the message names the absent view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
