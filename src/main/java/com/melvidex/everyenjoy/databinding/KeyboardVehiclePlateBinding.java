/*
 * Binds the keyboard_vehicle_plate layout: a LinearLayout root holding a commit TextView, seven
 * TextViews for positions 0 through 6, and a KeyboardView. inflate always ends in bind, which
 * resolves the nine children in a fixed order and stops at the first one not found. A layout
 * missing several of them therefore reports only the earliest in that order. The fields are final
 * and hold the same view objects found in the tree.
 */
package com.melvidex.everyenjoy.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class KeyboardVehiclePlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView number0;

  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  /**
   * Typed as the framework KeyboardView, so findViewById returns it without an explicit cast. A
   * view of another class under that id fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final KeyboardView keyboard;

  /**
   * Parameters arrive in the order bind looks the views up, commit first and keyboard last. Their
   * names differ from the public fields they fill.
   */
  private KeyboardVehiclePlateBinding(@NonNull LinearLayout rootView, @NonNull TextView keyboardCommit,
      @NonNull TextView keyboardNumber0, @NonNull TextView keyboardNumber1, @NonNull TextView keyboardNumber2,
      @NonNull TextView keyboardNumber3, @NonNull TextView keyboardNumber4, @NonNull TextView keyboardNumber5,
      @NonNull TextView keyboardNumber6, @NonNull KeyboardView keyboardView) {
    this.rootView = rootView;
    this.commit = keyboardCommit;
    this.number0 = keyboardNumber0;
    this.number1 = keyboardNumber1;
    this.number2 = keyboardNumber2;
    this.number3 = keyboardNumber3;
    this.number4 = keyboardNumber4;
    this.number5 = keyboardNumber5;
    this.number6 = keyboardNumber6;
    this.keyboard = keyboardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardVehiclePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardVehiclePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from
    // parent. The addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.keyboard_vehicle_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardVehiclePlateBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id of that view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both keyboard_commit and keyboard_view
      // absent, the message names keyboard_commit.
      id = R.id.keyboard_commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.keyboard_number_0;
      TextView number0 = rootView.findViewById(id);
      if (number0 == null) {
        break missingId;
      }

      id = R.id.keyboard_number_1;
      TextView number1 = rootView.findViewById(id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.keyboard_number_2;
      TextView number2 = rootView.findViewById(id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.keyboard_number_3;
      TextView number3 = rootView.findViewById(id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.keyboard_number_4;
      TextView number4 = rootView.findViewById(id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.keyboard_number_5;
      TextView number5 = rootView.findViewById(id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.keyboard_number_6;
      TextView number6 = rootView.findViewById(id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      KeyboardView keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here even after all nine children were found.
      return new KeyboardVehiclePlateBinding((LinearLayout) rootView, commit, number0, number1,
          number2, number3, number4, number5, number6, keyboard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
