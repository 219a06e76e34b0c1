/*
 * Wraps the activity_posted layout, exposing its root LinearLayout, a TextView label, two
 * EditTexts and a MsgGridView. The inflate overloads funnel into bind, which resolves those four
 * ids in order and throws NullPointerException at the first absent one. Success yields an instance
 * whose public fields are all non-null.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;

public final class ActivityPostedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityPostedTagLabel;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTopicTitle;

  @NonNull
  public final MsgGridView localGridView;

  private ActivityPostedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityPostedTagLabel, @NonNull EditText etContent,
      @NonNull EditText etTopicTitle, @NonNull MsgGridView localGridView) {
    this.rootView = rootView;
    this.activityPostedTagLabel = activityPostedTagLabel;
    this.etContent = etContent;
    this.etTopicTitle = etTopicTitle;
    this.localGridView = localGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root and any attaching happens
    // below.
    View root = inflater.inflate(R.layout.activity_posted, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostedBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.activity_posted_tag_label;
      TextView activityPostedTagLabel = rootView.findViewById(id);
      if (activityPostedTagLabel == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etTopicTitle;
      EditText etTopicTitle = rootView.findViewById(id);
      if (etTopicTitle == null) {
        break missingId;
      }

      id = R.id.localGridView;
      // The findViewById result is cast to the local's type. A view under this id of another class
      // throws ClassCastException rather than reaching the missing-view error.
      MsgGridView localGridView = rootView.findViewById(id);
      if (localGridView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root itself must be a LinearLayout for
      // this cast.
      return new ActivityPostedBinding((LinearLayout) rootView, activityPostedTagLabel,
          etContent, etTopicTitle, localGridView);
    }
    // Only the first missing id is reported, because the break skipped every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
