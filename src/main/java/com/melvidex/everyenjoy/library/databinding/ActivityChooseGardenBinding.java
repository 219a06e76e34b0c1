/*
 * Wraps the activity_choose_garden layout so callers reach its root LinearLayout and its one
 * RecyclerView through typed final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which finds the list by id and builds the holder, so the two views are fixed once the
 * object exists.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ActivityChooseGardenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView gardenList;

  private ActivityChooseGardenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGarden) {
    this.root = rootView;
    this.gardenList = rvGarden;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChooseGardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can take the parent's layout
    // params without attaching; addView then attaches by hand, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_choose_garden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseGardenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_garden;
      RecyclerView gardenList = rootView.findViewById(id);
      if (gardenList == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityChooseGardenBinding((LinearLayout) rootView, gardenList);
    }
    // Reached only after the lookup returned null; getResourceName gives the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
