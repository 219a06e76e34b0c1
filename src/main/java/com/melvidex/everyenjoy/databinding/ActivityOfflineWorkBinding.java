/*
 * Binds the activity_offline_work layout, a LinearLayout root with three LinearLayout children
 * under the ids activity_offline_work_open_door, activity_offline_work_qr_door and
 * activity_offline_work_take_lift. bind resolves them in that order and builds the binding only if
 * all three are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityOfflineWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout openDoor;

  @NonNull
  public final LinearLayout qrDoor;

  @NonNull
  public final LinearLayout takeLift;

  /**
   * Private, so the three child fields always refer to views that bind found under rootView.
   */
  private ActivityOfflineWorkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityOfflineWorkOpenDoor, @NonNull LinearLayout activityOfflineWorkQrDoor,
      @NonNull LinearLayout activityOfflineWorkTakeLift) {
    this.root = rootView;
    this.openDoor = activityOfflineWorkOpenDoor;
    this.qrDoor = activityOfflineWorkQrDoor;
    this.takeLift = activityOfflineWorkTakeLift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOfflineWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_offline_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineWorkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If both qr_door and take_lift are missing, only activity_offline_work_qr_door appears in the
    // exception, since the lookups stop at the first null.
    missingId: {
      id = R.id.activity_offline_work_open_door;
      LinearLayout openDoor = rootView.findViewById(id);
      if (openDoor == null) {
        break missingId;
      }

      id = R.id.activity_offline_work_qr_door;
      LinearLayout qrDoor = rootView.findViewById(id);
      if (qrDoor == null) {
        break missingId;
      }

      id = R.id.activity_offline_work_take_lift;
      LinearLayout takeLift = rootView.findViewById(id);
      if (takeLift == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityOfflineWorkBinding((LinearLayout) rootView, openDoor, qrDoor, takeLift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
