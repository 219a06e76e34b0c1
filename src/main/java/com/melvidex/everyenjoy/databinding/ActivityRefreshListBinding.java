/*
 * Gives typed access to the activity_refresh_list layout: a root LinearLayout holding one
 * PullToRefreshListView. inflate builds the tree, and bind looks the list up by ID, throwing with
 * its resource name when it is absent.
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
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;

public final class ActivityRefreshListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView listView;

  private ActivityRefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listView;
      // The found view is assigned to a PullToRefreshListView variable. A view with this ID of
      // another type therefore raises ClassCastException rather than the missing-ID error.
      PullToRefreshListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new ActivityRefreshListBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
