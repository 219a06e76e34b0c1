/*
 * Binds a header whose views are inflated straight into a caller-supplied parent, and that parent
 * becomes the binding's root. Because of this, inflate has no detached variant and needs a parent.
 * bind then looks up three required views by id in a fixed order and stores them, or fails naming
 * the first one absent.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into parent, not given its own root, so a null parent would leave
    // nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag, the inflater adds the inflated views to parent. The
    // binding is therefore built around parent.
    inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);

    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
    // holds the id of the view currently looked up, reported if it is missing
    int flInner = R.id.fl_inner;

    // Each lookup stores its id before searching, and a miss breaks out of the block. For example,
    // if fl_inner is found but pull_to_refresh_image is not, the variable holds
    // R.id.pull_to_refresh_image, and that is the id reported.
    missingId: {
      FrameLayout flInnerFrameLayout = (FrameLayout) rootView.findViewById(flInner);
      if (flInnerFrameLayout == null) {
        break missingId;
      }

      ImageView pullToRefreshImage = (ImageView) rootView.findViewById(flInner = R.id.pull_to_refresh_image);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      ProgressBar pullToRefreshProgress = (ProgressBar) rootView.findViewById(flInner = R.id.pull_to_refresh_progress);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      // The root is kept as a plain View because it is whatever parent the caller gave.
      return new PullToRefreshHeaderHorizontalBinding(rootView, flInnerFrameLayout, pullToRefreshImage, pullToRefreshProgress);
    }
    // Only the first missing id in lookup order is reported, even when several views are absent.
    String resourceName = rootView.getResources().getResourceName(flInner);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
