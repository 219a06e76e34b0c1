/*
 * Inflates the camera layout and hands out typed, final references to its RelativeLayout root and
 * eight child views found by ID. Both inflate overloads end in bind. bind looks up each child,
 * checks that it is present and only then calls the private constructor, so every instance holds
 * only non-null views. Instances keep no other state, and nothing reassigns the fields after
 * construction.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class CameraBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, and typed as RelativeLayout because bind casts the root to
   * that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout zxingContainer;

  @NonNull
  public final ImageView currentPlotIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView rightText;

  /**
   * Private, so instances come only from bind after all eight lookups have found a view.
   */
  private CameraBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout zxingContainer,
      @NonNull ImageView currentPlotIcon, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout menuLayout,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.zxingContainer = zxingContainer;
    this.currentPlotIcon = currentPlotIcon;
    this.rightIcon = rightIcon;
    this.backLayout = backLayout;
    this.menuLayout = menuLayout;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.rightText = rightText;
  }

  /**
   * The root is the view to place in a window or parent hierarchy; every other field is a view
   * found under it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in a fixed order, and id keeps the ID of the first view that is absent, so when
    // several are missing only that first one is reported.
    missingId: {
      id = R.id.fl_zxing_container;
      // findViewById searches rootView and its descendants. A view found under this ID with a type
      // other than FrameLayout fails at this assignment with ClassCastException, before the null
      // check.
      FrameLayout zxingContainer = rootView.findViewById(id);
      if (zxingContainer == null) {
        break missingId;
      }

      id = R.id.ivCallCurrentPlot;
      ImageView currentPlotIcon = rootView.findViewById(id);
      if (currentPlotIcon == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.layoutBack;
      RelativeLayout backLayout = rootView.findViewById(id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      RelativeLayout menuLayout = rootView.findViewById(id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new CameraBinding((RelativeLayout) rootView, zxingContainer, currentPlotIcon,
          rightIcon, backLayout, menuLayout, toolbar, toolbarTitle, rightText);
    }
    // getResourceName gives the full package:type/entry name of the ID, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Whichever view is missing, callers see the same NullPointerException type, with only the
    // message telling them apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
