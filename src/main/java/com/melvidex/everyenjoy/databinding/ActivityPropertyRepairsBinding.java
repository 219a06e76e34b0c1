/*
 * Gives typed access to the activity_property_repairs layout: its root LinearLayout and four child
 * LinearLayouts. The inflate overloads build the tree without attaching it and delegate to bind.
 * bind looks the four containers up in a fixed order and throws on the first one absent, so a
 * binding that exists always has every field set.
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

public final class ActivityPropertyRepairsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRepairsAdd;

  @NonNull
  public final LinearLayout layoutRepairsList;

  @NonNull
  public final LinearLayout layoutRepairsService;

  @NonNull
  public final LinearLayout layoutRepairsTel;

  private ActivityPropertyRepairsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutRepairsAdd, @NonNull LinearLayout layoutRepairsList,
      @NonNull LinearLayout layoutRepairsService, @NonNull LinearLayout layoutRepairsTel) {
    this.rootView = rootView;
    this.layoutRepairsAdd = layoutRepairsAdd;
    this.layoutRepairsList = layoutRepairsList;
    this.layoutRepairsService = layoutRepairsService;
    this.layoutRepairsTel = layoutRepairsTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPropertyRepairsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPropertyRepairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root, not the parent, because attaching is left to the next
    // step. A non-null parent still lends layout params, and attachToParent true needs one.
    View root = inflater.inflate(R.layout.activity_property_repairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPropertyRepairsBinding bind(@NonNull View rootView) {
    int id;
    // For example, if layoutRepairsAdd and layoutRepairsList are found but layoutRepairsService is
    // not, id is left as R.id.layoutRepairsService. Its resource name goes into the exception
    // message, and layoutRepairsTel is never looked up.
    missingId: {
      id = R.id.layoutRepairsAdd;
      LinearLayout layoutRepairsAdd = rootView.findViewById(id);
      if (layoutRepairsAdd == null) {
        break missingId;
      }

      id = R.id.layoutRepairsList;
      LinearLayout layoutRepairsList = rootView.findViewById(id);
      if (layoutRepairsList == null) {
        break missingId;
      }

      id = R.id.layoutRepairsService;
      LinearLayout layoutRepairsService = rootView.findViewById(id);
      if (layoutRepairsService == null) {
        break missingId;
      }

      id = R.id.layoutRepairsTel;
      LinearLayout layoutRepairsTel = rootView.findViewById(id);
      if (layoutRepairsTel == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; another type gives ClassCastException
      // instead of the missing-ID error.
      return new ActivityPropertyRepairsBinding((LinearLayout) rootView, layoutRepairsAdd,
          layoutRepairsList, layoutRepairsService, layoutRepairsTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
