/*
 * Gives typed access to the footer row of layout_swipe_footer_view: its RelativeLayout root, a
 * progress bar and a text view. Inflate loads the layout and calls bind, which resolves the two
 * children by id and fails on the first one missing. The root is exposed twice, through getRoot
 * and as footerView, and both refer to the same object.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class LayoutSwipeFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout that getRoot returns; it is taken from the root itself rather than
   * looked up by id.
   */
  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final ProgressBar footerProgress;

  @NonNull
  public final TextView footerText;

  private LayoutSwipeFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerView, @NonNull ProgressBar footerViewProgressbar,
      @NonNull TextView footerViewTv) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.footerProgress = footerViewProgressbar;
    this.footerText = footerViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_footer_view, parent, false);
    // Attaching needs a non-null parent; the parent given to inflate above only supplies layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeFooterViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      RelativeLayout footerView = (RelativeLayout) rootView;

      id = R.id.footer_view_progressbar;
      ProgressBar footerViewProgressbar = rootView.findViewById(id);
      if (footerViewProgressbar == null) {
        break missingId;
      }

      id = R.id.footer_view_tv;
      TextView footerViewTv = rootView.findViewById(id);
      if (footerViewTv == null) {
        break missingId;
      }

      return new LayoutSwipeFooterViewBinding((RelativeLayout) rootView, footerView,
          footerViewProgressbar, footerViewTv);
    }
    // Here id holds the first id whose lookup returned null, with footer_view_progressbar checked
    // before footer_view_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
