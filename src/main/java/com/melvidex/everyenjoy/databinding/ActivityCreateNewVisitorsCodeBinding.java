/*
 * Holds typed references to the views of the activity_create_new_visitors_code layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which looks up nine child views by ID in
 * a fixed order. It builds the holder only once all nine are found, and otherwise throws with the
 * resource name of the first one that is absent. The visitor name and phone are editable fields;
 * the rest are texts, an image and the header container, and all are final once bound.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityCreateNewVisitorsCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView backHomeBtn;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView createDoorCode;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText visitorName;

  @NonNull
  public final EditText visitorPhone;

  @NonNull
  public final TextView visitorType;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null. The root is stored here but exposed only through getRoot.
   */
  private ActivityCreateNewVisitorsCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView backHomeBtn, @NonNull TextView communityName,
      @NonNull TextView createDoorCode, @NonNull RelativeLayout header,
      @NonNull TextView titleText, @NonNull EditText visitorName, @NonNull EditText visitorPhone,
      @NonNull TextView visitorType) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backHomeBtn = backHomeBtn;
    this.communityName = communityName;
    this.createDoorCode = createDoorCode;
    this.header = header;
    this.titleText = titleText;
    this.visitorName = visitorName;
    this.visitorPhone = visitorPhone;
    this.visitorType = visitorType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewVisitorsCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters, and the root is added afterwards when
    // attachToParent is true. Calling this with true and a null parent therefore fails on addView.
    View root = inflater.inflate(R.layout.activity_create_new_visitors_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewVisitorsCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the layout's root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewVisitorsCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each lookup first stores its ID in id, so after a break id still names the view that was not
    // found. For example, if back_btn and back_home_btn exist but community_name does not, the
    // third lookup breaks and the message names community_name.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_home_btn;
      TextView backHomeBtn = rootView.findViewById(id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.create_door_code;
      TextView createDoorCode = rootView.findViewById(id);
      if (createDoorCode == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_fg_youzanmainshop_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.visitor_name;
      EditText visitorName = rootView.findViewById(id);
      if (visitorName == null) {
        break missingId;
      }

      id = R.id.visitor_phone;
      EditText visitorPhone = rootView.findViewById(id);
      if (visitorPhone == null) {
        break missingId;
      }

      id = R.id.visitor_type;
      TextView visitorType = rootView.findViewById(id);
      if (visitorType == null) {
        break missingId;
      }

      return new ActivityCreateNewVisitorsCodeBinding((LinearLayout) rootView, backBtn, backHomeBtn,
          communityName, createDoorCode, header, titleText, visitorName, visitorPhone, visitorType);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
