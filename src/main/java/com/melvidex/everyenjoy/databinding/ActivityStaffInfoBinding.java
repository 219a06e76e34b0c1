/*
 * Binds the staff-info layout: a LinearLayout root with an avatar, name, phone, phone row,
 * send-message text and work-count text, each found by ID. inflate creates the layout and hands
 * the root to bind, which checks the six children in order and builds the binding only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing ID. Fields are
 * final and set once by the private constructor, and getRoot returns the root.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityStaffInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  /**
   * phoneLayout and phone come from different IDs, so they are distinct views that can be changed
   * independently.
   */
  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final TextView workCount;

  private ActivityStaffInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView name, @NonNull TextView phone,
      @NonNull LinearLayout phoneLayout, @NonNull TextView sendMessage,
      @NonNull TextView workCount) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.phone = phone;
    this.phoneLayout = phoneLayout;
    this.sendMessage = sendMessage;
    this.workCount = workCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers with no container: no layout params from a parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_staff_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup; for example, if send_message is missing, avatar, name,
    // phone and phone_layout are found first and the error names activity_staff_info_send_message.
    missingId: {
      id = R.id.activity_staff_info_avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.activity_staff_info_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.activity_staff_info_phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.activity_staff_info_phone_layout;
      LinearLayout phoneLayout = rootView.findViewById(id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.activity_staff_info_send_message;
      TextView sendMessage = rootView.findViewById(id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.activity_staff_info_work_count;
      TextView workCount = rootView.findViewById(id);
      if (workCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six children have been found.
      return new ActivityStaffInfoBinding((LinearLayout) rootView, avatar, name, phone,
          phoneLayout, sendMessage, workCount);
    }
    // getResourceName resolves the stored ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
