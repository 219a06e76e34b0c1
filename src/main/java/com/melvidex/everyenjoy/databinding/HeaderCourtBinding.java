/*
 * Binds the header_court layout: a RelativeLayout root and 18 child views, all found before any
 * binding exists. The blue_ and red_ ids form matching sets of a click ImageView, count, des and
 * label TextViews and a win ImageView, with a HorizontalProgress on the blue side only, plus
 * shared views such as the RoundedImageView, the vs icon and the centre and win layouts. inflate
 * hands its view tree to bind, which either returns every view or throws naming the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gardatro.viewfractory.view.HorizontalProgress;

public final class HeaderCourtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerCourtBlueClick;

  @NonNull
  public final TextView headerCourtBlueCount;

  @NonNull
  public final TextView headerCourtBlueDes;

  @NonNull
  public final TextView headerCourtBlueLabel;

  /**
   * The blue set is the only one with a progress member; the red set has no matching field.
   */
  @NonNull
  public final HorizontalProgress headerCourtBlueProgress;

  @NonNull
  public final ImageView headerCourtBlueWin;

  @NonNull
  public final RelativeLayout headerCourtCenterLayout;

  @NonNull
  public final TextView headerCourtDes;

  @NonNull
  public final ImageView headerCourtIconVs;

  /**
   * bind assigns the lookup to this type, so the layout's view at header_court_image must be a
   * RoundedImageView or subclass.
   */
  @NonNull
  public final RoundedImageView headerCourtImage;

  @NonNull
  public final LinearLayout headerCourtLayout;

  @NonNull
  public final ImageView headerCourtRedClick;

  @NonNull
  public final TextView headerCourtRedCount;

  @NonNull
  public final TextView headerCourtRedDes;

  @NonNull
  public final TextView headerCourtRedLabel;

  @NonNull
  public final ImageView headerCourtRedWin;

  @NonNull
  public final TextView headerCourtTempDes;

  @NonNull
  public final RelativeLayout headerCourtWinLayout;

  /**
   * Parameters follow the order of the ids, as bind passes them; with eight TextViews and five
   * ImageViews among them, swapping two same-typed arguments would still compile and bind the
   * wrong views.
   */
  private HeaderCourtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerCourtBlueClick, @NonNull TextView headerCourtBlueCount,
      @NonNull TextView headerCourtBlueDes, @NonNull TextView headerCourtBlueLabel,
      @NonNull HorizontalProgress headerCourtBlueProgress, @NonNull ImageView headerCourtBlueWin,
      @NonNull RelativeLayout headerCourtCenterLayout, @NonNull TextView headerCourtDes,
      @NonNull ImageView headerCourtIconVs, @NonNull RoundedImageView headerCourtImage,
      @NonNull LinearLayout headerCourtLayout, @NonNull ImageView headerCourtRedClick,
      @NonNull TextView headerCourtRedCount, @NonNull TextView headerCourtRedDes,
      @NonNull TextView headerCourtRedLabel, @NonNull ImageView headerCourtRedWin,
      @NonNull TextView headerCourtTempDes, @NonNull RelativeLayout headerCourtWinLayout) {
    this.rootView = rootView;
    this.headerCourtBlueClick = headerCourtBlueClick;
    this.headerCourtBlueCount = headerCourtBlueCount;
    this.headerCourtBlueDes = headerCourtBlueDes;
    this.headerCourtBlueLabel = headerCourtBlueLabel;
    this.headerCourtBlueProgress = headerCourtBlueProgress;
    this.headerCourtBlueWin = headerCourtBlueWin;
    this.headerCourtCenterLayout = headerCourtCenterLayout;
    this.headerCourtDes = headerCourtDes;
    this.headerCourtIconVs = headerCourtIconVs;
    this.headerCourtImage = headerCourtImage;
    this.headerCourtLayout = headerCourtLayout;
    this.headerCourtRedClick = headerCourtRedClick;
    this.headerCourtRedCount = headerCourtRedCount;
    this.headerCourtRedDes = headerCourtRedDes;
    this.headerCourtRedLabel = headerCourtRedLabel;
    this.headerCourtRedWin = headerCourtRedWin;
    this.headerCourtTempDes = headerCourtTempDes;
    this.headerCourtWinLayout = headerCourtWinLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCourtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCourtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent;
    // attachToParent set to true then requires parent to be non-null.
    View root = inflater.inflate(R.layout.header_court, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCourtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after any break id names exactly the view
      // that was not found.
      id = R.id.header_court_blue_click;
      ImageView headerCourtBlueClick = rootView.findViewById(id);
      if (headerCourtBlueClick == null) {
        break missingId;
      }

      id = R.id.header_court_blue_count;
      TextView headerCourtBlueCount = rootView.findViewById(id);
      if (headerCourtBlueCount == null) {
        break missingId;
      }

      id = R.id.header_court_blue_des;
      TextView headerCourtBlueDes = rootView.findViewById(id);
      if (headerCourtBlueDes == null) {
        break missingId;
      }

      id = R.id.header_court_blue_label;
      TextView headerCourtBlueLabel = rootView.findViewById(id);
      if (headerCourtBlueLabel == null) {
        break missingId;
      }

      id = R.id.header_court_blue_progress;
      HorizontalProgress headerCourtBlueProgress = rootView.findViewById(id);
      if (headerCourtBlueProgress == null) {
        break missingId;
      }

      id = R.id.header_court_blue_win;
      ImageView headerCourtBlueWin = rootView.findViewById(id);
      if (headerCourtBlueWin == null) {
        break missingId;
      }

      id = R.id.header_court_center_layout;
      RelativeLayout headerCourtCenterLayout = rootView.findViewById(id);
      if (headerCourtCenterLayout == null) {
        break missingId;
      }

      id = R.id.header_court_des;
      TextView headerCourtDes = rootView.findViewById(id);
      if (headerCourtDes == null) {
        break missingId;
      }

      id = R.id.header_court_icon_vs;
      ImageView headerCourtIconVs = rootView.findViewById(id);
      if (headerCourtIconVs == null) {
        break missingId;
      }

      // Example: if header_court_image, the tenth lookup, returns null, the nine views already
      // found are dropped with the block's locals, id holds R.id.header_court_image and the
      // message ends in id/header_court_image.
      id = R.id.header_court_image;
      RoundedImageView headerCourtImage = rootView.findViewById(id);
      if (headerCourtImage == null) {
        break missingId;
      }

      id = R.id.header_court_layout;
      LinearLayout headerCourtLayout = rootView.findViewById(id);
      if (headerCourtLayout == null) {
        break missingId;
      }

      id = R.id.header_court_red_click;
      ImageView headerCourtRedClick = rootView.findViewById(id);
      if (headerCourtRedClick == null) {
        break missingId;
      }

      id = R.id.header_court_red_count;
      TextView headerCourtRedCount = rootView.findViewById(id);
      if (headerCourtRedCount == null) {
        break missingId;
      }

      id = R.id.header_court_red_des;
      TextView headerCourtRedDes = rootView.findViewById(id);
      if (headerCourtRedDes == null) {
        break missingId;
      }

      id = R.id.header_court_red_label;
      TextView headerCourtRedLabel = rootView.findViewById(id);
      if (headerCourtRedLabel == null) {
        break missingId;
      }

      id = R.id.header_court_red_win;
      ImageView headerCourtRedWin = rootView.findViewById(id);
      if (headerCourtRedWin == null) {
        break missingId;
      }

      id = R.id.header_court_temp_des;
      TextView headerCourtTempDes = rootView.findViewById(id);
      if (headerCourtTempDes == null) {
        break missingId;
      }

      id = R.id.header_court_win_layout;
      RelativeLayout headerCourtWinLayout = rootView.findViewById(id);
      if (headerCourtWinLayout == null) {
        break missingId;
      }

      // The root cast happens only after all 18 lookups succeed, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new HeaderCourtBinding((RelativeLayout) rootView, headerCourtBlueClick,
          headerCourtBlueCount, headerCourtBlueDes, headerCourtBlueLabel, headerCourtBlueProgress,
          headerCourtBlueWin, headerCourtCenterLayout, headerCourtDes, headerCourtIconVs,
          headerCourtImage, headerCourtLayout, headerCourtRedClick, headerCourtRedCount,
          headerCourtRedDes, headerCourtRedLabel, headerCourtRedWin, headerCourtTempDes,
          headerCourtWinLayout);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the fixed
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
