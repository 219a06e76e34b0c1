/*
 * Binds the select-list layout and exposes the content container, the list and the current-city
 * text together with the root. inflate builds the tree and bind finds the three views by id. Any
 * missing id stops bind with a NullPointerException before an instance exists.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivitySelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ListView listSelect;

  @NonNull
  public final TextView tvCurrentCity;

  private ActivitySelectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull ListView listSelect,
      @NonNull TextView tvCurrentCity) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.listSelect = listSelect;
    this.tvCurrentCity = tvCurrentCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller attaches it, for example by passing getRoot() to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in this order, so when several views are missing only the first is reported; if
      // layoutContent is absent, it is the one named.
      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.listSelect;
      ListView listSelect = rootView.findViewById(id);
      if (listSelect == null) {
        break missingId;
      }

      id = R.id.tvCurrentCity;
      TextView tvCurrentCity = rootView.findViewById(id);
      if (tvCurrentCity == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // all three children were found.
      return new ActivitySelectListBinding((LinearLayout) rootView, layoutContent, listSelect,
          tvCurrentCity);
    }
    // Turns the numeric id into its resource name, e.g. "com.melvidex.everyenjoy:id/listSelect", so
    // the failure points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
