/*
 * Binds the header_suggest layout, whose LinearLayout root must contain a TextView with ID
 * activity_suggest_feedback. inflate creates the tree and delegates to bind, which returns a
 * binding holding the root and that view. If the view is missing, bind throws a
 * NullPointerException naming the ID.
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

public final class HeaderSuggestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activitySuggestFeedback;

  private HeaderSuggestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activitySuggestFeedback) {
    this.rootView = rootView;
    this.activitySuggestFeedback = activitySuggestFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always wraps the layout root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.header_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSuggestBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a break can leave id holding just activity_suggest_feedback.
    missingId: {
      id = R.id.activity_suggest_feedback;
      TextView activitySuggestFeedback = rootView.findViewById(id);
      if (activitySuggestFeedback == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a view of another type throws ClassCastException
      // once the lookup has passed.
      return new HeaderSuggestBinding((LinearLayout) rootView, activitySuggestFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
