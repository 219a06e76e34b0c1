/*
 * Wraps the view_net_door layout so callers get its arrow image, fg view, label and tip texts and
 * inner layout as typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which searches the inflated tree for each required ID in turn and builds the holder only when
 * all five are found. getRoot returns the outer RelativeLayout.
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

public final class ViewNetDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View fg;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tip;

  private ViewNetDoorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView viewNetDoorArrow,
      @NonNull View viewNetDoorFg, @NonNull TextView viewNetDoorLabel, @NonNull RelativeLayout viewNetDoorLayout,
      @NonNull TextView viewNetDoorTip) {
    this.rootView = rootView;
    this.arrow = viewNetDoorArrow;
    this.fg = viewNetDoorFg;
    this.label = viewNetDoorLabel;
    this.layout = viewNetDoorLayout;
    this.tip = viewNetDoorTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the inflated root itself rather than the
    // parent; the parent still supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_net_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetDoorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, so reaching
    // the constructor means every lookup returned a view.
    missingId: {
      id = R.id.view_net_door_arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.view_net_door_fg;
      View fg = rootView.findViewById(id);
      if (fg == null) {
        break missingId;
      }

      id = R.id.view_net_door_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.view_net_door_layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.view_net_door_tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other type fails with
      // ClassCastException even if all IDs match.
      return new ViewNetDoorBinding((RelativeLayout) rootView, arrow, fg, label, layout, tip);
    }
    // getResourceName gives the failing ID in package:type/name form, so a missing label yields a
    // message ending in id/view_net_door_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
