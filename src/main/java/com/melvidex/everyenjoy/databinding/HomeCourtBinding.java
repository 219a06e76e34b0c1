/*
 * Gives typed access to the home_court layout, whose root is a RelativeLayout rather than a
 * LinearLayout. inflate builds the tree and passes the root to bind, which looks up ten required
 * descendants by ID in a fixed order. bind returns a binding only if every lookup succeeds. The
 * fields form a blue and a red set of click, count and win views, plus a blue progress view, a
 * description text and two RelativeLayout containers. A missing view ends bind with a
 * NullPointerException naming the first absent ID.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.gardatro.viewfractory.view.HorizontalProgress;

public final class HomeCourtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCourtBlueClick;

  @NonNull
  public final TextView itemCourtBlueCount;

  /**
   * Typed as HorizontalProgress from an external view library; findViewById casts to that type, so
   * the element with this ID must be that class or a subclass.
   */
  @NonNull
  public final HorizontalProgress itemCourtBlueProgress;

  @NonNull
  public final ImageView itemCourtBlueWin;

  /**
   * This field and itemCourtWinLayout are RelativeLayouts found inside the RelativeLayout root;
   * each needs its own ID in the layout.
   */
  @NonNull
  public final RelativeLayout itemCourtCenterLayout;

  @NonNull
  public final TextView itemCourtDes;

  /**
   * The red set matches the blue click, count and win views but has no progress field, so only
   * blue carries a HorizontalProgress.
   */
  @NonNull
  public final ImageView itemCourtRedClick;

  @NonNull
  public final TextView itemCourtRedCount;

  @NonNull
  public final ImageView itemCourtRedWin;

  @NonNull
  public final RelativeLayout itemCourtWinLayout;

  /**
   * Arguments are positional, with ImageViews and TextViews alternating. Reordering them in the
   * call at the end of bind would compile and wire fields to the wrong views.
   */
  private HomeCourtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemCourtBlueClick,
      @NonNull TextView itemCourtBlueCount, @NonNull HorizontalProgress itemCourtBlueProgress,
      @NonNull ImageView itemCourtBlueWin, @NonNull RelativeLayout itemCourtCenterLayout,
      @NonNull TextView itemCourtDes, @NonNull ImageView itemCourtRedClick,
      @NonNull TextView itemCourtRedCount, @NonNull ImageView itemCourtRedWin,
      @NonNull RelativeLayout itemCourtWinLayout) {
    this.rootView = rootView;
    this.itemCourtBlueClick = itemCourtBlueClick;
    this.itemCourtBlueCount = itemCourtBlueCount;
    this.itemCourtBlueProgress = itemCourtBlueProgress;
    this.itemCourtBlueWin = itemCourtBlueWin;
    this.itemCourtCenterLayout = itemCourtCenterLayout;
    this.itemCourtDes = itemCourtDes;
    this.itemCourtRedClick = itemCourtRedClick;
    this.itemCourtRedCount = itemCourtRedCount;
    this.itemCourtRedWin = itemCourtRedWin;
    this.itemCourtWinLayout = itemCourtWinLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCourtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. bind always gets the
    // layout root, and attaching happens below.
    View root = inflater.inflate(R.layout.home_court, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCourtBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run blue click, blue count, blue progress, blue win, center layout, description,
    // then the red views and the win layout. id keeps the first one that returns null.
    missingId: {
      id = R.id.item_court_blue_click;
      ImageView itemCourtBlueClick = rootView.findViewById(id);
      if (itemCourtBlueClick == null) {
        break missingId;
      }

      id = R.id.item_court_blue_count;
      TextView itemCourtBlueCount = rootView.findViewById(id);
      if (itemCourtBlueCount == null) {
        break missingId;
      }

      id = R.id.item_court_blue_progress;
      HorizontalProgress itemCourtBlueProgress = rootView.findViewById(id);
      if (itemCourtBlueProgress == null) {
        break missingId;
      }

      id = R.id.item_court_blue_win;
      ImageView itemCourtBlueWin = rootView.findViewById(id);
      if (itemCourtBlueWin == null) {
        break missingId;
      }

      id = R.id.item_court_center_layout;
      RelativeLayout itemCourtCenterLayout = rootView.findViewById(id);
      if (itemCourtCenterLayout == null) {
        break missingId;
      }

      id = R.id.item_court_des;
      TextView itemCourtDes = rootView.findViewById(id);
      if (itemCourtDes == null) {
        break missingId;
      }

      // The red lookups start only after every blue view, the center layout and the description
      // were found. With blue_win and red_count both missing, the message names blue_win.
      id = R.id.item_court_red_click;
      ImageView itemCourtRedClick = rootView.findViewById(id);
      if (itemCourtRedClick == null) {
        break missingId;
      }

      id = R.id.item_court_red_count;
      TextView itemCourtRedCount = rootView.findViewById(id);
      if (itemCourtRedCount == null) {
        break missingId;
      }

      id = R.id.item_court_red_win;
      ImageView itemCourtRedWin = rootView.findViewById(id);
      if (itemCourtRedWin == null) {
        break missingId;
      }

      id = R.id.item_court_win_layout;
      RelativeLayout itemCourtWinLayout = rootView.findViewById(id);
      if (itemCourtWinLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; passing a LinearLayout-rooted tree throws
      // ClassCastException here after the ten lookups.
      return new HomeCourtBinding((RelativeLayout) rootView, itemCourtBlueClick, itemCourtBlueCount,
          itemCourtBlueProgress, itemCourtBlueWin, itemCourtCenterLayout, itemCourtDes,
          itemCourtRedClick, itemCourtRedCount, itemCourtRedWin, itemCourtWinLayout);
    }
    // Reached only through a break; getResourceName gives the full name of the missing ID, for
    // example one ending in item_court_red_win.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
