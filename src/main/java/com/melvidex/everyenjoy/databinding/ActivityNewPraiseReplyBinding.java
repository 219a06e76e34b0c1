/*
 * Binds the activity_new_praise_reply layout: a LinearLayout root holding one RecyclerView under
 * R.id.activity_new_praise_reply_content, exposed as content. Either inflate overload inflates the
 * layout and hands the root to bind. bind returns a binding only when the RecyclerView is found;
 * otherwise it throws NullPointerException naming the missing ID.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityNewPraiseReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView content;

  private ActivityNewPraiseReplyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityNewPraiseReplyContent) {
    this.root = rootView;
    this.content = activityNewPraiseReplyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewPraiseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPraiseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done once below when
    // requested, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_praise_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPraiseReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_new_praise_reply_content;
      RecyclerView activityNewPraiseReplyContent = rootView.findViewById(id);
      if (activityNewPraiseReplyContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException instead of returning a binding.
      return new ActivityNewPraiseReplyBinding((LinearLayout) rootView, activityNewPraiseReplyContent);
    }
    // id still holds the content ID here, so the message ends in
    // id/activity_new_praise_reply_content, in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
