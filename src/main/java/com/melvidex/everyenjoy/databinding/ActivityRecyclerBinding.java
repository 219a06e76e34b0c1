/*
 * Gives typed access to the activity_recycler layout: a root LinearLayout holding one
 * RecyclerView. inflate builds the tree, and bind finds the RecyclerView by ID, returning the
 * holder or throwing with the ID's resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityRecyclerContent;

  private ActivityRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityRecyclerContent) {
    this.rootView = rootView;
    this.activityRecyclerContent = activityRecyclerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. The optional addView happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either succeeds and returns the holder, or falls through to the throw with
    // id still set to activity_recycler_content.
    missingId: {
      id = R.id.activity_recycler_content;
      RecyclerView activityRecyclerContent = rootView.findViewById(id);
      if (activityRecyclerContent == null) {
        break missingId;
      }

      return new ActivityRecyclerBinding((LinearLayout) rootView, activityRecyclerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
