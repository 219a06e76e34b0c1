/*
 * Binds the activity_inspect_detail layout to a single SwipeRecyclerView under a LinearLayout
 * root. The inflate overloads inflate the layout and delegate to bind. bind's one lookup either
 * succeeds and builds the instance or throws NullPointerException naming
 * activity_inspect_detail_list.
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

public final class ActivityInspectDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView detailList;

  private ActivityInspectDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView activityInspectDetailList) {
    this.rootView = rootView;
    this.detailList = activityInspectDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and its layout attributes get no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attach flag stays false so bind receives the layout root. Attaching with
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inspect_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // With only one lookup, any failure message from this method names this id.
      id = R.id.activity_inspect_detail_list;
      SwipeRecyclerView activityInspectDetailList = rootView.findViewById(id);
      if (activityInspectDetailList == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityInspectDetailBinding((LinearLayout) rootView, activityInspectDetailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
