/*
 * Binds a vertical header whose views are inflated directly into a given parent, and that parent
 * serves as the binding's root view. inflate therefore always requires a parent and then calls
 * bind on it. bind finds ten required views by id in the order the fields are declared: three
 * FrameLayouts, a LinearLayout, three ImageViews, a ProgressBar and two TextViews. It builds the
 * binding only when every one is present, and otherwise throws naming the first missing id.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or the view given to bind, not a view from the layout
   * itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final FrameLayout flInnerCustom;

  @NonNull
  public final FrameLayout flInnerLeft;

  @NonNull
  public final LinearLayout llInnerMiddle;

  @NonNull
  public final ImageView pullToRefreshBgGif;

  @NonNull
  public final ImageView pullToRefreshBgImage;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshSubText;

  @NonNull
  public final TextView pullToRefreshText;

  private PullToRefreshHeaderVerticalBinding(@NonNull View rootView, @NonNull FrameLayout flInner,
      @NonNull FrameLayout flInnerCustom, @NonNull FrameLayout flInnerLeft,
      @NonNull LinearLayout llInnerMiddle, @NonNull ImageView pullToRefreshBgGif,
      @NonNull ImageView pullToRefreshBgImage, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshSubText,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.flInnerCustom = flInnerCustom;
    this.flInnerLeft = flInnerLeft;
    this.llInnerMiddle = llInnerMiddle;
    this.pullToRefreshBgGif = pullToRefreshBgGif;
    this.pullToRefreshBgImage = pullToRefreshBgImage;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshSubText = pullToRefreshSubText;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the inflated views would have no container for bind to search, so a null
    // fails at once with the name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Because parent is non-null and no attach flag is given, the inflater attaches the new views
    // to parent. bind is then run on parent, and findViewById searches parent and everything below
    // it.
    inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);

    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {
    // holds the id of the view currently looked up, reported if it is missing
    int flInner = R.id.fl_inner;

    // The label lets each failed lookup jump past the constructor call to the error code. Before
    // each search the shared int is set to that view's id, so it always names the lookup that
    // failed. For example, if the first five views resolve but pull_to_refresh_bg_image returns
    // null, the int holds R.id.pull_to_refresh_bg_image.
    missingId: {
      FrameLayout flInnerFrameLayout = (FrameLayout) rootView.findViewById(flInner);
      if (flInnerFrameLayout == null) {
        break missingId;
      }

      FrameLayout flInnerCustom = (FrameLayout) rootView.findViewById(flInner = R.id.fl_inner_custom);
      if (flInnerCustom == null) {
        break missingId;
      }

      FrameLayout flInnerLeft = (FrameLayout) rootView.findViewById(flInner = R.id.fl_inner_left);
      if (flInnerLeft == null) {
        break missingId;
      }

      LinearLayout llInnerMiddle = (LinearLayout) rootView.findViewById(flInner = R.id.ll_inner_middle);
      if (llInnerMiddle == null) {
        break missingId;
      }

      ImageView pullToRefreshBgGif = (ImageView) rootView.findViewById(flInner = R.id.pull_to_refresh_bg_gif);
      if (pullToRefreshBgGif == null) {
        break missingId;
      }

      ImageView pullToRefreshBgImage = (ImageView) rootView.findViewById(flInner = R.id.pull_to_refresh_bg_image);
      if (pullToRefreshBgImage == null) {
        break missingId;
      }

      ImageView pullToRefreshImage = (ImageView) rootView.findViewById(flInner = R.id.pull_to_refresh_image);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      ProgressBar pullToRefreshProgress = (ProgressBar) rootView.findViewById(flInner = R.id.pull_to_refresh_progress);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      TextView pullToRefreshSubText = (TextView) rootView.findViewById(flInner = R.id.pull_to_refresh_sub_text);
      if (pullToRefreshSubText == null) {
        break missingId;
      }

      TextView pullToRefreshText = (TextView) rootView.findViewById(flInner = R.id.pull_to_refresh_text);
      if (pullToRefreshText == null) {
        break missingId;
      }

      // This is reached only after all ten lookups return non-null, so every field of the binding
      // is filled.
      return new PullToRefreshHeaderVerticalBinding(rootView, flInnerFrameLayout, flInnerCustom, flInnerLeft, llInnerMiddle, pullToRefreshBgGif, pullToRefreshBgImage, pullToRefreshImage, pullToRefreshProgress, pullToRefreshSubText, pullToRefreshText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. Only
    // the first absent view in lookup order is named, and any later ones are not checked.
    String resourceName = rootView.getResources().getResourceName(flInner);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
