/*
 * Binds the ac_near_server_details layout: a LinearLayout root, a TextView exposed as emptyList
 * and a ListView exposed as listView. bind looks up the two children in turn and throws
 * NullPointerException naming the first id not found.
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

public final class AcNearServerDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView emptyList;

  @NonNull
  public final ListView listView;

  private AcNearServerDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyLvAcNearServerDetails, @NonNull ListView lvAcNearServerDetails) {
    this.root = rootView;
    this.emptyList = emptyLvAcNearServerDetails;
    this.listView = lvAcNearServerDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AcNearServerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcNearServerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_near_server_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcNearServerDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set again before each lookup, so the error message names the first absent view,
      // checked here for the empty-state TextView and then the ListView.
      id = R.id.empty_lv_ac_near_server_details;
      TextView emptyLvAcNearServerDetails = rootView.findViewById(id);
      if (emptyLvAcNearServerDetails == null) {
        break missingId;
      }

      id = R.id.lv_ac_near_server_details;
      ListView lvAcNearServerDetails = rootView.findViewById(id);
      if (lvAcNearServerDetails == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new AcNearServerDetailsBinding((LinearLayout) rootView, emptyLvAcNearServerDetails,
          lvAcNearServerDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
