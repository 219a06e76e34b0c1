/*
 * Binds the activity-area section, whose LinearLayout root also serves as bodyActivityAreaLayout,
 * together with its body_activity_area_more text view. inflate builds R.layout.body_activity_area
 * and delegates to bind, which needs only that one child lookup to succeed.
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

public final class BodyActivityAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyActivityAreaLayout;

  @NonNull
  public final TextView bodyActivityAreaMore;

  private BodyActivityAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyActivityAreaLayout, @NonNull TextView bodyActivityAreaMore) {
    this.rootView = rootView;
    this.bodyActivityAreaLayout = bodyActivityAreaLayout;
    this.bodyActivityAreaMore = bodyActivityAreaMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyActivityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyActivityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.body_activity_area, parent, false);
    // parent must be non-null here, since attachToParent true calls addView on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyActivityAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // bodyActivityAreaLayout is the root itself, so this field and getRoot yield the same
      // object. The cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout bodyActivityAreaLayout = (LinearLayout) rootView;
      id = R.id.body_activity_area_more;
      TextView bodyActivityAreaMore = rootView.findViewById(id);
      if (bodyActivityAreaMore == null) {
        break missingId;
      }
      return new BodyActivityAreaBinding((LinearLayout) rootView, bodyActivityAreaLayout,
          bodyActivityAreaMore);
    }
    // This line is reached only when body_activity_area_more is absent, so the message always ends
    // in com.melvidex.everyenjoy:id/body_activity_area_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
