/*
 * Binds the activity_activities layout: a LinearLayout root and the SwipeRecyclerView with id
 * activity_activities_list, exposed as activitiesList. The inflate overloads create the tree and
 * call bind, which throws NullPointerException naming the id when the list is not found.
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

public final class ActivityActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SwipeRecyclerView activitiesList;

  private ActivityActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityActivitiesList) {
    this.root = rootView;
    this.activitiesList = activityActivitiesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivitiesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets a failed lookup break out with id set, so the code below can name
      // the missing resource.
      id = R.id.activity_activities_list;
      SwipeRecyclerView activityActivitiesList = rootView.findViewById(id);
      if (activityActivitiesList == null) {
        break missingId;
      }

      return new ActivityActivitiesBinding((LinearLayout) rootView, activityActivitiesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
