/*
 * Binds the item_court_blue layout, a RelativeLayout root holding a bottom view and two text
 * views. inflate always inflates without attaching, adds the root to the parent only when asked,
 * and then calls bind. bind checks the three children in order and either builds the binding or
 * throws a NullPointerException with the resource name of the first missing id.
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

public final class ItemCourtBlueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * This field is typed as plain View, so any widget with the id item_court_bottom satisfies the
   * lookup.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView time;

  private ItemCourtBlueBinding(@NonNull RelativeLayout rootView, @NonNull View itemCourtBottom,
      @NonNull TextView itemCourtDes, @NonNull TextView itemCourtTime) {
    this.rootLayout = rootView;
    this.bottom = itemCourtBottom;
    this.description = itemCourtDes;
    this.time = itemCourtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCourtBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourtBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the root, and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_court_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourtBlueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_court_bottom;
      View itemCourtBottom = rootView.findViewById(id);
      if (itemCourtBottom == null) {
        break missingId;
      }

      // These ids are the same as those looked up by ItemCourtRedBinding, so the two bindings
      // differ only in which layout they inflate.
      id = R.id.item_court_des;
      TextView itemCourtDes = rootView.findViewById(id);
      if (itemCourtDes == null) {
        break missingId;
      }

      id = R.id.item_court_time;
      TextView itemCourtTime = rootView.findViewById(id);
      if (itemCourtTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemCourtBlueBinding((RelativeLayout) rootView, itemCourtBottom, itemCourtDes,
          itemCourtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
