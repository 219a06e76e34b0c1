/*
 * Binds the activity_activity_web layout: a RelativeLayout root plus a Button, a LinearLayout
 * title bar and a ZLJChildBrowserLayout, exposed as button, title and webView. bind finds the
 * three views in that order and stops at the first one that is absent, throwing
 * NullPointerException with its resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;

public final class ActivityActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ZLJChildBrowserLayout webView;

  private ActivityActivityWebBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityActivityWebButton, @NonNull LinearLayout activityActivityWebTitle,
      @NonNull ZLJChildBrowserLayout activityActivityWebView) {
    this.root = rootView;
    this.button = activityActivityWebButton;
    this.title = activityActivityWebTitle;
    this.webView = activityActivityWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, so parent must be non-null
    // in that case.
    View root = inflater.inflate(R.layout.activity_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first; if the button is missing, the title and web view are never
      // searched and the message names the button's id.
      id = R.id.activity_activity_web_button;
      Button activityActivityWebButton = rootView.findViewById(id);
      if (activityActivityWebButton == null) {
        break missingId;
      }

      id = R.id.activity_activity_web_title;
      LinearLayout activityActivityWebTitle = rootView.findViewById(id);
      if (activityActivityWebTitle == null) {
        break missingId;
      }

      // The browser layout is found the same way as the plain widgets; a view of another class
      // under this id would make the assignment throw ClassCastException.
      id = R.id.activity_activity_web_view;
      ZLJChildBrowserLayout activityActivityWebView = rootView.findViewById(id);
      if (activityActivityWebView == null) {
        break missingId;
      }

      // All three views were found; the root is cast to RelativeLayout.
      return new ActivityActivityWebBinding((RelativeLayout) rootView, activityActivityWebButton,
          activityActivityWebTitle, activityActivityWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
