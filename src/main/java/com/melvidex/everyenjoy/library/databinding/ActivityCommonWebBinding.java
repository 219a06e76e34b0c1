/*
 * Binds the activity_common_web layout, whose LinearLayout root holds one BrowserLayout from the
 * library's base widgets. The inflate overloads inflate that layout and hand the result to bind.
 * Bind looks the BrowserLayout up by common_web_browser_layout and either returns the filled
 * holder or throws with the missing name.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BrowserLayout browserLayout;

  private ActivityCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull BrowserLayout commonWebBrowserLayout) {
    this.root = rootView;
    this.browserLayout = commonWebBrowserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the flag only decides whether addView is called
    // next, and with true a null parent fails there.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.common_web_browser_layout;
      // findViewById infers BrowserLayout from the assignment, so a view with this id but another
      // class would throw ClassCastException rather than be reported as missing.
      BrowserLayout commonWebBrowserLayout = rootView.findViewById(id);
      if (commonWebBrowserLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new ActivityCommonWebBinding((LinearLayout) rootView, commonWebBrowserLayout);
    }
    // Builds the message from the resource name of the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
