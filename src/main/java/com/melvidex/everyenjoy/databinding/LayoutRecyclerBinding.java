/*
 * Gives typed access to the four child views of the layout_recycler layout, whose root must be a
 * LinearLayout. Either inflate overload loads the layout and hands the root to bind, which looks
 * up each child by id and builds the holder. Bind can also be called directly on a view inflated
 * elsewhere. Every field is final and set once, so the holder keeps the views found at bind time.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

public final class LayoutRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout refreshBottom;

  @NonNull
  public final FrameLayout refreshTop;

  @NonNull
  public final ImageView recyclerBg;

  @NonNull
  public final SwipeRecyclerView recyclerContent;

  private LayoutRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityRefreshRecyclerBottom,
      @NonNull FrameLayout activityRefreshRecyclerTop, @NonNull ImageView layoutRecyclerBg,
      @NonNull SwipeRecyclerView layoutRecyclerContent) {
    this.rootView = rootView;
    this.refreshBottom = activityRefreshRecyclerBottom;
    this.refreshTop = activityRefreshRecyclerTop;
    this.recyclerBg = layoutRecyclerBg;
    this.recyclerContent = layoutRecyclerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed; no lookup after the first missing view is made.
    missingId: {
      id = R.id.activity_refresh_recycler_bottom;
      FrameLayout activityRefreshRecyclerBottom = rootView.findViewById(id);
      if (activityRefreshRecyclerBottom == null) {
        break missingId;
      }

      id = R.id.activity_refresh_recycler_top;
      FrameLayout activityRefreshRecyclerTop = rootView.findViewById(id);
      if (activityRefreshRecyclerTop == null) {
        break missingId;
      }

      id = R.id.layout_recycler_bg;
      ImageView layoutRecyclerBg = rootView.findViewById(id);
      if (layoutRecyclerBg == null) {
        break missingId;
      }

      id = R.id.layout_recycler_content;
      SwipeRecyclerView layoutRecyclerContent = rootView.findViewById(id);
      if (layoutRecyclerContent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new LayoutRecyclerBinding((LinearLayout) rootView, activityRefreshRecyclerBottom,
          activityRefreshRecyclerTop, layoutRecyclerBg, layoutRecyclerContent);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
