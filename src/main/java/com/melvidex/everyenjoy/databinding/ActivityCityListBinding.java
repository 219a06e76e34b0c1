/*
 * Binds activity_city_list, a LinearLayout root holding a MyLetterListView, a RelativeLayout, a
 * ListView and two TextViews. bind finds each child by id in order and builds the binding when all
 * five exist; otherwise it throws with the first missing id's resource name. Both inflate
 * overloads end in bind.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MyLetterListView;

public final class ActivityCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id cityLetterListView.
   */
  @NonNull
  public final MyLetterListView cityLetterList;

  @NonNull
  public final RelativeLayout layoutCity;

  /**
   * Filled from the view with id public_allcity_list.
   */
  @NonNull
  public final ListView cityList;

  /**
   * location and locationTitle come from the ids tv_location and tv_location_title.
   */
  @NonNull
  public final TextView location;

  @NonNull
  public final TextView locationTitle;

  private ActivityCityListBinding(@NonNull LinearLayout rootView,
      @NonNull MyLetterListView cityLetterListView, @NonNull RelativeLayout layoutCity,
      @NonNull ListView publicAllcityList, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationTitle) {
    this.rootView = rootView;
    this.cityLetterList = cityLetterListView;
    this.layoutCity = layoutCity;
    this.cityList = publicAllcityList;
    this.location = tvLocation;
    this.locationTitle = tvLocationTitle;
  }

  @NonNull
  public static ActivityCityListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the error path after the labeled block reports
    // whichever lookup failed; for example, with the ListView absent, the first two lookups pass
    // and public_allcity_list is named.
    int id;
    missingId: {
      id = R.id.cityLetterListView;
      MyLetterListView cityLetterListView = rootView.findViewById(id);
      if (cityLetterListView == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      RelativeLayout layoutCity = rootView.findViewById(id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.public_allcity_list;
      ListView publicAllcityList = rootView.findViewById(id);
      if (publicAllcityList == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = rootView.findViewById(id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityCityListBinding((LinearLayout) rootView, cityLetterListView, layoutCity,
          publicAllcityList, tvLocation, tvLocationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters without attaching the view; addView below attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
