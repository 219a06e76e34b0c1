/*
 * Holds typed references to the views of the activity_new_register layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each of the ten
 * child views by id under the root. The binding is constructed only when every lookup finds its
 * view, so it is never built with some views missing. A missing view ends the lookups and raises a
 * NullPointerException naming its resource id. The root must be a LinearLayout, because bind casts
 * it once the lookups succeed.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityNewRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView clauseLayout;

  @NonNull
  public final MaterialEditText code;

  @NonNull
  public final TextView getCodeView;

  @NonNull
  public final TextView labelRegister;

  @NonNull
  public final TextView labelRegisterByCode;

  @NonNull
  public final MaterialEditText nickname;

  @NonNull
  public final MaterialEditText password;

  @NonNull
  public final MaterialEditText phone;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView privacyPolicyCheck;

  /**
   * Private, so instances come only from bind, which passes views already found under the same
   * root. Field names differ from the layout ids: for example, getCodeView holds
   * activity_new_register_get_code and privacyPolicyCheck holds dialog_privacy_policy_check.
   */
  private ActivityNewRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNewRegisterClauseLayout, @NonNull MaterialEditText activityNewRegisterCode,
      @NonNull TextView activityNewRegisterGetCode, @NonNull TextView activityNewRegisterLabelRegister,
      @NonNull TextView activityNewRegisterLabelRegisterByCode,
      @NonNull MaterialEditText activityNewRegisterNickname,
      @NonNull MaterialEditText activityNewRegisterPassword, @NonNull MaterialEditText activityNewRegisterPhone,
      @NonNull Button activityNewRegisterSubmit, @NonNull ImageView dialogPrivacyPolicyCheck) {
    this.root = rootView;
    this.clauseLayout = activityNewRegisterClauseLayout;
    this.code = activityNewRegisterCode;
    this.getCodeView = activityNewRegisterGetCode;
    this.labelRegister = activityNewRegisterLabelRegister;
    this.labelRegisterByCode = activityNewRegisterLabelRegisterByCode;
    this.nickname = activityNewRegisterNickname;
    this.password = activityNewRegisterPassword;
    this.phone = activityNewRegisterPhone;
    this.submitButton = activityNewRegisterSubmit;
    this.privacyPolicyCheck = dialogPrivacyPolicyCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root itself rather than the
    // parent, and a given parent only supplies layout params. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_new_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the first view not found. For example, with the nickname field
    // absent the first five lookups pass and the exception names activity_new_register_nickname.
    missingId: {
      id = R.id.activity_new_register_clause_layout;
      TextView clauseLayout = rootView.findViewById(id);
      if (clauseLayout == null) {
        break missingId;
      }

      id = R.id.activity_new_register_code;
      MaterialEditText code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      id = R.id.activity_new_register_get_code;
      TextView getCode = rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.activity_new_register_label_register;
      TextView labelRegister = rootView.findViewById(id);
      if (labelRegister == null) {
        break missingId;
      }

      id = R.id.activity_new_register_label_register_by_code;
      TextView labelRegisterByCode = rootView.findViewById(id);
      if (labelRegisterByCode == null) {
        break missingId;
      }

      id = R.id.activity_new_register_nickname;
      MaterialEditText nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.activity_new_register_password;
      MaterialEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.activity_new_register_phone;
      MaterialEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.activity_new_register_submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_check;
      ImageView privacyPolicyCheck = rootView.findViewById(id);
      if (privacyPolicyCheck == null) {
        break missingId;
      }

      // Reached only when all ten lookups found views; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityNewRegisterBinding((LinearLayout) rootView, clauseLayout, code, getCode,
          labelRegister, labelRegisterByCode, nickname, password, phone, submit, privacyPolicyCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
