/*
 * Binds the activity_new_open_door layout: a RelativeLayout root holding a MyTouchLayout, an
 * ImageView, two TextViews, a nested RelativeLayout and a StoreHouseAnimView. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds six IDs in a fixed order
 * and returns a binding only when all are present; otherwise it throws NullPointerException naming
 * the first missing ID.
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
import com.melvidex.everyenjoy.widget.MyTouchLayout;
import com.mcxtzhang.pathanimlib.StoreHouseAnimView;

public final class ActivityNewOpenDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MyTouchLayout doorButton;

  @NonNull
  public final ImageView doorImage;

  @NonNull
  public final TextView doorLabel;

  /**
   * Found by its own ID through findViewById, separately from the root that getRoot returns,
   * although both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout doorLayout;

  @NonNull
  public final TextView doorName;

  @NonNull
  public final StoreHouseAnimView doorPath;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   * Arguments map one-to-one onto fields, e.g. activityNewOpenDoorPath to doorPath.
   */
  private ActivityNewOpenDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull MyTouchLayout activityNewOpenDoorButton, @NonNull ImageView activityNewOpenDoorImage,
      @NonNull TextView activityNewOpenDoorLabel, @NonNull RelativeLayout activityNewOpenDoorLayout,
      @NonNull TextView activityNewOpenDoorName,
      @NonNull StoreHouseAnimView activityNewOpenDoorPath) {
    this.root = rootView;
    this.doorButton = activityNewOpenDoorButton;
    this.doorImage = activityNewOpenDoorImage;
    this.doorLabel = activityNewOpenDoorLabel;
    this.doorLayout = activityNewOpenDoorLayout;
    this.doorName = activityNewOpenDoorName;
    this.doorPath = activityNewOpenDoorPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the branch below attaches it once and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_open_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewOpenDoorBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it still names the failed lookup after a break,
    // which the code after the block turns into the error message.
    int id;
    missingId: {
      // The lookups stop at the first null. If the button and the path view were both missing,
      // only activity_new_open_door_button would be reported.
      id = R.id.activity_new_open_door_button;
      MyTouchLayout activityNewOpenDoorButton = rootView.findViewById(id);
      if (activityNewOpenDoorButton == null) {
        break missingId;
      }

      id = R.id.activity_new_open_door_image;
      ImageView activityNewOpenDoorImage = rootView.findViewById(id);
      if (activityNewOpenDoorImage == null) {
        break missingId;
      }

      id = R.id.activity_new_open_door_label;
      TextView activityNewOpenDoorLabel = rootView.findViewById(id);
      if (activityNewOpenDoorLabel == null) {
        break missingId;
      }

      id = R.id.activity_new_open_door_layout;
      RelativeLayout activityNewOpenDoorLayout = rootView.findViewById(id);
      if (activityNewOpenDoorLayout == null) {
        break missingId;
      }

      id = R.id.activity_new_open_door_name;
      TextView activityNewOpenDoorName = rootView.findViewById(id);
      if (activityNewOpenDoorName == null) {
        break missingId;
      }

      id = R.id.activity_new_open_door_path;
      StoreHouseAnimView activityNewOpenDoorPath = rootView.findViewById(id);
      if (activityNewOpenDoorPath == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast assumes the root is a RelativeLayout
      // and throws ClassCastException otherwise.
      return new ActivityNewOpenDoorBinding((RelativeLayout) rootView, activityNewOpenDoorButton,
          activityNewOpenDoorImage, activityNewOpenDoorLabel, activityNewOpenDoorLayout,
          activityNewOpenDoorName, activityNewOpenDoorPath);
    }
    // getResourceName yields a package:type/entry name, so a missing path view gives a message
    // ending in id/activity_new_open_door_path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
