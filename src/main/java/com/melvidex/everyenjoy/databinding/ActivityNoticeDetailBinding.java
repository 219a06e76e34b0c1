/*
 * Binds the activity_notice_detail layout: a LinearLayout root holding a LinearLayout with id
 * layout_notice_hot_parent and a ZLJChildBrowserLayout with id zljBrowserLayout. bind resolves
 * both in that order and constructs the binding only when both are found. Otherwise a
 * NullPointerException names the first missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;

public final class ActivityNoticeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout hotParent;

  /**
   * Holds the view with id zljBrowserLayout; search for that id, not the field name, when tracing
   * it in the layout.
   */
  @NonNull
  public final ZLJChildBrowserLayout browserLayout;

  private ActivityNoticeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNoticeHotParent, @NonNull ZLJChildBrowserLayout zljBrowserLayout) {
    this.root = rootView;
    this.hotParent = layoutNoticeHotParent;
    this.browserLayout = zljBrowserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_notice_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_notice_hot_parent;
      LinearLayout hotParent = rootView.findViewById(id);
      if (hotParent == null) {
        break missingId;
      }

      // If the hot parent is missing this line is never reached, and the exception names
      // layout_notice_hot_parent even when this view is missing too.
      id = R.id.zljBrowserLayout;
      ZLJChildBrowserLayout browserLayout = rootView.findViewById(id);
      if (browserLayout == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout.
      return new ActivityNoticeDetailBinding((LinearLayout) rootView, hotParent, browserLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
