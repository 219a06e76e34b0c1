/*
 * Binds the activity_bill_confirm layout, whose ScrollView root contains a MsgGridView, info and
 * price TextViews, an EditText inside a LinearLayout, and a submit Button. bind resolves the six
 * children in a fixed order and builds the binding only when all are found; otherwise it throws,
 * naming the first missing id. Callers reach the views through the public final fields and the
 * root through getRoot.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;

public final class ActivityBillConfirmBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MsgGridView grid;

  @NonNull
  public final TextView info;

  @NonNull
  public final EditText input;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button submit;

  /**
   * Constructor parameter names differ from the fields they fill; the assignments below pair them,
   * for example activityBillConfirmGrid goes to grid.
   */
  private ActivityBillConfirmBinding(@NonNull ScrollView rootView,
      @NonNull MsgGridView activityBillConfirmGrid, @NonNull TextView activityBillConfirmInfo,
      @NonNull EditText activityBillConfirmInput,
      @NonNull LinearLayout activityBillConfirmInputLayout,
      @NonNull TextView activityBillConfirmPrice, @NonNull Button activityBillConfirmSubmit) {
    this.rootView = rootView;
    this.grid = activityBillConfirmGrid;
    this.info = activityBillConfirmInfo;
    this.input = activityBillConfirmInput;
    this.inputLayout = activityBillConfirmInputLayout;
    this.price = activityBillConfirmPrice;
    this.submit = activityBillConfirmSubmit;
  }

  @NonNull
  public static ActivityBillConfirmBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the view that failed; for
    // example, if the grid and info exist but input is missing, the message carries the input id's
    // resource name.
    int id;
    missingId: {
      id = R.id.activity_bill_confirm_grid;
      MsgGridView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_input_layout;
      LinearLayout inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.activity_bill_confirm_submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ActivityBillConfirmBinding((ScrollView) rootView, grid, info, input, inputLayout,
          price, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBillConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bill_confirm, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
