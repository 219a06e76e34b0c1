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

/**
 * Holds the two big buttons of the lending entry screen, one to lend and one to return.
 */
public final class ActivityLendOrReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lendButton;

  @NonNull
  public final ImageView returnButton;

  private ActivityLendOrReturnBinding(@NonNull LinearLayout rootView, @NonNull ImageView lendButton,
      @NonNull ImageView returnButton) {
    this.rootView = rootView;
    this.lendButton = lendButton;
    this.returnButton = returnButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLendOrReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLendOrReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; attaching happens below and then needs a parent.
    View root = inflater.inflate(R.layout.activity_lend_or_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLendOrReturnBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent ends the block with its id still set, so the error names it.
    missingId: {
      id = R.id.lend_button;
      ImageView lendButton = rootView.findViewById(id);
      if (lendButton == null) {
        break missingId;
      }

      id = R.id.return_button;
      ImageView returnButton = rootView.findViewById(id);
      if (returnButton == null) {
        break missingId;
      }

      return new ActivityLendOrReturnBinding((LinearLayout) rootView, lendButton, returnButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
