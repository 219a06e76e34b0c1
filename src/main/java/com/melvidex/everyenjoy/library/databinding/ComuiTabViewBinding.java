/*
 * Inflates the comui_tab_view layout and binds its LinearLayout root to two ImageViews and a
 * TextView found by ID. inflate hands the new root to bind, which checks each lookup before
 * calling the private constructor, so each field is non-null once an instance exists.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ComuiTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabRedPoint;

  @NonNull
  public final TextView tabTitle;

  /**
   * Private, so the only way to get an instance is through bind once all three views are found.
   */
  private ComuiTabViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull ImageView tabRedPoint, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabRedPoint = tabRedPoint;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComuiTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComuiTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root itself. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.comui_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComuiTabViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Checks run tab_icon, then tab_red_point, then tab_title. If several are missing, the message
    // names the first of them in that order.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_red_point;
      ImageView tabRedPoint = rootView.findViewById(id);
      if (tabRedPoint == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ComuiTabViewBinding((LinearLayout) rootView, tabIcon, tabRedPoint, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
