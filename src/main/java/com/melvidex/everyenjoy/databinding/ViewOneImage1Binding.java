/*
 * Wraps the view_one_image_1 layout, whose LinearLayout root must contain one ImageView with ID
 * one_image_1, exposing it as the oneImage1 field. Both inflate overloads create the tree and pass
 * it to bind, which does the single lookup and either builds the holder or throws naming the
 * missing ID.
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

public final class ViewOneImage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView oneImage1;

  private ViewOneImage1Binding(@NonNull LinearLayout rootView, @NonNull ImageView oneImage1) {
    this.rootView = rootView;
    this.oneImage1 = oneImage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root, not the parent; addView
    // below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_one_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneImage1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.one_image_1;
      ImageView oneImage1 = rootView.findViewById(id);
      if (oneImage1 == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout.
      return new ViewOneImage1Binding((LinearLayout) rootView, oneImage1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
