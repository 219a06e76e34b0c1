/*
 * Holds typed references to the fourteen views of the activity_third_open_door layout under a
 * ConstraintLayout root, so callers reach them as fields instead of repeated findViewById calls.
 * Control runs from inflate(LayoutInflater) to the three-argument inflate, then to bind(View), and
 * finally to the private constructor. bind can also be called on its own for a view that already
 * holds this layout. Every field is final and points into the single view tree passed to bind.
 * Nothing here creates a view; the binding only finds views the layout already inflated.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.R;

public final class ActivityThirdOpenDoorBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(). It is typed as ConstraintLayout because bind casts the
   * passed view to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first three fields are found by activity_fore_open_door_* ids and the rest by
   * activity_third_open_door_* ids. Each field is non-null once construction succeeds, because
   * bind throws before it builds a binding with any view missing.
   */
  @NonNull
  public final ImageView foreOpenDoorBack;

  @NonNull
  public final LinearLayout foreOpenDoorMine;

  @NonNull
  public final LinearLayout foreOpenDoorShare;

  @NonNull
  public final LinearLayout thirdOpenDoorClickTip;

  @NonNull
  public final RecyclerView thirdOpenDoorContent;

  @NonNull
  public final LottieAnimationView thirdOpenDoorLoading;

  @NonNull
  public final TextView thirdOpenDoorLog;

  @NonNull
  public final ScrollView thirdOpenDoorLogLayout;

  @NonNull
  public final ViewPager2 thirdOpenDoorPager;

  @NonNull
  public final ImageView thirdOpenDoorQ;

  @NonNull
  public final TextView thirdOpenDoorReScan;

  @NonNull
  public final ImageView thirdOpenDoorReScanBg;

  @NonNull
  public final TextView thirdOpenDoorResult;

  @NonNull
  public final RelativeLayout thirdOpenDoorTitle;

  /**
   * Only bind calls this constructor, after all fourteen lookups returned a view, so it stores the
   * references without checking them again.
   */
  private ActivityThirdOpenDoorBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView foreOpenDoorBack, @NonNull LinearLayout foreOpenDoorMine,
      @NonNull LinearLayout foreOpenDoorShare, @NonNull LinearLayout thirdOpenDoorClickTip,
      @NonNull RecyclerView thirdOpenDoorContent,
      @NonNull LottieAnimationView thirdOpenDoorLoading, @NonNull TextView thirdOpenDoorLog,
      @NonNull ScrollView thirdOpenDoorLogLayout, @NonNull ViewPager2 thirdOpenDoorPager,
      @NonNull ImageView thirdOpenDoorQ, @NonNull TextView thirdOpenDoorReScan,
      @NonNull ImageView thirdOpenDoorReScanBg, @NonNull TextView thirdOpenDoorResult,
      @NonNull RelativeLayout thirdOpenDoorTitle) {
    this.rootView = root;
    this.foreOpenDoorBack = foreOpenDoorBack;
    this.foreOpenDoorMine = foreOpenDoorMine;
    this.foreOpenDoorShare = foreOpenDoorShare;
    this.thirdOpenDoorClickTip = thirdOpenDoorClickTip;
    this.thirdOpenDoorContent = thirdOpenDoorContent;
    this.thirdOpenDoorLoading = thirdOpenDoorLoading;
    this.thirdOpenDoorLog = thirdOpenDoorLog;
    this.thirdOpenDoorLogLayout = thirdOpenDoorLogLayout;
    this.thirdOpenDoorPager = thirdOpenDoorPager;
    this.thirdOpenDoorQ = thirdOpenDoorQ;
    this.thirdOpenDoorReScan = thirdOpenDoorReScan;
    this.thirdOpenDoorReScanBg = thirdOpenDoorReScanBg;
    this.thirdOpenDoorResult = thirdOpenDoorResult;
    this.thirdOpenDoorTitle = thirdOpenDoorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached; the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityThirdOpenDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdOpenDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that match
    // the parent's type while leaving the view detached. Attaching happens separately below, so
    // bind always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.activity_third_open_door, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly;
    // null is acceptable only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each view under rootView in declaration order. The first missing view stops the search,
   * so only that one is reported even if later views are also missing.
   */
  @NonNull
  public static ActivityThirdOpenDoorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break leaves the labeled block, skips the constructor call and falls through to the error.
    // A full pass returns from inside the block, so the code after the block runs only when a view
    // is missing.
    missingId: {
      id = R.id.activity_fore_open_door_back;
      ImageView foreOpenDoorBack = rootView.findViewById(id);
      if (foreOpenDoorBack == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_mine;
      LinearLayout foreOpenDoorMine = rootView.findViewById(id);
      if (foreOpenDoorMine == null) {
        break missingId;
      }

      id = R.id.activity_fore_open_door_share;
      LinearLayout foreOpenDoorShare = rootView.findViewById(id);
      if (foreOpenDoorShare == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_click_tip;
      LinearLayout thirdOpenDoorClickTip = rootView.findViewById(id);
      if (thirdOpenDoorClickTip == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_content;
      RecyclerView thirdOpenDoorContent = rootView.findViewById(id);
      if (thirdOpenDoorContent == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_loading;
      LottieAnimationView thirdOpenDoorLoading = rootView.findViewById(id);
      if (thirdOpenDoorLoading == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_log;
      TextView thirdOpenDoorLog = rootView.findViewById(id);
      if (thirdOpenDoorLog == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_log_layout;
      ScrollView thirdOpenDoorLogLayout = rootView.findViewById(id);
      if (thirdOpenDoorLogLayout == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_pager;
      ViewPager2 thirdOpenDoorPager = rootView.findViewById(id);
      if (thirdOpenDoorPager == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_q;
      ImageView thirdOpenDoorQ = rootView.findViewById(id);
      if (thirdOpenDoorQ == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_re_scan;
      TextView thirdOpenDoorReScan = rootView.findViewById(id);
      if (thirdOpenDoorReScan == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_re_scan_bg;
      ImageView thirdOpenDoorReScanBg = rootView.findViewById(id);
      if (thirdOpenDoorReScanBg == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_result;
      TextView thirdOpenDoorResult = rootView.findViewById(id);
      if (thirdOpenDoorResult == null) {
        break missingId;
      }

      id = R.id.activity_third_open_door_title;
      RelativeLayout thirdOpenDoorTitle = rootView.findViewById(id);
      if (thirdOpenDoorTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has already passed.
      return new ActivityThirdOpenDoorBinding((ConstraintLayout) rootView, foreOpenDoorBack,
          foreOpenDoorMine, foreOpenDoorShare, thirdOpenDoorClickTip, thirdOpenDoorContent,
          thirdOpenDoorLoading, thirdOpenDoorLog, thirdOpenDoorLogLayout, thirdOpenDoorPager,
          thirdOpenDoorQ, thirdOpenDoorReScan, thirdOpenDoorReScanBg, thirdOpenDoorResult,
          thirdOpenDoorTitle);
    }
    // Example: if the back, mine and share views are found but the click-tip view is absent, id
    // still holds R.id.activity_third_open_door_click_tip. getResourceName then returns that
    // resource's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
