/*
 * Wraps the activity_praise_list layout, exposing its root LinearLayout and one SwipeRecyclerView.
 * The inflate overloads feed bind, which looks up the recycler by id and throws
 * NullPointerException naming the id if it is absent. Success therefore always yields a non-null
 * recycler field.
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

public final class ActivityPraiseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned only in the private constructor, after bind has found it.
   */
  @NonNull
  public final SwipeRecyclerView activityPraiseListRecycler;

  private ActivityPraiseListBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityPraiseListRecycler) {
    this.rootView = rootView;
    this.activityPraiseListRecycler = activityPraiseListRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's root is returned. Attaching waits for the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_praise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // The single break leads to the error path when the recycler id is not found.
    missingId: {
      id = R.id.activity_praise_list_recycler;
      SwipeRecyclerView activityPraiseListRecycler = rootView.findViewById(id);
      if (activityPraiseListRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityPraiseListBinding((LinearLayout) rootView, activityPraiseListRecycler);
    }
    // getResourceName supplies the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
