/*
 * Binds the activity_inspect_list layout to a ViewPager and a TabLayout under a LinearLayout root.
 * The inflate overloads build the view tree and call bind. bind constructs the binding only when
 * both views exist, and otherwise throws NullPointerException with the missing id's name. This
 * class does not connect the tab to the pager.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInspectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager listPager;

  @NonNull
  public final TabLayout listTab;

  private ActivityInspectListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager activityInspectListPager, @NonNull TabLayout activityInspectListTab) {
    this.rootView = rootView;
    this.listPager = activityInspectListPager;
    this.listTab = activityInspectListTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent supplies LayoutParams for the root. The root is attached only through the addView
   * below, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityInspectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_inspect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The pager is checked before the tab, so if both are absent the message names
      // activity_inspect_list_pager.
      id = R.id.activity_inspect_list_pager;
      ViewPager activityInspectListPager = rootView.findViewById(id);
      if (activityInspectListPager == null) {
        break missingId;
      }

      id = R.id.activity_inspect_list_tab;
      TabLayout activityInspectListTab = rootView.findViewById(id);
      if (activityInspectListTab == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new ActivityInspectListBinding((LinearLayout) rootView, activityInspectListPager,
          activityInspectListTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
