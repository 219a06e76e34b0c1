/*
 * Binds the tab_title_layout layout, a RelativeLayout holding two TextViews found by the IDs
 * tab_red_point_tv and tv_title. bind looks them up in that order and throws a
 * NullPointerException naming the first absent ID; otherwise it builds the binding with the root
 * cast to RelativeLayout. Each inflate overload ends in bind, so a layout mismatch shows up when
 * the view is inflated, not when a field is used later.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * ViewBinding for {@code tab_title_layout.xml}.
 */
@SuppressWarnings("unused")
public final class TabTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tabRedPointTv;

  @NonNull
  public final TextView tvTitle;

  private TabTitleLayoutBinding(@NonNull RelativeLayout root, @NonNull TextView tabRedPointTv,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tabRedPointTv = tabRedPointTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_title_layout, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tab_red_point_tv;
      TextView tabRedPointTv = rootView.findViewById(id);
      if (tabRedPointTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeeded, so neither public field is ever
      // null.
      return new TabTitleLayoutBinding((RelativeLayout) rootView, tabRedPointTv, tvTitle);
    }
    // If tv_title is missing but tab_red_point_tv is present, id was last set to R.id.tv_title, so
    // that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
