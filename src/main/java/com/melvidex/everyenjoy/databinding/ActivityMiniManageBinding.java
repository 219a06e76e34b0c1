/*
 * Binds the activity_mini_manage layout: a RelativeLayout root holding three required TextViews.
 * inflate creates the layout from its resource and passes the root to bind, which looks up each
 * TextView by ID and either builds the binding or throws for the first one absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityMiniManageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityMiniManageList;

  @NonNull
  public final TextView activityMiniManageNew;

  @NonNull
  public final TextView activityMiniManageStaff;

  private ActivityMiniManageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityMiniManageList, @NonNull TextView activityMiniManageNew,
      @NonNull TextView activityMiniManageStaff) {
    this.rootView = rootView;
    this.activityMiniManageList = activityMiniManageList;
    this.activityMiniManageNew = activityMiniManageNew;
    this.activityMiniManageStaff = activityMiniManageStaff;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiniManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiniManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so a true attachToParent with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.activity_mini_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiniManageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves it on the missing view. If only
    // activity_mini_manage_new were absent, the list lookup would pass, id would equal
    // R.id.activity_mini_manage_new and the staff lookup would never run.
    missingId:
    {
      id = R.id.activity_mini_manage_list;
      TextView activityMiniManageList = rootView.findViewById(id);
      if (activityMiniManageList == null) {
        break missingId;
      }

      id = R.id.activity_mini_manage_new;
      TextView activityMiniManageNew = rootView.findViewById(id);
      if (activityMiniManageNew == null) {
        break missingId;
      }

      id = R.id.activity_mini_manage_staff;
      TextView activityMiniManageStaff = rootView.findViewById(id);
      if (activityMiniManageStaff == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityMiniManageBinding((RelativeLayout) rootView, activityMiniManageList,
          activityMiniManageNew, activityMiniManageStaff);
    }
    // The full resource name, not the raw integer, goes into the message so it is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
