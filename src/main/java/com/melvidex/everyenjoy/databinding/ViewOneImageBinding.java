/*
 * Holds the inflated view_one_image layout and its single ImageView one_image, reached through the
 * oneImage field. Callers obtain an instance through inflate, which builds the view tree and
 * delegates to bind, or through bind directly on a tree they already have; either way the lookup
 * must succeed or a NullPointerException names the absent ID.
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

public final class ViewOneImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView oneImage;

  private ViewOneImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView oneImage) {
    this.rootView = rootView;
    this.oneImage = oneImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view: no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOneImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.one_image;
      ImageView oneImage = rootView.findViewById(id);
      if (oneImage == null) {
        break missingId;
      }

      // The lookup succeeded; the root is cast, so it must be a LinearLayout.
      return new ViewOneImageBinding((LinearLayout) rootView, oneImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
