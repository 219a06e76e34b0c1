/*
 * Gives typed access to the activity_local_image_browser layout: a LinearLayout root and the
 * ViewPager found by vp_photos. Inflate creates the tree and passes it to bind. Bind runs the one
 * lookup and builds the holder, or throws a NullPointerException naming the id when the pager is
 * absent.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.R;

public final class ActivityLocalImageBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ViewPager photoPager;

  private ActivityLocalImageBrowserBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpPhotos) {
    this.root = rootView;
    this.photoPager = vpPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLocalImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result's root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's own root, which bind needs in
    // order to cast it.
    View root = inflater.inflate(R.layout.activity_local_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalImageBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.vp_photos;
      // A null here means the tree has no view with this id; the labelled block is then left and
      // the id still holds vp_photos for the message.
      ViewPager photoPager = rootView.findViewById(id);
      if (photoPager == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the ViewPager is kept as photoPager.
      return new ActivityLocalImageBrowserBinding((LinearLayout) rootView, photoPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
