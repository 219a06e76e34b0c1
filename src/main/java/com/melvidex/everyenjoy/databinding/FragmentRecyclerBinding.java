/*
 * Wraps the fragment_recycler layout, a LinearLayout root holding one SwipeRecyclerView. inflate
 * builds the tree and calls bind. bind looks up that single view and then constructs the binding,
 * or throws with the id's resource name when it is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView fragmentRecyclerView;

  private FragmentRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView fragmentRecyclerView) {
    this.rootView = rootView;
    this.fragmentRecyclerView = fragmentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_recycler_view;
      // The assignment casts to SwipeRecyclerView, so a view of another class under this id throws
      // ClassCastException, not the missing-view exception.
      SwipeRecyclerView fragmentRecyclerView = rootView.findViewById(id);
      if (fragmentRecyclerView == null) {
        break missingId;
      }

      // The root cast means the bound view must itself be a LinearLayout.
      return new FragmentRecyclerBinding((LinearLayout) rootView, fragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
