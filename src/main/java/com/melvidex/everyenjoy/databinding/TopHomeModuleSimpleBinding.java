/*
 * Binds the top_home_module_simple layout, which uses the same image, label and point IDs as
 * top_home_module plus an ll_bg LinearLayout. bind looks up ll_bg, then image, label and point,
 * each by ID under the root, and throws a NullPointerException naming the first one not found.
 * contentRoot is not looked up: it is the root view itself, so contentRoot and getRoot return one
 * object.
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
 * ViewBinding for {@code top_home_module_simple.xml}.
 */
@SuppressWarnings("unused")
public final class TopHomeModuleSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ImageView topHomeModuleImage;

  @NonNull
  public final TextView topHomeModuleLabel;

  @NonNull
  public final View topHomeModulePoint;

  private TopHomeModuleSimpleBinding(@NonNull LinearLayout root, @NonNull LinearLayout background,
      @NonNull LinearLayout contentRoot, @NonNull ImageView topHomeModuleImage,
      @NonNull TextView topHomeModuleLabel, @NonNull View topHomeModulePoint) {
    this.root = root;
    this.background = background;
    this.contentRoot = contentRoot;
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
  public static TopHomeModuleSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopHomeModuleSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_home_module_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopHomeModuleSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_bg;
      // ll_bg is checked first, so a layout that lacks it reports ll_bg even when other IDs are
      // also absent.
      LinearLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // This cast runs between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here before the image is ever looked up.
      LinearLayout contentRoot = (LinearLayout) rootView;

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
      View topHomeModulePoint = rootView.findViewById(id);
      if (topHomeModulePoint == null) {
        break missingId;
      }

      return new TopHomeModuleSimpleBinding((LinearLayout) rootView, background, contentRoot,
          topHomeModuleImage, topHomeModuleLabel, topHomeModulePoint);
    }
    // For example, with ll_bg and the image present but top_home_module_label missing, id holds
    // R.id.top_home_module_label, and the message reports that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
