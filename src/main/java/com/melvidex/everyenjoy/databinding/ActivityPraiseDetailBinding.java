/*
 * Wraps the activity_praise_detail layout, exposing its root LinearLayout and one
 * SwipeRecyclerView. The inflate overloads pass the new tree to bind. bind looks up the list by id
 * and throws NullPointerException naming the id when it is absent, so a built binding always holds
 * a non-null list.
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
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityPraiseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the private constructor, after bind has confirmed the lookup found a view.
   */
  @NonNull
  public final SwipeRecyclerView activityPraiseDetailList;

  private ActivityPraiseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityPraiseDetailList) {
    this.rootView = rootView;
    this.activityPraiseDetailList = activityPraiseDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned. A given parent supplies only
    // layout params, and any attaching happens below.
    View root = inflater.inflate(R.layout.activity_praise_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // With one child, a single break leads to the error path when the list is missing.
    missingId: {
      id = R.id.activity_praise_detail_list;
      SwipeRecyclerView activityPraiseDetailList = rootView.findViewById(id);
      if (activityPraiseDetailList == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityPraiseDetailBinding((LinearLayout) rootView, activityPraiseDetailList);
    }
    // getResourceName turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
