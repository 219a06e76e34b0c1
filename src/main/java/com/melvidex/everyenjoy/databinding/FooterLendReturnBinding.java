/*
 * Wraps the footer_lend_return layout, a RelativeLayout root with one Button; inflate builds the
 * tree and calls bind, which looks the Button up by ID and throws if it is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class FooterLendReturnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button footerLendReturnConfirm;

  private FooterLendReturnBinding(@NonNull RelativeLayout rootView,
      @NonNull Button footerLendReturnConfirm) {
    this.rootView = rootView;
    this.footerLendReturnConfirm = footerLendReturnConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLendReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLendReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is added to it below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.footer_lend_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterLendReturnBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // With a single lookup, the only ID the exception can name is footer_lend_return_confirm.
    missingId: {
      id = R.id.footer_lend_return_confirm;
      // A non-Button view under this ID fails the implicit cast with ClassCastException instead of
      // taking the break.
      Button footerLendReturnConfirm = rootView.findViewById(id);
      if (footerLendReturnConfirm == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FooterLendReturnBinding((RelativeLayout) rootView, footerLendReturnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
