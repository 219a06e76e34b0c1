/*
 * Wraps the reset-password layout so callers get its root LinearLayout and six typed child views
 * without doing their own lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves each child by id in a fixed order and builds the binding only after every
 * child is found. A missing view makes bind throw a NullPointerException that names the first
 * absent id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText activityResetPasswordCode;

  @NonNull
  public final TextView activityResetPasswordGetCode;

  @NonNull
  public final MaterialEditText activityResetPasswordPassword;

  @NonNull
  public final MaterialEditText activityResetPasswordPassword2;

  @NonNull
  public final MaterialEditText activityResetPasswordPhone;

  @NonNull
  public final Button activityResetPasswordSubmit;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText activityResetPasswordCode, @NonNull TextView activityResetPasswordGetCode,
      @NonNull MaterialEditText activityResetPasswordPassword,
      @NonNull MaterialEditText activityResetPasswordPassword2,
      @NonNull MaterialEditText activityResetPasswordPhone, @NonNull Button activityResetPasswordSubmit) {
    this.rootView = rootView;
    this.activityResetPasswordCode = activityResetPasswordCode;
    this.activityResetPasswordGetCode = activityResetPasswordGetCode;
    this.activityResetPasswordPassword = activityResetPasswordPassword;
    this.activityResetPasswordPassword2 = activityResetPasswordPassword2;
    this.activityResetPasswordPhone = activityResetPasswordPhone;
    this.activityResetPasswordSubmit = activityResetPasswordSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the inflated root, and bind needs the root. The parent is still passed so the
    // root's layout params can be built from it.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.activity_reset_password_code;
      // The assignment casts the found view to the declared type, so an element of another class
      // under this id throws ClassCastException rather than breaking out.
      MaterialEditText activityResetPasswordCode = rootView.findViewById(id);
      if (activityResetPasswordCode == null) {
        break missingId;
      }

      id = R.id.activity_reset_password_get_code;
      TextView activityResetPasswordGetCode = rootView.findViewById(id);
      if (activityResetPasswordGetCode == null) {
        break missingId;
      }

      id = R.id.activity_reset_password_password;
      MaterialEditText activityResetPasswordPassword = rootView.findViewById(id);
      if (activityResetPasswordPassword == null) {
        break missingId;
      }

      id = R.id.activity_reset_password_password2;
      MaterialEditText activityResetPasswordPassword2 = rootView.findViewById(id);
      if (activityResetPasswordPassword2 == null) {
        break missingId;
      }

      id = R.id.activity_reset_password_phone;
      MaterialEditText activityResetPasswordPhone = rootView.findViewById(id);
      if (activityResetPasswordPhone == null) {
        break missingId;
      }

      id = R.id.activity_reset_password_submit;
      Button activityResetPasswordSubmit = rootView.findViewById(id);
      if (activityResetPasswordSubmit == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, activityResetPasswordCode,
          activityResetPasswordGetCode, activityResetPasswordPassword, activityResetPasswordPassword2,
          activityResetPasswordPhone, activityResetPasswordSubmit);
    }
    // Reached only through a break. For example, if the code field is present but the get-code
    // view is absent, id holds R.id.activity_reset_password_get_code and that id is reported, even
    // when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
