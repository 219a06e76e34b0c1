/*
 * Binds a layout whose LinearLayout root contains two buttons, an editable text field and two text
 * views, and keeps each as a final field so dialog code can wire listeners and read input
 * directly. inflate creates the view tree and hands it to bind. bind alone checks that every
 * required view is present before the constructor runs, so a built binding never holds a null
 * field. Once built, the binding only holds references and does no work of its own.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class DialogCourtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogCourtCancel;

  @NonNull
  public final EditText dialogCourtEdit;

  @NonNull
  public final Button dialogCourtOk;

  @NonNull
  public final TextView dialogCourtTextCount;

  @NonNull
  public final TextView dialogCourtTitle;

  private DialogCourtBinding(@NonNull LinearLayout rootView, @NonNull Button dialogCourtCancel,
      @NonNull EditText dialogCourtEdit, @NonNull Button dialogCourtOk,
      @NonNull TextView dialogCourtTextCount, @NonNull TextView dialogCourtTitle) {
    this.rootView = rootView;
    this.dialogCourtCancel = dialogCourtCancel;
    this.dialogCourtEdit = dialogCourtEdit;
    this.dialogCourtOk = dialogCourtOk;
    this.dialogCourtTextCount = dialogCourtTextCount;
    this.dialogCourtTitle = dialogCourtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params, so whoever adds it to a
    // container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_court, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourtBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each view found is kept in a local before the next lookup, and the constructor runs only
    // after all five checks pass. For example, a layout missing dialog_court_text_count fails on
    // the fourth check and reports that name.
    missingId: {
      id = R.id.dialog_court_cancel;
      Button dialogCourtCancel = rootView.findViewById(id);
      if (dialogCourtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_court_edit;
      EditText dialogCourtEdit = rootView.findViewById(id);
      if (dialogCourtEdit == null) {
        break missingId;
      }

      id = R.id.dialog_court_ok;
      Button dialogCourtOk = rootView.findViewById(id);
      if (dialogCourtOk == null) {
        break missingId;
      }

      id = R.id.dialog_court_text_count;
      TextView dialogCourtTextCount = rootView.findViewById(id);
      if (dialogCourtTextCount == null) {
        break missingId;
      }

      id = R.id.dialog_court_title;
      TextView dialogCourtTitle = rootView.findViewById(id);
      if (dialogCourtTitle == null) {
        break missingId;
      }

      return new DialogCourtBinding((LinearLayout) rootView, dialogCourtCancel, dialogCourtEdit,
          dialogCourtOk, dialogCourtTextCount, dialogCourtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
