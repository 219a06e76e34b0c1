/*
 * Binds a layout rooted in a RelativeLayout that holds one image view and one text view, and keeps
 * both as final fields. inflate builds the tree and passes it to bind, which checks both ids and
 * reports the first missing one by resource name.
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

public final class DialogLayoutSigninAginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView tvSigninMsg;

  private DialogLayoutSigninAginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextView tvSigninMsg) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.tvSigninMsg = tvSigninMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSigninAginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSigninAginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params. Attaching happens below, so the
    // method can still return the inflated root.
    View root = inflater.inflate(R.layout.dialog_layout_signin_agin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSigninAginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With only two lookups, a missing closeDialog is reported even when tvSigninMsg is also
    // missing, because the first failed check breaks out at once.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = rootView.findViewById(id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.tvSigninMsg;
      TextView tvSigninMsg = rootView.findViewById(id);
      if (tvSigninMsg == null) {
        break missingId;
      }

      return new DialogLayoutSigninAginBinding((RelativeLayout) rootView, closeDialog, tvSigninMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
