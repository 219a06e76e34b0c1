/*
 * Inflates or wraps the activity_myplot layout and exposes its LinearLayout root and the ListView
 * found under R.id.lvPlots. Both inflate overloads finish in bind, which is the only place the
 * list is looked up. A layout without that ID makes bind throw instead of returning a binding with
 * a null field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityMyplotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ListView plotList;

  private ActivityMyplotBinding(@NonNull LinearLayout rootView, @NonNull ListView lvPlots) {
    this.root = rootView;
    this.plotList = lvPlots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyplotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyplotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching. Attaching
    // is done below only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myplot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyplotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lvPlots;
      ListView lvPlots = rootView.findViewById(id);
      if (lvPlots == null) {
        break missingId;
      }

      return new ActivityMyplotBinding((LinearLayout) rootView, lvPlots);
    }
    // id still holds R.id.lvPlots here, so the message names that view in the package:type/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
