/*
 * Gives typed access to the views of the activity_main layout so callers read fields instead of
 * repeating lookups. Either inflate overload builds the layout and hands its root to bind. bind
 * finds each required child by ID, stops at the first one absent and throws, and otherwise passes
 * every view to the private constructor. The root must be a RelativeLayout; getRoot returns it and
 * it is also stored as mainLayout.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.widget.MainNavigateTabBar;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView activityMainCenterMenu;

  @NonNull
  public final CardView activityMainCenterMenuLayout;

  @NonNull
  public final ImageView activityMainCenterMenuTemp;

  @NonNull
  public final LinearLayout bottomTab;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Same object as the root: bind assigns the root view here instead of searching for a child, so
   * no missing-ID check applies to it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final MainNavigateTabBar mainTabBar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView activityMainCenterMenu,
      @NonNull CardView activityMainCenterMenuLayout, @NonNull ImageView activityMainCenterMenuTemp,
      @NonNull LinearLayout bottomTab, @NonNull View line,
      @NonNull FrameLayout mainContainer, @NonNull RelativeLayout mainLayout,
      @NonNull MainNavigateTabBar mainTabBar) {
    this.rootView = rootView;
    this.activityMainCenterMenu = activityMainCenterMenu;
    this.activityMainCenterMenuLayout = activityMainCenterMenuLayout;
    this.activityMainCenterMenuTemp = activityMainCenterMenuTemp;
    this.bottomTab = bottomTab;
    this.line = line;
    this.mainContainer = mainContainer;
    this.mainLayout = mainLayout;
    this.mainTabBar = mainTabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params; addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id naming the view that
    // was not found. The checks run in alphabetical field order and only the first missing view is
    // reported.
    missingId:
    {
      id = R.id.activity_main_center_menu;
      RoundedImageView activityMainCenterMenu = rootView.findViewById(id);
      if (activityMainCenterMenu == null) {
        break missingId;
      }

      id = R.id.activity_main_center_menu_layout;
      CardView activityMainCenterMenuLayout = rootView.findViewById(id);
      if (activityMainCenterMenuLayout == null) {
        break missingId;
      }

      id = R.id.activity_main_center_menu_temp;
      ImageView activityMainCenterMenuTemp = rootView.findViewById(id);
      if (activityMainCenterMenuTemp == null) {
        break missingId;
      }

      id = R.id.bottom_tab;
      LinearLayout bottomTab = rootView.findViewById(id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // Cast rather than lookup; a root of another type throws ClassCastException here, before
      // mainTabBar is checked.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.mainTabBar;
      MainNavigateTabBar mainTabBar = rootView.findViewById(id);
      if (mainTabBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, activityMainCenterMenu,
          activityMainCenterMenuLayout, activityMainCenterMenuTemp, bottomTab, line, mainContainer,
          mainLayout, mainTabBar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form, so a missing tab bar gives a message ending in id/mainTabBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
