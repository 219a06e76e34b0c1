/*
 * Binds the header_home_activities layout: a LinearLayout root with two LinearLayouts, under
 * header_home_activities_enter and header_home_activities_layout, and an ActivitiesRecycler under
 * header_home_activities_list. inflate creates the tree and passes it to bind, which looks the
 * three views up in that order and either builds the binding or throws with the first missing id's
 * name.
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
import com.melvidex.everyenjoy.widget.ActivitiesRecycler;

public final class HeaderHomeActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerHomeActivitiesEnter;

  @NonNull
  public final LinearLayout headerHomeActivitiesLayout;

  /**
   * bind assigns the lookup to this type, so the layout's list view must be an ActivitiesRecycler
   * or subclass.
   */
  @NonNull
  public final ActivitiesRecycler headerHomeActivitiesList;

  private HeaderHomeActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerHomeActivitiesEnter,
      @NonNull LinearLayout headerHomeActivitiesLayout,
      @NonNull ActivitiesRecycler headerHomeActivitiesList) {
    this.rootView = rootView;
    this.headerHomeActivitiesEnter = headerHomeActivitiesEnter;
    this.headerHomeActivitiesLayout = headerHomeActivitiesLayout;
    this.headerHomeActivitiesList = headerHomeActivitiesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from its XML layout_ attributes and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.header_home_activities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeActivitiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If, for example, the enter view is found but header_home_activities_layout is not, id
      // still holds the second id when the break runs, so the message names that one.
      id = R.id.header_home_activities_enter;
      LinearLayout headerHomeActivitiesEnter = rootView.findViewById(id);
      if (headerHomeActivitiesEnter == null) {
        break missingId;
      }

      id = R.id.header_home_activities_layout;
      LinearLayout headerHomeActivitiesLayout = rootView.findViewById(id);
      if (headerHomeActivitiesLayout == null) {
        break missingId;
      }

      id = R.id.header_home_activities_list;
      ActivitiesRecycler headerHomeActivitiesList = rootView.findViewById(id);
      if (headerHomeActivitiesList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HeaderHomeActivitiesBinding((LinearLayout) rootView, headerHomeActivitiesEnter,
          headerHomeActivitiesLayout, headerHomeActivitiesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
