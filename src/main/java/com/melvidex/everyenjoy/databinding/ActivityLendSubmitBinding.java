/*
 * Binds the lending form layout to typed fields. inflate creates the view tree, adds it to the
 * parent when asked and hands the root to bind. bind looks up the eight required views by id, one
 * after another, and returns a binding only when all of them exist; otherwise it throws for the
 * first one missing. Callers then use the public fields directly instead of calling findViewById.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * Lending form: the good and return-date rows are clickable layouts, the name row shows only for a
 * good typed by hand, and the remark is free text.
 */
public final class ActivityLendSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button activityLendSubmitConfirm;

  @NonNull
  public final EditText activityLendSubmitName;

  @NonNull
  public final RelativeLayout activityLendSubmitLayoutDate;

  @NonNull
  public final RelativeLayout activityLendSubmitLayoutGood;

  @NonNull
  public final RelativeLayout activityLendSubmitLayoutName;

  @NonNull
  public final EditText activityLendSubmitRemark;

  @NonNull
  public final TextView activityLendSubmitDate;

  @NonNull
  public final TextView activityLendSubmitGood;

  /**
   * The constructor is private, so only bind creates a binding, and only after checking every
   * view, which means no field is ever null.
   */
  private ActivityLendSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull Button activityLendSubmitConfirm, @NonNull EditText activityLendSubmitName,
      @NonNull RelativeLayout activityLendSubmitLayoutDate,
      @NonNull RelativeLayout activityLendSubmitLayoutGood,
      @NonNull RelativeLayout activityLendSubmitLayoutName,
      @NonNull EditText activityLendSubmitRemark, @NonNull TextView activityLendSubmitDate,
      @NonNull TextView activityLendSubmitGood) {
    this.rootView = rootView;
    this.activityLendSubmitConfirm = activityLendSubmitConfirm;
    this.activityLendSubmitName = activityLendSubmitName;
    this.activityLendSubmitLayoutDate = activityLendSubmitLayoutDate;
    this.activityLendSubmitLayoutGood = activityLendSubmitLayoutGood;
    this.activityLendSubmitLayoutName = activityLendSubmitLayoutName;
    this.activityLendSubmitRemark = activityLendSubmitRemark;
    this.activityLendSubmitDate = activityLendSubmitDate;
    this.activityLendSubmitGood = activityLendSubmitGood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind was given, typed as the LinearLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static ActivityLendSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from one and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLendSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; attaching happens below and then needs a parent.
    View root = inflater.inflate(R.layout.activity_lend_submit, parent, false);
    // When asked, the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the root goes through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static ActivityLendSubmitBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent ends the block with its id still set, so the error names it.
    missingId: {
      // findViewById searches the root and all its descendants and returns the first match, so
      // each id must be present somewhere in this layout.
      id = R.id.activity_lend_submit_confirm;
      Button activityLendSubmitConfirm = rootView.findViewById(id);
      if (activityLendSubmitConfirm == null) {
        break missingId;
      }

      id = R.id.activity_lend_submit_name;
      EditText activityLendSubmitName = rootView.findViewById(id);
      if (activityLendSubmitName == null) {
        break missingId;
      }

      id = R.id.activity_lend_submit_layout_date;
      RelativeLayout activityLendSubmitLayoutDate = rootView.findViewById(id);
      if (activityLendSubmitLayoutDate == null) {
        break missingId;
      }

      id = R.id.activity_lend_submit_layout_good;
      RelativeLayout activityLendSubmitLayoutGood = rootView.findViewById(id);
      if (activityLendSubmitLayoutGood == null) {
        break missingId;
      }

      // The name row is required like the others, whether or not it is shown.
      id = R.id.activity_lend_submit_layout_name;
      RelativeLayout activityLendSubmitLayoutName = rootView.findViewById(id);
      if (activityLendSubmitLayoutName == null) {
        break missingId;
      }

      id = R.id.activity_lend_submit_remark;
      EditText activityLendSubmitRemark = rootView.findViewById(id);
      if (activityLendSubmitRemark == null) {
        break missingId;
      }

      // The date and good TextViews are looked up after the three row layouts. Reordering these
      // steps changes only which missing id is reported first.
      id = R.id.activity_lend_submit_date;
      TextView activityLendSubmitDate = rootView.findViewById(id);
      if (activityLendSubmitDate == null) {
        break missingId;
      }

      id = R.id.activity_lend_submit_good;
      TextView activityLendSubmitGood = rootView.findViewById(id);
      if (activityLendSubmitGood == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityLendSubmitBinding((LinearLayout) rootView, activityLendSubmitConfirm,
          activityLendSubmitName, activityLendSubmitLayoutDate, activityLendSubmitLayoutGood,
          activityLendSubmitLayoutName, activityLendSubmitRemark, activityLendSubmitDate,
          activityLendSubmitGood);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so a missing
    // confirm button is reported by its own id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
