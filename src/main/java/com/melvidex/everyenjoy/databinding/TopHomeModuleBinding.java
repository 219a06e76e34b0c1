/*
 * Binds the top_home_module layout, a LinearLayout with an image, a label and a point view. bind
 * resolves the three IDs in the order image, label, point, stops at the first one missing and
 * reports its resource name in a NullPointerException. The point is kept as a plain View, so only
 * the base View API is available for it, while the root is cast to LinearLayout.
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

/**
 * ViewBinding for {@code top_home_module.xml}.
 */
@SuppressWarnings("unused")
public final class TopHomeModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView topHomeModuleImage;

  @NonNull
  public final TextView topHomeModuleLabel;

  @NonNull
  public final View topHomeModulePoint;

  private TopHomeModuleBinding(@NonNull LinearLayout root, @NonNull ImageView topHomeModuleImage,
      @NonNull TextView topHomeModuleLabel, @NonNull View topHomeModulePoint) {
    this.root = root;
    this.topHomeModuleImage = topHomeModuleImage;
    this.topHomeModuleLabel = topHomeModuleLabel;
    this.topHomeModulePoint = topHomeModulePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopHomeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopHomeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_home_module, parent, false);
    if (attachToParent) {
      // The view was inflated with attachToRoot false, so root still refers to the layout's own
      // top view, which is what bind expects to receive.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopHomeModuleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.top_home_module_image;
      ImageView topHomeModuleImage = rootView.findViewById(id);
      if (topHomeModuleImage == null) {
        break missingId;
      }

      id = R.id.top_home_module_label;
      TextView topHomeModuleLabel = rootView.findViewById(id);
      if (topHomeModuleLabel == null) {
        break missingId;
      }

      id = R.id.top_home_module_point;
      // The point is typed as View, so any view class carrying this ID passes the lookup without a
      // type check.
      View topHomeModulePoint = rootView.findViewById(id);
      if (topHomeModulePoint == null) {
        break missingId;
      }

      return new TopHomeModuleBinding((LinearLayout) rootView, topHomeModuleImage,
          topHomeModuleLabel, topHomeModulePoint);
    }
    // If both image and point are missing, only image is reported, because the block exits on the
    // first failure and the later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
