/*
 * Wraps the dialog_progress layout: inflate builds the view tree and passes its root to bind,
 * which looks up a ProgressBar and two TextViews by ID and stores them in final fields beside the
 * RelativeLayout root.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar dialogProgressBar;

  @NonNull
  public final TextView dialogProgressNumber;

  @NonNull
  public final TextView dialogProgressPercent;

  private DialogProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar dialogProgressBar, @NonNull TextView dialogProgressNumber,
      @NonNull TextView dialogProgressPercent) {
    this.rootView = rootView;
    this.dialogProgressBar = dialogProgressBar;
    this.dialogProgressNumber = dialogProgressNumber;
    this.dialogProgressPercent = dialogProgressPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here; the root is added to it in the next
    // step only when attachToParent is true, so it is never added twice.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Each empty lookup breaks out with id still set to that lookup, so only the first missing
    // view is reported: if dialog_progress_number is absent, the message names it and
    // dialog_progress_percent is never searched.
    missingId: {
      id = R.id.dialog_progress_bar;
      ProgressBar dialogProgressBar = rootView.findViewById(id);
      if (dialogProgressBar == null) {
        break missingId;
      }

      id = R.id.dialog_progress_number;
      TextView dialogProgressNumber = rootView.findViewById(id);
      if (dialogProgressNumber == null) {
        break missingId;
      }

      id = R.id.dialog_progress_percent;
      TextView dialogProgressPercent = rootView.findViewById(id);
      if (dialogProgressPercent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogProgressBinding((RelativeLayout) rootView, dialogProgressBar,
          dialogProgressNumber, dialogProgressPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
