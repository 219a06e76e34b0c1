/*
 * Binds fragment_invitation: a LinearLayout root holding one ImageView and one inner LinearLayout,
 * both required. inflate creates the tree and hands it to bind. bind returns a binding only when
 * both lookups succeed, and otherwise throws naming the missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class FragmentInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final LinearLayout qrCodeLayout;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private FragmentInvitationBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCodeImage,
      @NonNull LinearLayout qrCodeLayout) {
    this.rootView = rootView;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeLayout = qrCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.fragment_invitation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing view for the error message.
    int id;
    // A break records the missing id and skips the return, sending control to the throw.
    missingId: {
      // Checked first, so if both views are absent the message names ivQRCode.
      ImageView qrCodeImage = rootView.findViewById(R.id.ivQRCode);
      if (qrCodeImage == null) {
        id = R.id.ivQRCode;
        break missingId;
      }

      LinearLayout qrCodeLayout = rootView.findViewById(R.id.layoutQRCodeContent);
      if (qrCodeLayout == null) {
        id = R.id.layoutQRCodeContent;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentInvitationBinding((LinearLayout) rootView, qrCodeImage, qrCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
