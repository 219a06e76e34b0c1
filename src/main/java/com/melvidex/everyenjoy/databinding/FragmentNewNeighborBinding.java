/*
 * Collects the thirteen views of the fragment_new_neighbor layout under a RelativeLayout root into
 * one object. inflate creates the tree and passes it to bind. bind resolves twelve children by id
 * in turn, aborts on the first one that is not found, and otherwise gives them, together with the
 * cast root, to the private constructor. Callers then read the public final fields, and the
 * binding holds no other state.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public final class FragmentNewNeighborBinding implements ViewBinding {
  /**
   * Stored as RelativeLayout so that getRoot can return that concrete type without a cast at the
   * call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All view fields are assigned exactly once, in the constructor, and are final, so a binding
   * never changes which views it points to.
   */
  @NonNull
  public final AppBarLayout fragmentNewNeighborAppbarLayout;

  /**
   * Typed as the Banner class from the imported banner library; bind's assignment casts to it, so
   * the layout's view under this id must be that class or a subclass.
   */
  @NonNull
  public final Banner fragmentNewNeighborBanner;

  @NonNull
  public final RelativeLayout fragmentNewNeighborBannerLayout;

  @NonNull
  public final RelativeLayout fragmentNewNeighborBg;

  @NonNull
  public final SwipeRecyclerView fragmentNewNeighborContent;

  @NonNull
  public final CoordinatorLayout fragmentNewNeighborCoordinator;

  /**
   * Declared as ImageButton, while the two post views below are ImageViews, so the layout must use
   * ImageButton, or a subclass, for this id.
   */
  @NonNull
  public final ImageButton fragmentNewNeighborCreate;

  @NonNull
  public final ImageView fragmentNewNeighborMyPost;

  @NonNull
  public final ImageView fragmentNewNeighborNewPost;

  @NonNull
  public final Toolbar fragmentNewNeighborToolbar;

  @NonNull
  public final CollapsingToolbarLayout fragmentNewNeighborTop;

  @NonNull
  public final RelativeLayout fragmentNewNeighborTopButtonLayout;

  /**
   * Private constructor: bind is the only caller, and it calls it only after every argument was
   * checked against null.
   */
  private FragmentNewNeighborBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout fragmentNewNeighborAppbarLayout,
      @NonNull Banner fragmentNewNeighborBanner,
      @NonNull RelativeLayout fragmentNewNeighborBannerLayout,
      @NonNull RelativeLayout fragmentNewNeighborBg,
      @NonNull SwipeRecyclerView fragmentNewNeighborContent,
      @NonNull CoordinatorLayout fragmentNewNeighborCoordinator,
      @NonNull ImageButton fragmentNewNeighborCreate,
      @NonNull ImageView fragmentNewNeighborMyPost,
      @NonNull ImageView fragmentNewNeighborNewPost,
      @NonNull Toolbar fragmentNewNeighborToolbar,
      @NonNull CollapsingToolbarLayout fragmentNewNeighborTop,
      @NonNull RelativeLayout fragmentNewNeighborTopButtonLayout) {
    this.rootView = rootView;
    this.fragmentNewNeighborAppbarLayout = fragmentNewNeighborAppbarLayout;
    this.fragmentNewNeighborBanner = fragmentNewNeighborBanner;
    this.fragmentNewNeighborBannerLayout = fragmentNewNeighborBannerLayout;
    this.fragmentNewNeighborBg = fragmentNewNeighborBg;
    this.fragmentNewNeighborContent = fragmentNewNeighborContent;
    this.fragmentNewNeighborCoordinator = fragmentNewNeighborCoordinator;
    this.fragmentNewNeighborCreate = fragmentNewNeighborCreate;
    this.fragmentNewNeighborMyPost = fragmentNewNeighborMyPost;
    this.fragmentNewNeighborNewPost = fragmentNewNeighborNewPost;
    this.fragmentNewNeighborToolbar = fragmentNewNeighborToolbar;
    this.fragmentNewNeighborTop = fragmentNewNeighborTop;
    this.fragmentNewNeighborTopButtonLayout = fragmentNewNeighborTopButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent. The root's layout_ attributes are not
    // turned into layout params because there is no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. If attachToParent is true, parent.addView
    // attaches it right after, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_new_neighbor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewNeighborBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step sets id before the lookup, so when a break leaves the block, id names the view
    // that failed. For example, if only fragment_new_neighbor_bg were absent, the first three
    // lookups pass, the fourth breaks, and the message names that bg id.
    missingId: {
      // The id constant is fragment_new_neighbor_appbarLayout with mixed case, and it must match
      // the layout's id exactly for the lookup to succeed.
      id = R.id.fragment_new_neighbor_appbarLayout;
      // findViewById searches the whole subtree under rootView, and the result is cast to
      // AppBarLayout on assignment. A wrong class under this id throws ClassCastException instead
      // of being reported as missing.
      AppBarLayout fragmentNewNeighborAppbarLayout = rootView.findViewById(id);
      if (fragmentNewNeighborAppbarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_banner;
      Banner fragmentNewNeighborBanner = rootView.findViewById(id);
      if (fragmentNewNeighborBanner == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_banner_layout;
      RelativeLayout fragmentNewNeighborBannerLayout = rootView.findViewById(id);
      if (fragmentNewNeighborBannerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_bg;
      RelativeLayout fragmentNewNeighborBg = rootView.findViewById(id);
      if (fragmentNewNeighborBg == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_content;
      SwipeRecyclerView fragmentNewNeighborContent = rootView.findViewById(id);
      if (fragmentNewNeighborContent == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_coordinator;
      CoordinatorLayout fragmentNewNeighborCoordinator = rootView.findViewById(id);
      if (fragmentNewNeighborCoordinator == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_create;
      ImageButton fragmentNewNeighborCreate = rootView.findViewById(id);
      if (fragmentNewNeighborCreate == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_my_post;
      ImageView fragmentNewNeighborMyPost = rootView.findViewById(id);
      if (fragmentNewNeighborMyPost == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_new_post;
      ImageView fragmentNewNeighborNewPost = rootView.findViewById(id);
      if (fragmentNewNeighborNewPost == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_toolbar;
      Toolbar fragmentNewNeighborToolbar = rootView.findViewById(id);
      if (fragmentNewNeighborToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_top;
      CollapsingToolbarLayout fragmentNewNeighborTop = rootView.findViewById(id);
      if (fragmentNewNeighborTop == null) {
        break missingId;
      }

      id = R.id.fragment_new_neighbor_top_button_layout;
      RelativeLayout fragmentNewNeighborTopButtonLayout = rootView.findViewById(id);
      if (fragmentNewNeighborTopButtonLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, and it throws
      // ClassCastException only after all twelve children were found.
      return new FragmentNewNeighborBinding((RelativeLayout) rootView,
          fragmentNewNeighborAppbarLayout, fragmentNewNeighborBanner, fragmentNewNeighborBannerLayout,
          fragmentNewNeighborBg, fragmentNewNeighborContent, fragmentNewNeighborCoordinator,
          fragmentNewNeighborCreate, fragmentNewNeighborMyPost, fragmentNewNeighborNewPost,
          fragmentNewNeighborToolbar, fragmentNewNeighborTop, fragmentNewNeighborTopButtonLayout);
    }
    // getResourceName gives the package:type/entry name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
