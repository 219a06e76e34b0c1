/*
 * Wraps the fg_youzanmainshop layout, two ImageViews and three TextViews under a LinearLayout
 * root. inflate builds the tree and calls bind, which looks up each of the five views by ID in a
 * fixed order and builds the binding only when all are found; otherwise it throws naming the first
 * one absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class FgYouzanmainshopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView backHomeBtn;

  @NonNull
  public final ImageView fgYouzanmainshopShare;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final TextView tvFgYouzanmainshopTitle;

  private FgYouzanmainshopBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView backHomeBtn, @NonNull ImageView fgYouzanmainshopShare,
      @NonNull TextView titleTop, @NonNull TextView tvFgYouzanmainshopTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.backHomeBtn = backHomeBtn;
    this.fgYouzanmainshopShare = fgYouzanmainshopShare;
    this.titleTop = titleTop;
    this.tvFgYouzanmainshopTitle = tvFgYouzanmainshopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgYouzanmainshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgYouzanmainshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params; the root is added to it below just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fg_youzanmainshop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgYouzanmainshopBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Lookups run back_btn, back_home_btn, fg_youzanmainshop_share, title_top,
    // tv_fg_youzanmainshop_title; reordering them changes which ID a layout with several missing
    // views reports.
    missingId: {
      id = R.id.back_btn;
      // findViewById's result is cast to the variable's type, so a view of another class under
      // this ID throws ClassCastException rather than taking the break.
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_home_btn;
      TextView backHomeBtn = rootView.findViewById(id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.fg_youzanmainshop_share;
      ImageView fgYouzanmainshopShare = rootView.findViewById(id);
      if (fgYouzanmainshopShare == null) {
        break missingId;
      }

      id = R.id.title_top;
      TextView titleTop = rootView.findViewById(id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.tv_fg_youzanmainshop_title;
      TextView tvFgYouzanmainshopTitle = rootView.findViewById(id);
      if (tvFgYouzanmainshopTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FgYouzanmainshopBinding((LinearLayout) rootView, backBtn, backHomeBtn,
          fgYouzanmainshopShare, titleTop, tvFgYouzanmainshopTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
