/*
 * Gives typed access to the three password EditTexts of activity_update_userpwd under a
 * LinearLayout root. inflate builds the tree, bind resolves the views in the order new, repeated
 * new, old, and the constructor stores them.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityUpdateUserpwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * newPwd comes from R.id.etNewPwd, newPwdAgain from R.id.etNewPwdAgin and oldPwd from
   * R.id.etOldPwd. For newPwdAgain, the field name and the id are spelled differently.
   */
  @NonNull
  public final EditText newPwd;

  @NonNull
  public final EditText newPwdAgain;

  @NonNull
  public final EditText oldPwd;

  /**
   * The parameters follow the lookup order, not the field declaration order. All three have the
   * same type, so swapping arguments would compile but store the wrong views.
   */
  private ActivityUpdateUserpwdBinding(@NonNull LinearLayout root, @NonNull EditText newPwd,
      @NonNull EditText newPwdAgain, @NonNull EditText oldPwd) {
    this.rootView = root;
    this.newPwd = newPwd;
    this.newPwdAgain = newPwdAgain;
    this.oldPwd = oldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUserpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_update_userpwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUserpwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Example: if etNewPwd is found but etNewPwdAgin is not, id stays at R.id.etNewPwdAgin, oldPwd
    // is never looked up, and the message names etNewPwdAgin.
    missingId: {
      id = R.id.etNewPwd;
      EditText newPwd = rootView.findViewById(id);
      if (newPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwdAgin;
      EditText newPwdAgain = rootView.findViewById(id);
      if (newPwdAgain == null) {
        break missingId;
      }

      id = R.id.etOldPwd;
      EditText oldPwd = rootView.findViewById(id);
      if (oldPwd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after all three lookups have
      // passed.
      return new ActivityUpdateUserpwdBinding((LinearLayout) rootView, newPwd, newPwdAgain, oldPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
