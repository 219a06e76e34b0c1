/*
 * Binds a layout rooted in a LinearLayout that holds two buttons, an image view, a nested linear
 * layout and two text views, and keeps each as a final field for dialog code to wire. The two
 * inflate overloads create the tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds all six views in a fixed order and builds the binding only after
 * every one is present. Otherwise it throws with the resource name of the first missing id, so a
 * built binding never holds a null view.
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

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogPrivacyPolicyAgree;

  @NonNull
  public final ImageView dialogPrivacyPolicyCheck;

  /**
   * A LinearLayout nested inside the root, a separate view from rootView even though both have the
   * same type.
   */
  @NonNull
  public final LinearLayout dialogPrivacyPolicyClauseLayout;

  @NonNull
  public final TextView dialogPrivacyPolicyClauseRead;

  @NonNull
  public final Button dialogPrivacyPolicyNotAgree;

  @NonNull
  public final TextView dialogPrivacyPolicyTip;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogPrivacyPolicyAgree, @NonNull ImageView dialogPrivacyPolicyCheck,
      @NonNull LinearLayout dialogPrivacyPolicyClauseLayout,
      @NonNull TextView dialogPrivacyPolicyClauseRead, @NonNull Button dialogPrivacyPolicyNotAgree,
      @NonNull TextView dialogPrivacyPolicyTip) {
    this.rootView = rootView;
    this.dialogPrivacyPolicyAgree = dialogPrivacyPolicyAgree;
    this.dialogPrivacyPolicyCheck = dialogPrivacyPolicyCheck;
    this.dialogPrivacyPolicyClauseLayout = dialogPrivacyPolicyClauseLayout;
    this.dialogPrivacyPolicyClauseRead = dialogPrivacyPolicyClauseRead;
    this.dialogPrivacyPolicyNotAgree = dialogPrivacyPolicyNotAgree;
    this.dialogPrivacyPolicyTip = dialogPrivacyPolicyTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attaching. The inflater gives the root no layout params, so
    // the caller supplies them when adding it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A layout missing both the tip and the agree button reports dialog_privacy_policy_agree,
    // because that id is checked first and the break skips the rest.
    missingId: {
      id = R.id.dialog_privacy_policy_agree;
      Button dialogPrivacyPolicyAgree = rootView.findViewById(id);
      if (dialogPrivacyPolicyAgree == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_check;
      ImageView dialogPrivacyPolicyCheck = rootView.findViewById(id);
      if (dialogPrivacyPolicyCheck == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_clause_layout;
      LinearLayout dialogPrivacyPolicyClauseLayout = rootView.findViewById(id);
      if (dialogPrivacyPolicyClauseLayout == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_clause_read;
      TextView dialogPrivacyPolicyClauseRead = rootView.findViewById(id);
      if (dialogPrivacyPolicyClauseRead == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_not_agree;
      Button dialogPrivacyPolicyNotAgree = rootView.findViewById(id);
      if (dialogPrivacyPolicyNotAgree == null) {
        break missingId;
      }

      id = R.id.dialog_privacy_policy_tip;
      TextView dialogPrivacyPolicyTip = rootView.findViewById(id);
      if (dialogPrivacyPolicyTip == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException after all six lookups succeed.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, dialogPrivacyPolicyAgree,
          dialogPrivacyPolicyCheck, dialogPrivacyPolicyClauseLayout, dialogPrivacyPolicyClauseRead,
          dialogPrivacyPolicyNotAgree, dialogPrivacyPolicyTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
