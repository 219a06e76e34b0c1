/*
 * Binds a toolbar layout whose root is a LinearLayout that holds nine required child views: a
 * Toolbar, two ImageViews, three RelativeLayouts, an EditText and two TextViews. The inflate
 * overloads create the layout detached, attach it only on request, and then call bind. bind finds
 * each child by id in a fixed order and builds the binding only if all are present. If one is
 * missing it throws an exception naming the first missing id.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class Toolbar2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar commonToolbar;

  @NonNull
  public final ImageView ivCallCurrentPlot;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutBack;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final EditText toolbarEtTitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvRight;

  private Toolbar2Binding(@NonNull LinearLayout rootView, @NonNull Toolbar commonToolbar,
      @NonNull ImageView ivCallCurrentPlot, @NonNull ImageView ivRight,
      @NonNull RelativeLayout layoutBack, @NonNull RelativeLayout layoutMenu,
      @NonNull RelativeLayout parentLayout, @NonNull EditText toolbarEtTitle,
      @NonNull TextView toolbarTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.commonToolbar = commonToolbar;
    this.ivCallCurrentPlot = ivCallCurrentPlot;
    this.ivRight = ivRight;
    this.layoutBack = layoutBack;
    this.layoutMenu = layoutMenu;
    this.parentLayout = parentLayout;
    this.toolbarEtTitle = toolbarEtTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Toolbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without adding it.
    // addView below then attaches it, so attachToParent true requires a non-null parent. The
    // one-argument overload passes null and false, which leaves the view unattached.
    View root = inflater.inflate(R.layout.toolbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Toolbar2Binding bind(@NonNull View rootView) {
    // holds the id of the view currently looked up, reported if it is missing
    int commonToolbar = R.id.common_toolbar;

    // Each lookup assigns its id to the shared int inside the call, then breaks out on null. For
    // example, if common_toolbar and ivCallCurrentPlot are found but ivRight is not, the int holds
    // R.id.ivRight, and the lookups after it never run.
    missingId: {
      Toolbar commonToolbarToolbar = (Toolbar) rootView.findViewById(commonToolbar);
      if (commonToolbarToolbar == null) {
        break missingId;
      }

      ImageView ivCallCurrentPlot = (ImageView) rootView.findViewById(commonToolbar = R.id.ivCallCurrentPlot);
      if (ivCallCurrentPlot == null) {
        break missingId;
      }

      ImageView ivRight = (ImageView) rootView.findViewById(commonToolbar = R.id.ivRight);
      if (ivRight == null) {
        break missingId;
      }

      RelativeLayout layoutBack = (RelativeLayout) rootView.findViewById(commonToolbar = R.id.layoutBack);
      if (layoutBack == null) {
        break missingId;
      }

      RelativeLayout layoutMenu = (RelativeLayout) rootView.findViewById(commonToolbar = R.id.layoutMenu);
      if (layoutMenu == null) {
        break missingId;
      }

      RelativeLayout parentLayout = (RelativeLayout) rootView.findViewById(commonToolbar = R.id.parent_layout);
      if (parentLayout == null) {
        break missingId;
      }

      EditText toolbarEtTitle = (EditText) rootView.findViewById(commonToolbar = R.id.toolbar_et_title);
      if (toolbarEtTitle == null) {
        break missingId;
      }

      TextView toolbarTitle = (TextView) rootView.findViewById(commonToolbar = R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      TextView tvRight = (TextView) rootView.findViewById(commonToolbar = R.id.tvRight);
      if (tvRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine children are found. A root of another
      // type therefore throws ClassCastException here, not the missing-view exception.
      return new Toolbar2Binding((LinearLayout) rootView, commonToolbarToolbar, ivCallCurrentPlot, ivRight, layoutBack, layoutMenu, parentLayout, toolbarEtTitle, toolbarTitle, tvRight);
    }
    // The message uses the resource name of the one id that failed. If several views are missing,
    // only the earliest in lookup order is reported.
    String resourceName = rootView.getResources().getResourceName(commonToolbar);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
