/*
 * Binds the item_court layout, which has a RelativeLayout root, to ten typed child views. Callers
 * get a binding from inflate, which inflates detached, optionally adds the root to the parent and
 * then calls bind, or they call bind directly on an existing root. bind looks up the children in a
 * fixed order and stops at the first one that is missing, so either all ten fields are set or no
 * binding is returned.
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

public final class ItemCourtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The blue and red sides each have a click image, a count text and a win image, and only the
   * blue side has a HorizontalProgress.
   */
  @NonNull
  public final ImageView blueClick;

  @NonNull
  public final TextView blueCount;

  @NonNull
  public final HorizontalProgress blueProgress;

  @NonNull
  public final ImageView blueWin;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView redClick;

  @NonNull
  public final TextView redCount;

  @NonNull
  public final ImageView redWin;

  @NonNull
  public final RelativeLayout winLayout;

  /**
   * The constructor is private, so every instance comes from bind, which only reaches it after
   * each lookup has returned a view.
   */
  private ItemCourtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemCourtBlueClick,
      @NonNull TextView itemCourtBlueCount, @NonNull HorizontalProgress itemCourtBlueProgress,
      @NonNull ImageView itemCourtBlueWin,
      @NonNull RelativeLayout itemCourtCenterLayout, @NonNull TextView itemCourtDes,
      @NonNull ImageView itemCourtRedClick, @NonNull TextView itemCourtRedCount,
      @NonNull ImageView itemCourtRedWin,
      @NonNull RelativeLayout itemCourtWinLayout) {
    this.rootLayout = rootView;
    this.blueClick = itemCourtBlueClick;
    this.blueCount = itemCourtBlueCount;
    this.blueProgress = itemCourtBlueProgress;
    this.blueWin = itemCourtBlueWin;
    this.centerLayout = itemCourtCenterLayout;
    this.description = itemCourtDes;
    this.redClick = itemCourtRedClick;
    this.redCount = itemCourtRedCount;
    this.redWin = itemCourtRedWin;
    this.winLayout = itemCourtWinLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCourtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with the parent used only for layout params; attachToParent
    // true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_court, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourtBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before testing the result, so a break leaves the first missing id in
    // this order in id; for example, if item_court_blue_count and item_court_red_win are both
    // absent, the message names item_court_blue_count.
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
      // The generic findViewById result is cast to HorizontalProgress at this assignment, so a
      // view with this id of another type throws ClassCastException instead of taking the
      // missing-id path.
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

      // The cast requires the layout root to be a RelativeLayout.
      return new ItemCourtBinding((RelativeLayout) rootView, itemCourtBlueClick, itemCourtBlueCount,
          itemCourtBlueProgress, itemCourtBlueWin, itemCourtCenterLayout, itemCourtDes,
          itemCourtRedClick, itemCourtRedCount, itemCourtRedWin, itemCourtWinLayout);
    }
    // Gives the full resource name, e.g. com.melvidex.everyenjoy:id/item_court_des, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
