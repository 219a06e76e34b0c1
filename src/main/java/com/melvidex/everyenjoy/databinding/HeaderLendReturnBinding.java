/*
 * Binds six child views of the header_lend_return layout, whose root is a RelativeLayout. inflate
 * creates the tree and hands it to bind. bind looks up each child by id in a fixed order and stops
 * at the first one that is missing, reporting its resource name in a NullPointerException. An
 * instance exists only when every child was found and had the expected class, so all fields are
 * non-null. Unlike the other children, the remark field is an EditText, which lets callers read
 * text the user types.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class HeaderLendReturnBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLendReturnGood;

  @NonNull
  public final TextView headerLendReturnLendRemark;

  @NonNull
  public final TextView headerLendReturnLendTime;

  @NonNull
  public final LinearLayout headerLendReturnLine;

  /**
   * Declared as EditText, so the layout must use EditText or a subclass under this id, or the cast
   * in bind fails.
   */
  @NonNull
  public final EditText headerLendReturnRemark;

  @NonNull
  public final TextView headerLendReturnReturnTime;

  private HeaderLendReturnBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLendReturnGood, @NonNull TextView headerLendReturnLendRemark,
      @NonNull TextView headerLendReturnLendTime, @NonNull LinearLayout headerLendReturnLine,
      @NonNull EditText headerLendReturnRemark, @NonNull TextView headerLendReturnReturnTime) {
    this.rootView = rootView;
    this.headerLendReturnGood = headerLendReturnGood;
    this.headerLendReturnLendRemark = headerLendReturnLendRemark;
    this.headerLendReturnLendTime = headerLendReturnLendTime;
    this.headerLendReturnLine = headerLendReturnLine;
    this.headerLendReturnRemark = headerLendReturnRemark;
    this.headerLendReturnReturnTime = headerLendReturnReturnTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLendReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLendReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.header_lend_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLendReturnBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break leaves it naming the first absent view.
    int id;
    missingId: {
      id = R.id.header_lend_return_good;
      TextView headerLendReturnGood = rootView.findViewById(id);
      if (headerLendReturnGood == null) {
        break missingId;
      }

      id = R.id.header_lend_return_lend_remark;
      TextView headerLendReturnLendRemark = rootView.findViewById(id);
      if (headerLendReturnLendRemark == null) {
        break missingId;
      }

      id = R.id.header_lend_return_lend_time;
      TextView headerLendReturnLendTime = rootView.findViewById(id);
      if (headerLendReturnLendTime == null) {
        break missingId;
      }

      id = R.id.header_lend_return_line;
      LinearLayout headerLendReturnLine = rootView.findViewById(id);
      if (headerLendReturnLine == null) {
        break missingId;
      }

      id = R.id.header_lend_return_remark;
      // The one EditText lookup; a plain TextView under this id would throw ClassCastException
      // here rather than be treated as missing.
      EditText headerLendReturnRemark = rootView.findViewById(id);
      if (headerLendReturnRemark == null) {
        break missingId;
      }

      id = R.id.header_lend_return_return_time;
      TextView headerLendReturnReturnTime = rootView.findViewById(id);
      if (headerLendReturnReturnTime == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top view is
      // another class.
      return new HeaderLendReturnBinding((RelativeLayout) rootView, headerLendReturnGood,
          headerLendReturnLendRemark, headerLendReturnLendTime, headerLendReturnLine,
          headerLendReturnRemark, headerLendReturnReturnTime);
    }
    // Only the first missing id is reported. Any later lookups never ran, so other missing views
    // go unreported until this one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
