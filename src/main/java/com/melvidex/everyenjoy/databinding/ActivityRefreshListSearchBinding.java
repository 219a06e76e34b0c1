/*
 * Gives typed access to the activity_refresh_list_search layout: a root LinearLayout with an
 * EditText, a Button, an inner LinearLayout, a SwipeRefreshAndLoadLayout and a ListView. inflate
 * builds the tree unattached and delegates to bind. bind resolves the five children in declaration
 * order and constructs the holder only when every one is found. The first absent ID ends the
 * lookup and is named in a NullPointerException.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.widget.SwipeRefreshAndLoadLayout;

public final class ActivityRefreshListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText activityRefreshListEt;

  @NonNull
  public final Button activityRefreshListSearch;

  @NonNull
  public final LinearLayout activityRefreshListSearchLayout;

  @NonNull
  public final SwipeRefreshAndLoadLayout layoutRefresh;

  @NonNull
  public final ListView listView;

  private ActivityRefreshListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText activityRefreshListEt, @NonNull Button activityRefreshListSearch,
      @NonNull LinearLayout activityRefreshListSearchLayout,
      @NonNull SwipeRefreshAndLoadLayout layoutRefresh, @NonNull ListView listView) {
    this.rootView = rootView;
    this.activityRefreshListEt = activityRefreshListEt;
    this.activityRefreshListSearch = activityRefreshListSearch;
    this.activityRefreshListSearchLayout = activityRefreshListSearchLayout;
    this.layoutRefresh = layoutRefresh;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefreshListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefreshListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent. attachToParent true then
    // adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_refresh_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefreshListSearchBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the EditText and Button are found but activity_refresh_list_search_layout is
    // missing, id holds that ID when the block is left. Its resource name is reported, and
    // layoutRefresh and listView are not looked up.
    missingId: {
      id = R.id.activity_refresh_list_et;
      EditText activityRefreshListEt = rootView.findViewById(id);
      if (activityRefreshListEt == null) {
        break missingId;
      }

      id = R.id.activity_refresh_list_search;
      Button activityRefreshListSearch = rootView.findViewById(id);
      if (activityRefreshListSearch == null) {
        break missingId;
      }

      id = R.id.activity_refresh_list_search_layout;
      LinearLayout activityRefreshListSearchLayout = rootView.findViewById(id);
      if (activityRefreshListSearchLayout == null) {
        break missingId;
      }

      id = R.id.layoutRefresh;
      SwipeRefreshAndLoadLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.listView;
      // This ID maps to a plain ListView here. If the view under it is of another type, the
      // assignment raises ClassCastException instead of the missing-ID error.
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      return new ActivityRefreshListSearchBinding((LinearLayout) rootView, activityRefreshListEt,
          activityRefreshListSearch, activityRefreshListSearchLayout, layoutRefresh, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
