/*
 * Gives typed access to the six child views of the header_home_suggest layout. The inflate
 * overloads create the view tree, and bind resolves each child by id in a fixed order, then stores
 * them in final fields through the private constructor. If any child is missing, bind throws
 * instead of returning a partly filled binding, so every public field is non-null once an instance
 * exists. The root is required to be a LinearLayout.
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

public final class HeaderHomeSuggestBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot, which is the view a caller adds to a container or sets as a list
   * header.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerHomeBadCount;

  @NonNull
  public final LinearLayout headerHomeGardenEvaluateLayout;

  @NonNull
  public final TextView headerHomeGardenName;

  @NonNull
  public final TextView headerHomeGoodCount;

  @NonNull
  public final TextView headerHomeMonthEvaluate;

  @NonNull
  public final LinearLayout headerHomeMonthEvaluateClick;

  private HeaderHomeSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerHomeBadCount,
      @NonNull LinearLayout headerHomeGardenEvaluateLayout,
      @NonNull TextView headerHomeGardenName, @NonNull TextView headerHomeGoodCount,
      @NonNull TextView headerHomeMonthEvaluate,
      @NonNull LinearLayout headerHomeMonthEvaluateClick) {
    this.rootView = rootView;
    this.headerHomeBadCount = headerHomeBadCount;
    this.headerHomeGardenEvaluateLayout = headerHomeGardenEvaluateLayout;
    this.headerHomeGardenName = headerHomeGardenName;
    this.headerHomeGoodCount = headerHomeGoodCount;
    this.headerHomeMonthEvaluate = headerHomeMonthEvaluate;
    this.headerHomeMonthEvaluateClick = headerHomeMonthEvaluateClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives the same tree as attaching
    // directly, while keeping root pointing at the layout's own top view for bind.
    View root = inflater.inflate(R.layout.header_home_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeSuggestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break on the first null lookup. The code after the block runs
    // only in that case, with id still set to the failed lookup.
    missingId: {
      id = R.id.header_home_bad_count;
      TextView headerHomeBadCount = rootView.findViewById(id);
      if (headerHomeBadCount == null) {
        break missingId;
      }

      id = R.id.header_home_garden_evaluate_layout;
      // Two of the six lookups, here and for the month-evaluate click target, expect LinearLayout
      // containers. Any other class under these ids fails the implicit cast with
      // ClassCastException.
      LinearLayout headerHomeGardenEvaluateLayout = rootView.findViewById(id);
      if (headerHomeGardenEvaluateLayout == null) {
        break missingId;
      }

      id = R.id.header_home_garden_name;
      TextView headerHomeGardenName = rootView.findViewById(id);
      if (headerHomeGardenName == null) {
        break missingId;
      }

      id = R.id.header_home_good_count;
      TextView headerHomeGoodCount = rootView.findViewById(id);
      if (headerHomeGoodCount == null) {
        break missingId;
      }

      id = R.id.header_home_month_evaluate;
      TextView headerHomeMonthEvaluate = rootView.findViewById(id);
      if (headerHomeMonthEvaluate == null) {
        break missingId;
      }

      id = R.id.header_home_month_evaluate_click;
      LinearLayout headerHomeMonthEvaluateClick = rootView.findViewById(id);
      if (headerHomeMonthEvaluateClick == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new HeaderHomeSuggestBinding((LinearLayout) rootView, headerHomeBadCount,
          headerHomeGardenEvaluateLayout, headerHomeGardenName, headerHomeGoodCount,
          headerHomeMonthEvaluate, headerHomeMonthEvaluateClick);
    }
    // The message carries the full resource name, for example
    // "com.melvidex.everyenjoy:id/header_home_good_count".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException so callers see a missing view as the same kind of failure
    // as a null required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
