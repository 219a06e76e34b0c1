/*
 * Binds the header_my_plot layout, whose RelativeLayout root must contain one LinearLayout child
 * under the header_my_plot id. inflate builds the tree and bind checks for that child, so a
 * returned binding always has it.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class HeaderMyPlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This child shares its id name with the layout file, but it is a LinearLayout inside the root,
   * not the root itself.
   */
  @NonNull
  public final LinearLayout headerMyPlot;

  private HeaderMyPlotBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerMyPlot) {
    this.rootView = rootView;
    this.headerMyPlot = headerMyPlot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMyPlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.header_my_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMyPlotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also matches rootView itself, so a root carrying this id would be returned
      // here and then fail the LinearLayout cast.
      id = R.id.header_my_plot;
      LinearLayout headerMyPlot = rootView.findViewById(id);
      if (headerMyPlot == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new HeaderMyPlotBinding((RelativeLayout) rootView, headerMyPlot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
