/*
 * Binds the ac_my_camera layout, exposing its RelativeLayout root and the FrameLayout with id
 * fl_zxing_container. The inflate overloads create the view tree and pass it to bind, which throws
 * NullPointerException naming the resource when the container is not found.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class AcMyCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout zxingContainer;

  private AcMyCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout zxingContainer) {
    this.root = rootView;
    this.zxingContainer = zxingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcMyCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMyCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then attaches it only on
    // request; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_my_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMyCameraBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error code with id still holding
    // the lookup that failed.
    missingId: {
      id = R.id.fl_zxing_container;
      FrameLayout zxingContainer = rootView.findViewById(id);
      if (zxingContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new AcMyCameraBinding((RelativeLayout) rootView, zxingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
