/*
 * Binds the activity_watermark_photo layout: a ConstraintLayout root holding a CameraView from the
 * icamera library, a logo image, an included camera menu and two text views. Inflate passes the
 * unattached tree to bind. Bind looks up the children in order and stops at the first one missing.
 * The layout_menu child is turned into its own ViewCameraMenuBinding, so menu exposes that nested
 * holder, not a plain view.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

import me.shouheng.icamera.CameraView;

public final class ActivityWatermarkPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * The nested binding's root is the view found under layout_menu, and its child views are reached
   * through it.
   */
  @NonNull
  public final ViewCameraMenuBinding menu;

  @NonNull
  public final AppCompatTextView countDown;

  @NonNull
  public final AppCompatTextView message;

  /**
   * Every argument has already been checked by bind, including the nested menu binding.
   */
  private ActivityWatermarkPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView camera, @NonNull AppCompatImageView ivLogo,
      @NonNull ViewCameraMenuBinding layoutMenu, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvMsg) {
    this.root = rootView;
    this.camera = camera;
    this.logo = ivLogo;
    this.menu = layoutMenu;
    this.countDown = tvCountDown;
    this.message = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment happens through addView if
    // the flag is set.
    View root = inflater.inflate(R.layout.activity_watermark_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookup order is camera, iv_logo, layout_menu, tv_count_down, tv_msg, and only the first
    // missing one is reported.
    missingId: {
      id = R.id.camera;
      CameraView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      View layoutMenu = rootView.findViewById(id);
      if (layoutMenu == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so any exception thrown by
      // ViewCameraMenuBinding.bind, such as for a view missing inside the menu, leaves this method
      // before tv_count_down is checked.
      ViewCameraMenuBinding binding__layoutMenu = ViewCameraMenuBinding.bind(layoutMenu);

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      AppCompatTextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; the nested menu holder is stored in place of the raw
      // layout_menu view.
      return new ActivityWatermarkPhotoBinding((ConstraintLayout) rootView, camera, ivLogo,
          binding__layoutMenu, tvCountDown, tvMsg);
    }
    // Names the id whose lookup failed; a failure inside the nested bind never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
