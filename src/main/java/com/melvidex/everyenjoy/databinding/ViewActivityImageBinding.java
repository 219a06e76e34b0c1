/*
 * Binds the view_activity_image layout, a LinearLayout whose one required child is an ImageView
 * with ID one_image, exposed as oneImage. Both inflate overloads end in bind, which throws a
 * NullPointerException with that ID's resource name when the image is absent.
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

/**
 * ViewBinding for {@code view_activity_image.xml}.
 */
@SuppressWarnings("unused")
public final class ViewActivityImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView oneImage;

  private ViewActivityImageBinding(@NonNull LinearLayout root, @NonNull ImageView oneImage) {
    this.root = root;
    this.oneImage = oneImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller decides where the root goes and which
    // layout params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.one_image;
      // findViewById returns the first view in the root's subtree that carries this ID.
      ImageView oneImage = rootView.findViewById(id);
      if (oneImage == null) {
        break missingId;
      }

      // The root is cast last, so the image lookup runs before the root type is checked, and a
      // missing image is reported even for a root that is not a LinearLayout.
      return new ViewActivityImageBinding((LinearLayout) rootView, oneImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
