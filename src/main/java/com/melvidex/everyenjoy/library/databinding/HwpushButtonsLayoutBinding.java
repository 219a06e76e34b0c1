/*
 * Inflates the hwpush_buttons_layout layout and binds its LinearLayout root to the single
 * ImageView with ID small_btn. inflate hands the new root to bind, which builds the binding only
 * if that view is found and otherwise throws naming the ID.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class HwpushButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smallButton;

  /**
   * Private; bind creates instances only after small_btn has been found.
   */
  private HwpushButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView smallButton) {
    this.rootView = rootView;
    this.smallButton = smallButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwpushButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no container layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwpushButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. When attachToParent is true, addView attaches the
    // root and needs a non-null parent.
    View root = inflater.inflate(R.layout.hwpush_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwpushButtonsLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // There is one lookup, so an early exit always leaves id set to small_btn.
    missingId: {
      id = R.id.small_btn;
      ImageView smallButton = rootView.findViewById(id);
      if (smallButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new HwpushButtonsLayoutBinding((LinearLayout) rootView, smallButton);
    }
    // The full resource name of small_btn goes into the message instead of its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
