/*
 * Binds the fragment_home layout, whose RelativeLayout root holds twelve required views, among
 * them a RecyclerView, a NestedScrollView, a SwipeRefreshLayout and a SwitcherView. inflate
 * creates the tree and delegates to bind. bind looks up each id in a fixed order and either builds
 * the binding or throws for the first id it cannot find. Every binding returned by any factory
 * therefore has all twelve fields non-null, so callers need no null checks.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.widget.SwitcherView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adsBody;

  /**
   * Found under R.id.fragment_home_grid; the field name differs from the id.
   */
  @NonNull
  public final RecyclerView homeGrid;

  /**
   * Found under R.id.homeScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found under R.id.ivCallCurrentPlot; noticeIcon comes from R.id.ivToNotice.
   */
  @NonNull
  public final ImageView callPlotIcon;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final LinearLayout meScoreLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwitcherView switcherView;

  /**
   * Found under R.id.title, not title_top; the title_top view is stored in titleTop.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final TextView currentPlotName;

  /**
   * Several parameters share a type: three RelativeLayouts, two LinearLayouts, two ImageViews and
   * two TextViews. Swapping two of them would still compile but store the wrong views, so this
   * order must match the arguments in bind.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adsBody,
      @NonNull RecyclerView homeGrid, @NonNull NestedScrollView scrollView,
      @NonNull ImageView callPlotIcon, @NonNull ImageView noticeIcon,
      @NonNull LinearLayout meScoreLayout, @NonNull RelativeLayout phoneLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull SwitcherView switcherView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTop,
      @NonNull TextView currentPlotName) {
    this.rootView = rootView;
    this.adsBody = adsBody;
    this.homeGrid = homeGrid;
    this.scrollView = scrollView;
    this.callPlotIcon = callPlotIcon;
    this.noticeIcon = noticeIcon;
    this.meScoreLayout = meScoreLayout;
    this.phoneLayout = phoneLayout;
    this.swipeRefresh = swipeRefresh;
    this.switcherView = switcherView;
    this.titleLayout = titleLayout;
    this.titleTop = titleTop;
    this.currentPlotName = currentPlotName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the fragment_home root itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must pass a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing view for the error message.
    int id;
    // A break sets id and jumps past the return to the throw. A normal finish returns a full
    // binding, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups follow field order, and the message names the earliest miss. For example, a layout
      // lacking both swipe_refresh and tvCurrentPlotName reports swipe_refresh.
      LinearLayout adsBody = rootView.findViewById(R.id.ads_body);
      if (adsBody == null) {
        id = R.id.ads_body;
        break missingId;
      }

      RecyclerView homeGrid = rootView.findViewById(R.id.fragment_home_grid);
      if (homeGrid == null) {
        id = R.id.fragment_home_grid;
        break missingId;
      }

      NestedScrollView scrollView = rootView.findViewById(R.id.homeScrollView);
      if (scrollView == null) {
        id = R.id.homeScrollView;
        break missingId;
      }

      ImageView callPlotIcon = rootView.findViewById(R.id.ivCallCurrentPlot);
      if (callPlotIcon == null) {
        id = R.id.ivCallCurrentPlot;
        break missingId;
      }

      ImageView noticeIcon = rootView.findViewById(R.id.ivToNotice);
      if (noticeIcon == null) {
        id = R.id.ivToNotice;
        break missingId;
      }

      // The same id is looked up in FragmentMineBinding. R.id values are app-wide, but
      // findViewById searches only this root's subtree, so it finds this layout's view.
      LinearLayout meScoreLayout = rootView.findViewById(R.id.layoutMeScore);
      if (meScoreLayout == null) {
        id = R.id.layoutMeScore;
        break missingId;
      }

      RelativeLayout phoneLayout = rootView.findViewById(R.id.layoutPhone);
      if (phoneLayout == null) {
        id = R.id.layoutPhone;
        break missingId;
      }

      SwipeRefreshLayout swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
      if (swipeRefresh == null) {
        id = R.id.swipe_refresh;
        break missingId;
      }

      SwitcherView switcherView = rootView.findViewById(R.id.switcherView);
      if (switcherView == null) {
        id = R.id.switcherView;
        break missingId;
      }

      RelativeLayout titleLayout = rootView.findViewById(R.id.title);
      if (titleLayout == null) {
        id = R.id.title;
        break missingId;
      }

      TextView titleTop = rootView.findViewById(R.id.title_top);
      if (titleTop == null) {
        id = R.id.title_top;
        break missingId;
      }

      TextView currentPlotName = rootView.findViewById(R.id.tvCurrentPlotName);
      if (currentPlotName == null) {
        id = R.id.tvCurrentPlotName;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. The argument order
      // mirrors the constructor's parameters.
      return new FragmentHomeBinding((RelativeLayout) rootView, adsBody, homeGrid, scrollView,
          callPlotIcon, noticeIcon, meScoreLayout, phoneLayout, swipeRefresh, switcherView,
          titleLayout, titleTop, currentPlotName);
    }
    // Converts the numeric id into its resource name, so the exception shows a readable id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
