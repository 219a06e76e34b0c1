/*
 * Binds one layout resource whose LinearLayout root holds four required text views, and keeps each
 * view as a final field. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated tree to bind. Both paths end in bind, which looks each
 * view up once and keeps it, so later access costs no search. If any id is absent, bind throws and
 * no partial binding is produced.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customDialogLayoutL;

  @NonNull
  public final TextView customDialogLayoutMessage;

  @NonNull
  public final TextView customDialogLayoutR;

  @NonNull
  public final TextView customDialogLayoutTitle;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customDialogLayoutL, @NonNull TextView customDialogLayoutMessage,
      @NonNull TextView customDialogLayoutR, @NonNull TextView customDialogLayoutTitle) {
    this.rootView = rootView;
    this.customDialogLayoutL = customDialogLayoutL;
    this.customDialogLayoutMessage = customDialogLayoutMessage;
    this.customDialogLayoutR = customDialogLayoutR;
    this.customDialogLayoutTitle = customDialogLayoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root rather than
    // the parent. The parent still supplies layout params, and addView below attaches the root
    // only when asked.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order. If both the custom_dialog_layout_l and message views are
    // missing, only custom_dialog_layout_l, the first one checked, is named in the exception.
    missingId: {
      id = R.id.custom_dialog_layout_l;
      TextView customDialogLayoutL = rootView.findViewById(id);
      if (customDialogLayoutL == null) {
        break missingId;
      }

      id = R.id.custom_dialog_layout_message;
      TextView customDialogLayoutMessage = rootView.findViewById(id);
      if (customDialogLayoutMessage == null) {
        break missingId;
      }

      id = R.id.custom_dialog_layout_r;
      TextView customDialogLayoutR = rootView.findViewById(id);
      if (customDialogLayoutR == null) {
        break missingId;
      }

      id = R.id.custom_dialog_layout_title;
      TextView customDialogLayoutTitle = rootView.findViewById(id);
      if (customDialogLayoutTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here rather than the named-id exception.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, customDialogLayoutL,
          customDialogLayoutMessage, customDialogLayoutR, customDialogLayoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
