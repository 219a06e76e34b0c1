/*
 * Maps the activity_topic_list layout, rooted in a CoordinatorLayout, to four fields: a
 * SwipeRecyclerView list, an ImageView, an AppBarLayout and a CollapsingToolbarLayout. inflate
 * builds the tree, bind resolves each id, and the private constructor stores the results.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityTopicListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRecyclerView content;

  @NonNull
  public final ImageView explain;

  /**
   * appBarLayout is found by R.id.fragment_new_neighbor_appbarLayout and collapsingToolbar by
   * R.id.fragment_new_neighbor_top. The field names do not match these ids, so changing either id
   * in the layout needs the matching change in bind.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  private ActivityTopicListBinding(@NonNull CoordinatorLayout root,
      @NonNull SwipeRecyclerView content, @NonNull ImageView explain,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar) {
    this.rootView = root;
    this.content = content;
    this.explain = explain;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only sets layout params. addView attaches the root afterwards, so
    // bind receives the layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in the order content, explain, appBarLayout, collapsingToolbar. A miss on
    // appBarLayout, for instance, leaves id at R.id.fragment_new_neighbor_appbarLayout, so the
    // message names that resource and not a topic-list id.
    missingId: {
      id = R.id.activity_topic_list_content;
      SwipeRecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.activity_topic_list_explain;
      ImageView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_appbarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_top;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even after all four
      // views were found.
      return new ActivityTopicListBinding((CoordinatorLayout) rootView, content, explain,
          appBarLayout, collapsingToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
