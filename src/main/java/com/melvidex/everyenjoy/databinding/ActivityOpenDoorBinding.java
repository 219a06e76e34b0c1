/*
 * Binds the activity_open_door layout, a LinearLayout root holding two TextViews and one ImageView
 * under the ids activity_open_door_close, activity_open_door_door and activity_open_door_label.
 * bind finds each in that order and constructs the binding only once all three are non-null. A
 * missing one ends the lookups and raises a NullPointerException with its resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityOpenDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView door;

  @NonNull
  public final TextView label;

  /**
   * Private, so instances are built only by bind, with all views taken from one tree.
   */
  private ActivityOpenDoorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityOpenDoorClose, @NonNull ImageView activityOpenDoorDoor,
      @NonNull TextView activityOpenDoorLabel) {
    this.root = rootView;
    this.close = activityOpenDoorClose;
    this.door = activityOpenDoorDoor;
    this.label = activityOpenDoorLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOpenDoorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.activity_open_door_close;
      TextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.activity_open_door_door;
      ImageView door = rootView.findViewById(id);
      if (door == null) {
        break missingId;
      }

      id = R.id.activity_open_door_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityOpenDoorBinding((LinearLayout) rootView, close, door, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
