/*
 * Binds the activity_new_login layout: a RelativeLayout root holding two EditText inputs, five
 * TextViews and one Button, exposed under shorter field names than their IDs. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves the eight IDs one after
 * another and either returns a binding with every field set or throws NullPointerException naming
 * the first ID it could not find.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityNewLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView forgetLabel;

  @NonNull
  public final TextView getCodeLabel;

  @NonNull
  public final TextView lookLabel;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView tipLabel;

  @NonNull
  public final TextView protocolLabel;

  /**
   * Private, so only bind creates instances, after every view has been found. Arguments map
   * one-to-one onto fields, for example activityNewLoginGetCode to getCodeLabel,
   * activityNewLoginSubmit to submitButton and tvProtocol to protocolLabel.
   */
  private ActivityNewLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityNewLoginAccount, @NonNull EditText activityNewLoginCode,
      @NonNull TextView activityNewLoginForget, @NonNull TextView activityNewLoginGetCode,
      @NonNull TextView activityNewLoginLook, @NonNull Button activityNewLoginSubmit,
      @NonNull TextView activityNewLoginTip, @NonNull TextView tvProtocol) {
    this.root = rootView;
    this.accountInput = activityNewLoginAccount;
    this.codeInput = activityNewLoginCode;
    this.forgetLabel = activityNewLoginForget;
    this.getCodeLabel = activityNewLoginGetCode;
    this.lookLabel = activityNewLoginLook;
    this.submitButton = activityNewLoginSubmit;
    this.tipLabel = activityNewLoginTip;
    this.protocolLabel = tvProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; the branch below attaches the root
    // once when requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewLoginBinding bind(@NonNull View rootView) {
    // id keeps the ID currently being searched; when a lookup breaks out of the block, the code
    // after it uses this value to name the missing view.
    int id;
    missingId: {
      // Each lookup runs only if the ones before it succeeded. With both the account input and the
      // tip label absent, only activity_new_login_account is reported.
      id = R.id.activity_new_login_account;
      EditText activityNewLoginAccount = rootView.findViewById(id);
      if (activityNewLoginAccount == null) {
        break missingId;
      }

      id = R.id.activity_new_login_code;
      EditText activityNewLoginCode = rootView.findViewById(id);
      if (activityNewLoginCode == null) {
        break missingId;
      }

      id = R.id.activity_new_login_forget;
      TextView activityNewLoginForget = rootView.findViewById(id);
      if (activityNewLoginForget == null) {
        break missingId;
      }

      id = R.id.activity_new_login_get_code;
      TextView activityNewLoginGetCode = rootView.findViewById(id);
      if (activityNewLoginGetCode == null) {
        break missingId;
      }

      id = R.id.activity_new_login_look;
      TextView activityNewLoginLook = rootView.findViewById(id);
      if (activityNewLoginLook == null) {
        break missingId;
      }

      id = R.id.activity_new_login_submit;
      Button activityNewLoginSubmit = rootView.findViewById(id);
      if (activityNewLoginSubmit == null) {
        break missingId;
      }

      id = R.id.activity_new_login_tip;
      TextView activityNewLoginTip = rootView.findViewById(id);
      if (activityNewLoginTip == null) {
        break missingId;
      }

      // The last lookup uses tv_protocol, the one ID here without the activity_new_login_ prefix;
      // it fills protocolLabel.
      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityNewLoginBinding((RelativeLayout) rootView, activityNewLoginAccount,
          activityNewLoginCode, activityNewLoginForget, activityNewLoginGetCode, activityNewLoginLook,
          activityNewLoginSubmit, activityNewLoginTip, tvProtocol);
    }
    // The resource name comes back in package:type/entry form, so a missing submit button gives a
    // message ending in id/activity_new_login_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
