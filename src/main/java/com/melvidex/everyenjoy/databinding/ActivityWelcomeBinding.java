/*
 * Wraps the welcome screen's inflated view tree and holds a typed reference to its pager, so
 * callers reach the pager without their own lookups. Either inflate method builds the tree from
 * R.layout.activity_welcome and hands it to bind, which finds the pager by id and throws if it is
 * absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerWelcome;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerWelcome) {
    this.rootView = rootView;
    this.pagerWelcome = pagerWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent, while
    // false keeps the root detached. When attachToParent is true the add happens next, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.pagerWelcome;
      ViewPager pagerWelcome = rootView.findViewById(id);
      if (pagerWelcome == null) {
        break missingId;
      }
      return new ActivityWelcomeBinding((RelativeLayout) rootView, pagerWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
