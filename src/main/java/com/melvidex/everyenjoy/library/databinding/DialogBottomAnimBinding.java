/*
 * Inflates the dialog_bottom_anim layout and binds its RelativeLayout root to two FrameLayouts and
 * a nested RelativeLayout, each found by ID. Both inflate overloads finish in bind. bind checks
 * the lookups in order and builds the binding only when all three are found; otherwise it throws,
 * naming the missing ID.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class DialogBottomAnimBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RelativeLayout popupBg;

  /**
   * Private, so every instance comes from bind with all three views already checked for null.
   */
  private DialogBottomAnimBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull FrameLayout contentView,
      @NonNull RelativeLayout popupBg) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.contentView = contentView;
    this.popupBg = popupBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach step, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attachment happens
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAnimBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Order is bottom_view, content_view, popup_bg. The reported ID is the first missing one in
    // that order.
    missingId: {
      id = R.id.bottom_view;
      // A view under this ID whose type is not FrameLayout fails here with ClassCastException
      // rather than reaching the null check.
      FrameLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.content_view;
      FrameLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.popup_bg;
      RelativeLayout popupBg = rootView.findViewById(id);
      if (popupBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new DialogBottomAnimBinding((RelativeLayout) rootView, bottomView, contentView,
          popupBg);
    }
    // Converts the stored ID to its package:type/entry name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
