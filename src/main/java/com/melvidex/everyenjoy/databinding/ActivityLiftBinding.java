/*
 * Binds the activity_lift layout's views to typed fields. inflate builds the layout and passes its
 * root to bind, which looks up the seven child views by id in a fixed order. It either builds the
 * binding or throws for the first view it cannot find. The constructor is private and is called
 * only from bind after every lookup succeeded, so a binding never holds a null view. getRoot
 * returns the RelativeLayout at the top of the layout.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.lift.LiftController;

/**
 * Lift screen: background and icon images tinted per style, the floor controller, the scan, share
 * and back buttons, and a status line.
 */
public final class ActivityLiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityLiftBack;

  @NonNull
  public final ImageView activityLiftBg;

  @NonNull
  public final LiftController activityLiftController;

  @NonNull
  public final ImageView activityLiftIcon;

  @NonNull
  public final ImageView activityLiftScan;

  @NonNull
  public final ImageView activityLiftShare;

  @NonNull
  public final TextView activityLiftStatus;

  /**
   * Only bind calls this, after each view has been found, so every field is set once and never
   * changes.
   */
  private ActivityLiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView activityLiftBack,
      @NonNull ImageView activityLiftBg, @NonNull LiftController activityLiftController,
      @NonNull ImageView activityLiftIcon, @NonNull ImageView activityLiftScan,
      @NonNull ImageView activityLiftShare, @NonNull TextView activityLiftStatus) {
    this.rootView = rootView;
    this.activityLiftBack = activityLiftBack;
    this.activityLiftBg = activityLiftBg;
    this.activityLiftController = activityLiftController;
    this.activityLiftIcon = activityLiftIcon;
    this.activityLiftScan = activityLiftScan;
    this.activityLiftShare = activityLiftShare;
    this.activityLiftStatus = activityLiftStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityLiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; attaching happens below and then needs a parent.
    View root = inflater.inflate(R.layout.activity_lift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiftBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    // The first view that is absent ends the block with its id still set, so the error names it.
    missingId: {
      id = R.id.activity_lift_back;
      ImageView activityLiftBack = rootView.findViewById(id);
      if (activityLiftBack == null) {
        break missingId;
      }

      id = R.id.activity_lift_bg;
      ImageView activityLiftBg = rootView.findViewById(id);
      if (activityLiftBg == null) {
        break missingId;
      }

      id = R.id.activity_lift_controller;
      LiftController activityLiftController = rootView.findViewById(id);
      if (activityLiftController == null) {
        break missingId;
      }

      id = R.id.activity_lift_icon;
      ImageView activityLiftIcon = rootView.findViewById(id);
      if (activityLiftIcon == null) {
        break missingId;
      }

      id = R.id.activity_lift_scan;
      ImageView activityLiftScan = rootView.findViewById(id);
      if (activityLiftScan == null) {
        break missingId;
      }

      id = R.id.activity_lift_share;
      ImageView activityLiftShare = rootView.findViewById(id);
      if (activityLiftShare == null) {
        break missingId;
      }

      id = R.id.activity_lift_status;
      TextView activityLiftStatus = rootView.findViewById(id);
      if (activityLiftStatus == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; bind given any other root view
      // fails here with a ClassCastException, even when all seven children are found.
      return new ActivityLiftBinding((RelativeLayout) rootView, activityLiftBack, activityLiftBg,
          activityLiftController, activityLiftIcon, activityLiftScan, activityLiftShare,
          activityLiftStatus);
    }
    // Turns the id back into its full resource name, so the message names the view, for example
    // the status text's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
