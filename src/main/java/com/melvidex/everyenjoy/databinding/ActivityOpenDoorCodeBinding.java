/*
 * Wraps the activity_open_door_code layout so callers reach its root RelativeLayout and eight
 * child views through typed final fields. Both inflate overloads build the view tree and pass it
 * to bind. bind finds each child by id in a fixed order and stops at the first one that is absent.
 * The private constructor runs only after every lookup has succeeded, so an existing binding never
 * holds a null field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityOpenDoorCodeBinding implements ViewBinding {
  /**
   * This is the same view that bind received, and getRoot returns it unchanged. It must be a
   * RelativeLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView backHomeBtn;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final ImageView doorCodeImg;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView topView;

  @NonNull
  public final TextView tvFgYouzanmainshopTitle;

  private ActivityOpenDoorCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView backHomeBtn, @NonNull TextView communityName,
      @NonNull ImageView doorCodeImg, @NonNull RelativeLayout header, @NonNull TextView tip,
      @NonNull TextView topView, @NonNull TextView tvFgYouzanmainshopTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backHomeBtn = backHomeBtn;
    this.communityName = communityName;
    this.doorCodeImg = doorCodeImg;
    this.header = header;
    this.tip = tip;
    this.topView = topView;
    this.tvFgYouzanmainshopTitle = tvFgYouzanmainshopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenDoorCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root takes no layout params from a container and is attached
    // nowhere, so the caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenDoorCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent only supplies layout params, and the manual addView below does
    // any attaching.
    View root = inflater.inflate(R.layout.activity_open_door_code, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and it then needs a non-null parent
      // or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenDoorCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Each break skips the return and jumps to the error path, with id still holding the id whose
    // lookup came back null.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_home_btn;
      TextView backHomeBtn = rootView.findViewById(id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.door_code_img;
      ImageView doorCodeImg = rootView.findViewById(id);
      if (doorCodeImg == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.top_view;
      TextView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_fg_youzanmainshop_title;
      TextView tvFgYouzanmainshopTitle = rootView.findViewById(id);
      if (tvFgYouzanmainshopTitle == null) {
        break missingId;
      }

      return new ActivityOpenDoorCodeBinding((RelativeLayout) rootView, backBtn, backHomeBtn,
          communityName, doorCodeImg, header, tip, topView, tvFgYouzanmainshopTitle);
    }
    // Converts the numeric id to its full resource name so the message names the first missing
    // view. If only back_home_btn is absent, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
