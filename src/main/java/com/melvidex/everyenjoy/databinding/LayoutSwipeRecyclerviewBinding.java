/*
 * Gives typed access to the layout_swipe_recyclerview layout, a SwipeRefreshLayout root wrapping a
 * RecyclerView. Inflate loads the layout and calls bind, which finds the list by id. The refresh
 * container is the root itself, exposed both through getRoot and as swipeRefresh.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class LayoutSwipeRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LayoutSwipeRecyclerviewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwipeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwipeRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_swipe_recyclerview, parent, false);
    // With attachToParent true the parent must be non-null, as the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwipeRecyclerviewBinding bind(@NonNull View rootView) {
    // The id of a missing view is kept so that it can be reported by name.
    int id;
    // Only one child is looked up, so id is assigned just on the failure path, right before the
    // break that leads to the throw.
    missingId: {
      RecyclerView recyclerView = rootView.findViewById(R.id.RecyclerView);
      if (recyclerView == null) {
        id = R.id.RecyclerView;
        break missingId;
      }

      // The root is cast only after the list is found. If the RecyclerView is absent, its missing
      // id is reported even when the root is of another type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new LayoutSwipeRecyclerviewBinding((SwipeRefreshLayout) rootView, recyclerView,
          swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
