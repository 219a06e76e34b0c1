/*
 * Holds the one image view of the share-code layout together with its LinearLayout root. inflate
 * creates the layout and passes its root to bind, which finds the image by ID and builds the
 * binding, and getRoot returns that root unchanged.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityShareCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityShareCodeImage;

  private ActivityShareCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityShareCodeImage) {
    this.rootView = rootView;
    this.activityShareCodeImage = activityShareCodeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If the image is absent, id still holds its ID after the break, and the exception below
      // names it.
      id = R.id.activity_share_code_image;
      ImageView activityShareCodeImage = rootView.findViewById(id);
      if (activityShareCodeImage == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityShareCodeBinding((LinearLayout) rootView, activityShareCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
