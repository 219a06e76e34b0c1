/*
 * Binds a visitor list row, exposing its root plus the overduetime and visitorName text views.
 * inflate creates the row from R.layout.adapter_visitor_invitor_item and passes it to bind, which
 * checks the two ids in order and either builds the binding or throws, naming the missing one.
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

public final class AdapterVisitorInvitorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView overduetime;

  @NonNull
  public final TextView visitorName;

  private AdapterVisitorInvitorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overduetime, @NonNull TextView visitorName) {
    this.rootView = rootView;
    this.overduetime = overduetime;
    this.visitorName = visitorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVisitorInvitorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVisitorInvitorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching means the root gets layout params
    // suited to that parent while staying detached until the addView below.
    View root = inflater.inflate(R.layout.adapter_visitor_invitor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVisitorInvitorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // If both ids are missing, only overduetime is reported, because the checks stop at the
      // first null.
      id = R.id.overduetime;
      TextView overduetime = rootView.findViewById(id);
      if (overduetime == null) {
        break missingId;
      }
      id = R.id.visitor_name;
      TextView visitorName = rootView.findViewById(id);
      if (visitorName == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException even though both
      // child views were found.
      return new AdapterVisitorInvitorItemBinding((LinearLayout) rootView, overduetime,
          visitorName);
    }
    // getResourceName gives "package:type/entry", e.g. "com.melvidex.everyenjoy:id/visitor_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
