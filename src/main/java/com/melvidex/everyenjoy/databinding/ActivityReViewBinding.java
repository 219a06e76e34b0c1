/*
 * Gives typed access to the activity_re_view layout: a root RelativeLayout holding one
 * MyVideoView. inflate builds the tree, and bind resolves the video view, throwing with its
 * resource name if it is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.video.MyVideoView;

public final class ActivityReViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyVideoView activityReViewVideo;

  private ActivityReViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MyVideoView activityReViewVideo) {
    this.rootView = rootView;
    this.activityReViewVideo = activityReViewVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root for bind. attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_re_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path can only report activity_re_view_video. A root that is
    // not a RelativeLayout fails at the cast instead.
    missingId: {
      id = R.id.activity_re_view_video;
      MyVideoView activityReViewVideo = rootView.findViewById(id);
      if (activityReViewVideo == null) {
        break missingId;
      }

      return new ActivityReViewBinding((RelativeLayout) rootView, activityReViewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
