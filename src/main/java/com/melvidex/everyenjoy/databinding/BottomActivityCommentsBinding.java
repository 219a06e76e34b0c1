/*
 * Binds the comment bar, exposing its EditText as bottomActivityCommentsEdit and a LinearLayout as
 * bottomActivityCommentsPost. inflate builds R.layout.bottom_activity_comments, optionally adds it
 * to a parent, and passes it to bind. bind resolves both ids in order and either returns the
 * binding or throws.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class BottomActivityCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bottomActivityCommentsEdit;

  @NonNull
  public final LinearLayout bottomActivityCommentsPost;

  private BottomActivityCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText bottomActivityCommentsEdit,
      @NonNull LinearLayout bottomActivityCommentsPost) {
    this.rootView = rootView;
    this.bottomActivityCommentsEdit = bottomActivityCommentsEdit;
    this.bottomActivityCommentsPost = bottomActivityCommentsPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it,
    // which leaves the attach to addView.
    View root = inflater.inflate(R.layout.bottom_activity_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomActivityCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.bottom_activity_comments_edit;
      EditText bottomActivityCommentsEdit = rootView.findViewById(id);
      if (bottomActivityCommentsEdit == null) {
        break missingId;
      }
      // The post view is looked up as a LinearLayout. If the layout puts a different view class
      // under this id, the assignment throws ClassCastException instead of reaching the
      // missing-view message.
      id = R.id.bottom_activity_comments_post;
      LinearLayout bottomActivityCommentsPost = rootView.findViewById(id);
      if (bottomActivityCommentsPost == null) {
        break missingId;
      }
      return new BottomActivityCommentsBinding((LinearLayout) rootView, bottomActivityCommentsEdit,
          bottomActivityCommentsPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
