/*
 * Wraps the activity_plot_verify_detail layout, exposing its root LinearLayout and four TextViews
 * as final fields. Inflation passes the tree to bind, which looks up the date, reply, room and
 * state views in that order. bind throws on the first absent id, so a constructed binding never
 * holds a null field.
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

public final class ActivityPlotVerifyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityPlotVerifyDetailDate;

  @NonNull
  public final TextView activityPlotVerifyDetailReply;

  @NonNull
  public final TextView activityPlotVerifyDetailRoom;

  @NonNull
  public final TextView activityPlotVerifyDetailState;

  /**
   * Private, so the only caller is bind, which calls it after all four lookups have returned
   * non-null.
   */
  private ActivityPlotVerifyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityPlotVerifyDetailDate,
      @NonNull TextView activityPlotVerifyDetailReply,
      @NonNull TextView activityPlotVerifyDetailRoom,
      @NonNull TextView activityPlotVerifyDetailState) {
    this.rootView = rootView;
    this.activityPlotVerifyDetailDate = activityPlotVerifyDetailDate;
    this.activityPlotVerifyDetailReply = activityPlotVerifyDetailReply;
    this.activityPlotVerifyDetailRoom = activityPlotVerifyDetailRoom;
    this.activityPlotVerifyDetailState = activityPlotVerifyDetailState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlotVerifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root takes no container layout params until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlotVerifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without the inflater adding it. Attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_plot_verify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlotVerifyDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // A break leaves the block with id naming the first missing view and skips the later lookups.
    // If both date and room are absent, only date is reported.
    missingId: {
      id = R.id.activity_plot_verify_detail_date;
      TextView activityPlotVerifyDetailDate = rootView.findViewById(id);
      if (activityPlotVerifyDetailDate == null) {
        break missingId;
      }

      id = R.id.activity_plot_verify_detail_reply;
      TextView activityPlotVerifyDetailReply = rootView.findViewById(id);
      if (activityPlotVerifyDetailReply == null) {
        break missingId;
      }

      id = R.id.activity_plot_verify_detail_room;
      TextView activityPlotVerifyDetailRoom = rootView.findViewById(id);
      if (activityPlotVerifyDetailRoom == null) {
        break missingId;
      }

      id = R.id.activity_plot_verify_detail_state;
      TextView activityPlotVerifyDetailState = rootView.findViewById(id);
      if (activityPlotVerifyDetailState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPlotVerifyDetailBinding((LinearLayout) rootView,
          activityPlotVerifyDetailDate, activityPlotVerifyDetailReply,
          activityPlotVerifyDetailRoom, activityPlotVerifyDetailState);
    }
    // getResourceName gives the full package:id/name form, which makes the message point at a
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
