/*
 * Binds activity_car_status, a LinearLayout root with a header RelativeLayout, a back ImageView
 * and seven TextViews: car number, park code, in and out records, remove bind, textView2 and
 * topView. bind checks all nine children in a fixed order and builds the binding only when every
 * one is found. The first missing view aborts with a NullPointerException naming its id. inflate
 * creates the tree and delegates to bind, and getRoot returns the root that bind cast.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityCarStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView carNumber;

  @NonNull
  public final TextView carParkCode;

  @NonNull
  public final TextView comeInRecord;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView outRecord;

  @NonNull
  public final TextView removeBind;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView topView;

  /**
   * Takes the root and then the nine children, in the same order that bind finds them.
   */
  private ActivityCarStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView carNumber,
      @NonNull TextView carParkCode, @NonNull TextView comeInRecord,
      @NonNull RelativeLayout header, @NonNull TextView outRecord,
      @NonNull TextView removeBind, @NonNull TextView textView2,
      @NonNull TextView topView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.carNumber = carNumber;
    this.carParkCode = carParkCode;
    this.comeInRecord = comeInRecord;
    this.header = header;
    this.outRecord = outRecord;
    this.removeBind = removeBind;
    this.textView2 = textView2;
    this.topView = topView;
  }

  @NonNull
  public static ActivityCarStatusBinding bind(@NonNull View rootView) {
    // Each id assignment comes before its findViewById, so on a break id holds the failing view;
    // for example, if only out_record is missing, back_btn through header pass and the message
    // names out_record.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.car_number;
      TextView carNumber = rootView.findViewById(id);
      if (carNumber == null) {
        break missingId;
      }

      id = R.id.car_park_code;
      TextView carParkCode = rootView.findViewById(id);
      if (carParkCode == null) {
        break missingId;
      }

      id = R.id.come_in_record;
      TextView comeInRecord = rootView.findViewById(id);
      if (comeInRecord == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.out_record;
      TextView outRecord = rootView.findViewById(id);
      if (outRecord == null) {
        break missingId;
      }

      id = R.id.remove_bind;
      TextView removeBind = rootView.findViewById(id);
      if (removeBind == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.top_view;
      TextView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null; the root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityCarStatusBinding((LinearLayout) rootView, backBtn, carNumber, carParkCode,
          comeInRecord, header, outRecord, removeBind, textView2, topView);
    }
    // getResourceName renders the numeric id as a full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView that follows attaches the view when
    // requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
