/*
 * Holds the inflated web screen root together with its ZLJChildBrowserLayout, reached through
 * inflate or bind. inflate builds the tree from R.layout.activity_zljweb and delegates to bind,
 * which resolves the one child by id and either returns the binding or throws.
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
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;

public final class ActivityZljwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZLJChildBrowserLayout zljBrowserLayout;

  private ActivityZljwebBinding(@NonNull LinearLayout rootView,
      @NonNull ZLJChildBrowserLayout zljBrowserLayout) {
    this.rootView = rootView;
    this.zljBrowserLayout = zljBrowserLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZljwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZljwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zljweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZljwebBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the throw below. A successful lookup
    // leaves through the return inside the block, so the throw runs only when a view is missing.
    missingId:
    {
      id = R.id.zljBrowserLayout;
      ZLJChildBrowserLayout zljBrowserLayout = rootView.findViewById(id);
      if (zljBrowserLayout == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other root type ends in a
      // ClassCastException rather than the missing-view message.
      return new ActivityZljwebBinding((LinearLayout) rootView, zljBrowserLayout);
    }
    // id still holds the lookup that failed, so the message names it, e.g. "...:
    // com.melvidex.everyenjoy:id/zljBrowserLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
