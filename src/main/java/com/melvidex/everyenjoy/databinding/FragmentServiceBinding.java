/*
 * Provides typed fields for the fragment_service layout: a RecyclerView plus three views that
 * reuse the fragment_new_home id constants. inflate creates the tree and forwards it to bind. bind
 * finds the four children by id in order and builds the binding, or throws naming the first id
 * that is absent. Lookups only search the root passed to bind, so sharing id constants with
 * FragmentNewHomeBinding does not make the two bindings see each other's views.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the plain RecyclerView, unlike the SwipeRecyclerView fields of the other layouts, so
   * the view under this id only needs to be a RecyclerView.
   */
  @NonNull
  public final RecyclerView activityShortcutContent;

  /**
   * Declared as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View fragmentNewHomeTemp;

  @NonNull
  public final Toolbar fragmentNewHomeToolbar;

  @NonNull
  public final CollapsingToolbarLayout fragmentNewHomeToolbarLayout;

  private FragmentServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityShortcutContent, @NonNull View fragmentNewHomeTemp,
      @NonNull Toolbar fragmentNewHomeToolbar,
      @NonNull CollapsingToolbarLayout fragmentNewHomeToolbarLayout) {
    this.rootView = rootView;
    this.activityShortcutContent = activityShortcutContent;
    this.fragmentNewHomeTemp = fragmentNewHomeTemp;
    this.fragmentNewHomeToolbar = fragmentNewHomeToolbar;
    this.fragmentNewHomeToolbarLayout = fragmentNewHomeToolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does that only on request, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks stop at the first absent view. With both toolbar ids absent, the message names
    // fragment_new_home_toolbar, since it comes first.
    missingId: {
      id = R.id.activity_shortcut_content;
      RecyclerView activityShortcutContent = rootView.findViewById(id);
      if (activityShortcutContent == null) {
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

      id = R.id.fragment_new_home_toolbar_layout;
      CollapsingToolbarLayout fragmentNewHomeToolbarLayout = rootView.findViewById(id);
      if (fragmentNewHomeToolbarLayout == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast throws ClassCastException
      // after all four views were found.
      return new FragmentServiceBinding((LinearLayout) rootView, activityShortcutContent,
          fragmentNewHomeTemp, fragmentNewHomeToolbar, fragmentNewHomeToolbarLayout);
    }
    // id still holds the constant that failed, and getResourceName turns it into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
