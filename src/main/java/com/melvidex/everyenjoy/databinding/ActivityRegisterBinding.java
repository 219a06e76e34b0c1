/*
 * Gives typed access to the activity_register layout: a root LinearLayout with a Button, four
 * EditTexts, an inner LinearLayout and four TextViews. inflate builds the tree unattached and
 * delegates to bind. bind resolves all ten children in declaration order and constructs the holder
 * only if every lookup succeeds. The first absent view stops the lookups and is reported by
 * resource name in a NullPointerException, so a constructed binding never has a null field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etAuthcode;

  @NonNull
  public final EditText etNickName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvInviteCodeRegister;

  @NonNull
  public final TextView tvMakeAgreement;

  @NonNull
  public final TextView tvSMSCaptchas;

  @NonNull
  public final TextView tvTouristRegister;

  /**
   * The constructor is private, so instances only come from bind, which makes sure every argument
   * is non-null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText etAuthcode, @NonNull EditText etNickName, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull LinearLayout layout1,
      @NonNull TextView tvInviteCodeRegister, @NonNull TextView tvMakeAgreement,
      @NonNull TextView tvSMSCaptchas, @NonNull TextView tvTouristRegister) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etAuthcode = etAuthcode;
    this.etNickName = etNickName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.layout1 = layout1;
    this.tvInviteCodeRegister = tvInviteCodeRegister;
    this.tvMakeAgreement = tvMakeAgreement;
    this.tvSMSCaptchas = tvSMSCaptchas;
    this.tvTouristRegister = tvTouristRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not the parent, which bind expects.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnRegister, etAuthcode, etNickName, etPassword, etPhone, layout1, then the four
    // TextViews. If, say, etPassword is absent, id is R.id.etPassword when the block is left, that
    // name is reported, and the six lookups after it are skipped.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.etAuthcode;
      EditText etAuthcode = rootView.findViewById(id);
      if (etAuthcode == null) {
        break missingId;
      }

      id = R.id.etNickName;
      EditText etNickName = rootView.findViewById(id);
      if (etNickName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tvInviteCodeRegister;
      TextView tvInviteCodeRegister = rootView.findViewById(id);
      if (tvInviteCodeRegister == null) {
        break missingId;
      }

      id = R.id.tvMakeAgreement;
      TextView tvMakeAgreement = rootView.findViewById(id);
      if (tvMakeAgreement == null) {
        break missingId;
      }

      id = R.id.tvSMSCaptchas;
      TextView tvSMSCaptchas = rootView.findViewById(id);
      if (tvSMSCaptchas == null) {
        break missingId;
      }

      id = R.id.tvTouristRegister;
      TextView tvTouristRegister = rootView.findViewById(id);
      if (tvTouristRegister == null) {
        break missingId;
      }

      // All ten views were found, so each field is non-null; the cast requires a LinearLayout
      // root.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, etAuthcode,
          etNickName, etPassword, etPhone, layout1, tvInviteCodeRegister, tvMakeAgreement,
          tvSMSCaptchas, tvTouristRegister);
    }
    // getResourceName turns the numeric id into the resource's full name for the message. This
    // line is reached only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
