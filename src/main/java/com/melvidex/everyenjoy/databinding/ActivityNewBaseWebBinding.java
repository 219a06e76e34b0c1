/*
 * Binds the activity_new_base_web layout: a LinearLayout root holding one BrowserLayout under
 * R.id.activity_new_base_web_browser, exposed as browser. inflate creates the views and hands the
 * root to bind. bind looks the browser up and throws NullPointerException naming the ID if it is
 * absent, so a returned binding never has a null browser.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;

public final class ActivityNewBaseWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BrowserLayout browser;

  private ActivityNewBaseWebBinding(@NonNull LinearLayout rootView,
      @NonNull BrowserLayout activityNewBaseWebBrowser) {
    this.root = rootView;
    this.browser = activityNewBaseWebBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params; the
    // optional addView below then attaches it once, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_new_base_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBaseWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activity_new_base_web_browser;
      BrowserLayout activityNewBaseWebBrowser = rootView.findViewById(id);
      if (activityNewBaseWebBrowser == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than producing a binding.
      return new ActivityNewBaseWebBinding((LinearLayout) rootView, activityNewBaseWebBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
