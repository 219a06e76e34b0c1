/*
 * Wraps the footer_mini_edit layout, a RelativeLayout root with one EditText; inflate builds the
 * tree and calls bind, which finds the EditText by ID, stores it with the root and throws naming
 * the ID if it is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class FooterMiniEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText footerMiniEditContent;

  private FooterMiniEditBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText footerMiniEditContent) {
    this.rootView = rootView;
    this.footerMiniEditContent = footerMiniEditContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterMiniEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterMiniEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_mini_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterMiniEditBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.footer_mini_edit_content;
      // The EditText field is final, so a binding keeps this exact widget; reading or setting its
      // text is left to callers.
      EditText footerMiniEditContent = rootView.findViewById(id);
      if (footerMiniEditContent == null) {
        break missingId;
      }

      // Casting a root of any type other than RelativeLayout throws ClassCastException.
      return new FooterMiniEditBinding((RelativeLayout) rootView, footerMiniEditContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
