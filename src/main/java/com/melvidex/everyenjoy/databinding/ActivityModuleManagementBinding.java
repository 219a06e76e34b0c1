/*
 * Binds activity_module_management, a RelativeLayout root that contains two RecyclerViews and a
 * LinearLayout. inflate creates the layout and delegates to bind, which searches for the three
 * children by ID and throws naming the first one it cannot find. activityModuleMainLayout and
 * rootView hold the same root object.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityModuleManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a child: bind fills it with the root, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout activityModuleMainLayout;

  @NonNull
  public final RecyclerView activityModuleManagementAll;

  @NonNull
  public final RecyclerView activityModuleManagementHeader;

  @NonNull
  public final LinearLayout activityModuleTitle;

  private ActivityModuleManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityModuleMainLayout,
      @NonNull RecyclerView activityModuleManagementAll,
      @NonNull RecyclerView activityModuleManagementHeader,
      @NonNull LinearLayout activityModuleTitle) {
    this.rootView = rootView;
    this.activityModuleMainLayout = activityModuleMainLayout;
    this.activityModuleManagementAll = activityModuleManagementAll;
    this.activityModuleManagementHeader = activityModuleManagementHeader;
    this.activityModuleTitle = activityModuleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModuleManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModuleManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built unattached and takes layout params from parent if one is passed; addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_module_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModuleManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Taken from the root before any lookup, so a root of another type throws ClassCastException
      // even when every child exists. No break can occur before id is first assigned below.
      RelativeLayout activityModuleMainLayout = (RelativeLayout) rootView;

      id = R.id.activity_module_management_all;
      RecyclerView activityModuleManagementAll = rootView.findViewById(id);
      if (activityModuleManagementAll == null) {
        break missingId;
      }

      id = R.id.activity_module_management_header;
      RecyclerView activityModuleManagementHeader = rootView.findViewById(id);
      if (activityModuleManagementHeader == null) {
        break missingId;
      }

      id = R.id.activity_module_title;
      LinearLayout activityModuleTitle = rootView.findViewById(id);
      if (activityModuleTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ActivityModuleManagementBinding((RelativeLayout) rootView,
          activityModuleMainLayout, activityModuleManagementAll, activityModuleManagementHeader,
          activityModuleTitle);
    }
    // getResourceName maps the failing ID to its full name, e.g. ending in
    // id/activity_module_title when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
