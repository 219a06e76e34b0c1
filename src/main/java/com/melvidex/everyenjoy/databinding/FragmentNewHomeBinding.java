/*
 * Gives typed access to the views of the fragment_new_home layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up nine child views by id in a fixed order
 * and either hands them all to the private constructor or throws, naming the first id it could not
 * find. The object only stores what bind found, and getRoot returns the LinearLayout that bind
 * received.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentNewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once by the constructor, so it keeps pointing at the
   * same view even if the tree is changed later.
   */
  @NonNull
  public final SwipeRecyclerView fragmentNewHomeContent;

  @NonNull
  public final ImageView fragmentNewHomeHotLine;

  @NonNull
  public final ImageView fragmentNewHomeNotice;

  @NonNull
  public final ImageView fragmentNewHomeRed;

  @NonNull
  public final ImageView fragmentNewHomeScan;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View fragmentNewHomeTemp;

  @NonNull
  public final Toolbar fragmentNewHomeToolbar;

  @NonNull
  public final RelativeLayout fragmentNewHomeToolbarBack;

  @NonNull
  public final CollapsingToolbarLayout fragmentNewHomeToolbarLayout;

  private FragmentNewHomeBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentNewHomeContent, @NonNull ImageView fragmentNewHomeHotLine,
      @NonNull ImageView fragmentNewHomeNotice, @NonNull ImageView fragmentNewHomeRed,
      @NonNull ImageView fragmentNewHomeScan, @NonNull View fragmentNewHomeTemp,
      @NonNull Toolbar fragmentNewHomeToolbar, @NonNull RelativeLayout fragmentNewHomeToolbarBack,
      @NonNull CollapsingToolbarLayout fragmentNewHomeToolbarLayout) {
    this.rootView = rootView;
    this.fragmentNewHomeContent = fragmentNewHomeContent;
    this.fragmentNewHomeHotLine = fragmentNewHomeHotLine;
    this.fragmentNewHomeNotice = fragmentNewHomeNotice;
    this.fragmentNewHomeRed = fragmentNewHomeRed;
    this.fragmentNewHomeScan = fragmentNewHomeScan;
    this.fragmentNewHomeTemp = fragmentNewHomeTemp;
    this.fragmentNewHomeToolbar = fragmentNewHomeToolbar;
    this.fragmentNewHomeToolbarBack = fragmentNewHomeToolbarBack;
    this.fragmentNewHomeToolbarLayout = fragmentNewHomeToolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to build layout params for, so the layout_
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that parent type, while false
    // keeps the inflater from attaching; attaching is done by addView just below. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The checks stop at the first null, so only one missing id is reported: if both the toolbar
    // and the toolbar layout were absent, the message names fragment_new_home_toolbar, because it
    // is checked first.
    missingId: {
      id = R.id.fragment_new_home_content;
      // findViewById searches rootView and its descendants. The result is cast to the local's type
      // on assignment, so a view with this id but a different class throws ClassCastException
      // instead of taking the missing-id path.
      SwipeRecyclerView fragmentNewHomeContent = rootView.findViewById(id);
      if (fragmentNewHomeContent == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_hot_line;
      ImageView fragmentNewHomeHotLine = rootView.findViewById(id);
      if (fragmentNewHomeHotLine == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_notice;
      ImageView fragmentNewHomeNotice = rootView.findViewById(id);
      if (fragmentNewHomeNotice == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_red;
      ImageView fragmentNewHomeRed = rootView.findViewById(id);
      if (fragmentNewHomeRed == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_scan;
      ImageView fragmentNewHomeScan = rootView.findViewById(id);
      if (fragmentNewHomeScan == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_temp;
      View fragmentNewHomeTemp = rootView.findViewById(id);
      if (fragmentNewHomeTemp == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_toolbar;
      Toolbar fragmentNewHomeToolbar = rootView.findViewById(id);
      if (fragmentNewHomeToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_toolbar_back;
      RelativeLayout fragmentNewHomeToolbarBack = rootView.findViewById(id);
      if (fragmentNewHomeToolbarBack == null) {
        break missingId;
      }

      id = R.id.fragment_new_home_toolbar_layout;
      CollapsingToolbarLayout fragmentNewHomeToolbarLayout = rootView.findViewById(id);
      if (fragmentNewHomeToolbarLayout == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException even
      // after all children were found.
      return new FragmentNewHomeBinding((LinearLayout) rootView, fragmentNewHomeContent,
          fragmentNewHomeHotLine, fragmentNewHomeNotice, fragmentNewHomeRed, fragmentNewHomeScan,
          fragmentNewHomeTemp, fragmentNewHomeToolbar, fragmentNewHomeToolbarBack,
          fragmentNewHomeToolbarLayout);
    }
    // Reached only through a break, so id still holds the constant that failed. getResourceName
    // turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
