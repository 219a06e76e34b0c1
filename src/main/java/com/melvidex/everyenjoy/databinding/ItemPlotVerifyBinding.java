/*
 * Wraps the item_plot_verify layout, exposing its date, room and state text views as final fields.
 * The layout comes from inflate or from a caller-supplied root passed to bind. bind finds each
 * child by its snake_case id and stores it under the camelCase field name, for example
 * item_plot_verify_date becomes itemPlotVerifyDate.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemPlotVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPlotVerifyDate;

  @NonNull
  public final TextView itemPlotVerifyRoom;

  @NonNull
  public final TextView itemPlotVerifyState;

  private ItemPlotVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPlotVerifyDate, @NonNull TextView itemPlotVerifyRoom,
      @NonNull TextView itemPlotVerifyState) {
    this.rootView = rootView;
    this.itemPlotVerifyDate = itemPlotVerifyDate;
    this.itemPlotVerifyRoom = itemPlotVerifyRoom;
    this.itemPlotVerifyState = itemPlotVerifyState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ItemPlotVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attaching is deferred, so bind always receives the
    // item_plot_verify root and never the parent.
    View root = inflater.inflate(R.layout.item_plot_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every missing-view case share the single throw at the end, with id
    // carrying which lookup failed.
    missingId: {
      // Ids here use the layout's snake_case names, while the fields use the camelCase form of the
      // same names.
      id = R.id.item_plot_verify_date;
      TextView itemPlotVerifyDate = rootView.findViewById(id);
      if (itemPlotVerifyDate == null) {
        break missingId;
      }

      id = R.id.item_plot_verify_room;
      TextView itemPlotVerifyRoom = rootView.findViewById(id);
      if (itemPlotVerifyRoom == null) {
        break missingId;
      }

      id = R.id.item_plot_verify_state;
      TextView itemPlotVerifyState = rootView.findViewById(id);
      if (itemPlotVerifyState == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of the root's type.
      return new ItemPlotVerifyBinding((RelativeLayout) rootView, itemPlotVerifyDate,
          itemPlotVerifyRoom, itemPlotVerifyState);
    }
    // An id such as R.id.item_plot_verify_room would be reported as
    // com.melvidex.everyenjoy:id/item_plot_verify_room.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
