/*
 * Holds typed references to the activity_fore_open_door layout: a LinearLayout root with a Lottie
 * animation view, a back image, two TextViews and three inner layouts. bind resolves each child by
 * ID, stops at the first absent one and throws with its resource name, and builds the holder only
 * when all are present. One field, parentLayout, is not looked up at all. It refers to the same
 * object as the root, so getRoot and parentLayout give the same view.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.R;

public final class ActivityForeOpenDoorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView anim;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView createShortCut;

  @NonNull
  public final LinearLayout mineLayout;

  @NonNull
  public final RelativeLayout openLayout;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final LinearLayout shareLayout;

  private ActivityForeOpenDoorBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView anim, @NonNull ImageView backButton,
      @NonNull TextView createShortCut, @NonNull LinearLayout mineLayout,
      @NonNull RelativeLayout openLayout, @NonNull LinearLayout parentLayout,
      @NonNull TextView resultText, @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.anim = anim;
    this.backButton = backButton;
    this.createShortCut = createShortCut;
    this.mineLayout = mineLayout;
    this.openLayout = openLayout;
    this.parentLayout = parentLayout;
    this.resultText = resultText;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForeOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForeOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters from it, while false leaves
    // attaching to addView below. Setting attachToParent to true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_fore_open_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForeOpenDoorBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_fore_open_door_anim;
      LottieAnimationView anim = rootView.findViewById(id);
      if (anim == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_create_short_cut;
      TextView createShortCut = rootView.findViewById(id);
      if (createShortCut == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_mine;
      LinearLayout mineLayout = rootView.findViewById(id);
      if (mineLayout == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_open;
      RelativeLayout openLayout = rootView.findViewById(id);
      if (openLayout == null) {
        break missingId;
      }

      // The root layout is also the parent layout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // The parentLayout cast above has no ID of its own. A root that is not a LinearLayout throws
      // ClassCastException there, after the first five lookups but before this one, and a missing
      // result view is reported under the ID set on this line.
      id = R.id.activity_fore_open_door_result;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_share;
      LinearLayout shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      // rootView is cast again here and passed as both the root and parentLayout, so the holder
      // stores one object under two fields.
      return new ActivityForeOpenDoorBinding((LinearLayout) rootView, anim, backButton,
          createShortCut, mineLayout, openLayout, parentLayout, resultText, shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
