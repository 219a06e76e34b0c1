/*
 * Wraps the fg_near_server_list layout: inflate builds the tree and hands its root to bind, which
 * finds a MyListView and a TextView by ID and stores them with the LinearLayout root. The fields
 * are final and set once, so a binding always refers to the views it was built from.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MyListView;

public final class FgNearServerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyListView lvFgNearServerList;

  @NonNull
  public final TextView tvFgNearServerListEmptyView;

  private FgNearServerListBinding(@NonNull LinearLayout rootView,
      @NonNull MyListView lvFgNearServerList, @NonNull TextView tvFgNearServerListEmptyView) {
    this.rootView = rootView;
    this.lvFgNearServerList = lvFgNearServerList;
    this.tvFgNearServerListEmptyView = tvFgNearServerListEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgNearServerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgNearServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the root get layout params from parent;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.fg_near_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgNearServerListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // The list is looked up first, so if both views are missing the exception names
    // lv_fg_near_server_list.
    missingId: {
      id = R.id.lv_fg_near_server_list;
      MyListView lvFgNearServerList = rootView.findViewById(id);
      if (lvFgNearServerList == null) {
        break missingId;
      }

      id = R.id.tv_fg_near_server_list_emptyView;
      TextView tvFgNearServerListEmptyView = rootView.findViewById(id);
      if (tvFgNearServerListEmptyView == null) {
        break missingId;
      }

      return new FgNearServerListBinding((LinearLayout) rootView, lvFgNearServerList,
          tvFgNearServerListEmptyView);
    }
    // Reached only after a break; id then names the view that findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
