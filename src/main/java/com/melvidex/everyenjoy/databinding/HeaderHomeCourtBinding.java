/*
 * Binds the header_home_court layout: a LinearLayout root and three LinearLayouts under
 * header_home_courts_enter, header_home_courts_enter_detail and header_home_courts_layout. Both
 * inflate overloads create the view tree and pass it to bind, the single place that checks all
 * three views in that order and either builds the binding or throws with the first missing id's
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

public final class HeaderHomeCourtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerHomeCourtsEnter;

  @NonNull
  public final LinearLayout headerHomeCourtsEnterDetail;

  @NonNull
  public final LinearLayout headerHomeCourtsLayout;

  /**
   * All three children share one type, so swapping two arguments here would compile yet bind the
   * wrong views; bind passes them in field order.
   */
  private HeaderHomeCourtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerHomeCourtsEnter,
      @NonNull LinearLayout headerHomeCourtsEnterDetail,
      @NonNull LinearLayout headerHomeCourtsLayout) {
    this.rootView = rootView;
    this.headerHomeCourtsEnter = headerHomeCourtsEnter;
    this.headerHomeCourtsEnterDetail = headerHomeCourtsEnterDetail;
    this.headerHomeCourtsLayout = headerHomeCourtsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeCourtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and the
    // caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is done below, so attachToParent set
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_home_court, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeCourtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null; if, for example, only header_home_courts_layout is
      // missing, the first two views are found and dropped, id holds that third id, and the
      // message names it.
      id = R.id.header_home_courts_enter;
      LinearLayout headerHomeCourtsEnter = rootView.findViewById(id);
      if (headerHomeCourtsEnter == null) {
        break missingId;
      }

      id = R.id.header_home_courts_enter_detail;
      LinearLayout headerHomeCourtsEnterDetail = rootView.findViewById(id);
      if (headerHomeCourtsEnterDetail == null) {
        break missingId;
      }

      id = R.id.header_home_courts_layout;
      LinearLayout headerHomeCourtsLayout = rootView.findViewById(id);
      if (headerHomeCourtsLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new HeaderHomeCourtBinding((LinearLayout) rootView, headerHomeCourtsEnter,
          headerHomeCourtsEnterDetail, headerHomeCourtsLayout);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
