/*
 * Gives typed access to the activity_refresh_recycler layout: a root LinearLayout holding an
 * ImageView, two FrameLayouts and a SwipeRecyclerView. inflate builds the tree unattached and
 * hands it to bind. bind resolves the four children in order (bg, bottom, list, top) and builds
 * the holder only when all are present; otherwise it throws naming the first absent ID.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityRefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView activityRefreshRecyclerBg;

  @NonNull
  public final FrameLayout activityRefreshRecyclerBottom;

  @NonNull
  public final SwipeRecyclerView activityRefreshRecyclerList;

  @NonNull
  public final FrameLayout activityRefreshRecyclerTop;

  private ActivityRefreshRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView activityRefreshRecyclerBg,
      @NonNull FrameLayout activityRefreshRecyclerBottom,
      @NonNull SwipeRecyclerView activityRefreshRecyclerList,
      @NonNull FrameLayout activityRefreshRecyclerTop) {
    this.rootView = rootView;
    this.activityRefreshRecyclerBg = activityRefreshRecyclerBg;
    this.activityRefreshRecyclerBottom = activityRefreshRecyclerBottom;
    this.activityRefreshRecyclerList = activityRefreshRecyclerList;
    this.activityRefreshRecyclerTop = activityRefreshRecyclerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no attachment and no parent-derived layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself for bind. When attachToParent is true
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_refresh_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and left unchanged on failure, so it always names the
    // view that broke out. For example, with bg and bottom present but no list, the message
    // carries activity_refresh_recycler_list's resource name and top is never checked.
    missingId: {
      id = R.id.activity_refresh_recycler_bg;
      ImageView activityRefreshRecyclerBg = rootView.findViewById(id);
      if (activityRefreshRecyclerBg == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_bottom;
      FrameLayout activityRefreshRecyclerBottom = rootView.findViewById(id);
      if (activityRefreshRecyclerBottom == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_list;
      SwipeRecyclerView activityRefreshRecyclerList = rootView.findViewById(id);
      if (activityRefreshRecyclerList == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_top;
      FrameLayout activityRefreshRecyclerTop = rootView.findViewById(id);
      if (activityRefreshRecyclerTop == null) {
        break missingId;
      }

      // Reaching here means all four lookups returned non-null, so every @NonNull field is set. A
      // root that is not a LinearLayout fails this cast.
      return new ActivityRefreshRecyclerBinding((LinearLayout) rootView, activityRefreshRecyclerBg,
          activityRefreshRecyclerBottom, activityRefreshRecyclerList, activityRefreshRecyclerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
