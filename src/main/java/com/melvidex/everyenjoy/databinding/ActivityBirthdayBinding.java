/*
 * Binds activity_birthday, a LinearLayout root holding a single ImageView exposed as image.
 * inflate inflates the layout and calls bind, which finds the image by id activity_birthday_image.
 * If that view is missing, bind throws a NullPointerException carrying the id's resource name.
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

public final class ActivityBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  private ActivityBirthdayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityBirthdayImage) {
    this.rootView = rootView;
    this.image = activityBirthdayImage;
  }

  @NonNull
  public static ActivityBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path can only ever report activity_birthday_image.
    missingId: {
      id = R.id.activity_birthday_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityBirthdayBinding((LinearLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the root carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
