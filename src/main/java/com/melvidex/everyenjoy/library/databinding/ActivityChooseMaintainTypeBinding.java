/*
 * Holds the views of the activity_choose_maintain_type layout: a LinearLayout root and the
 * RecyclerView found under activity_choose_maintain_type_list. A caller either inflates the
 * layout, which goes through bind, or hands an existing view straight to bind. Either way the
 * holder is built only when the list is found, and otherwise an exception names the missing id.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ActivityChooseMaintainTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView maintainTypeList;

  private ActivityChooseMaintainTypeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityChooseMaintainTypeList) {
    this.root = rootView;
    this.maintainTypeList = activityChooseMaintainTypeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChooseMaintainTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is inflated without parent layout params and left
    // detached, ready for the caller to place, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMaintainTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so the parent receives the view
    // only through addView below.
    View root = inflater.inflate(R.layout.activity_choose_maintain_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMaintainTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activity_choose_maintain_type_list;
      RecyclerView maintainTypeList = rootView.findViewById(id);
      if (maintainTypeList == null) {
        break missingId;
      }

      // rootView becomes root only after the cast succeeds, so the layout's outermost element has
      // to be a LinearLayout.
      return new ActivityChooseMaintainTypeBinding((LinearLayout) rootView, maintainTypeList);
    }
    // If the id itself were unknown to the resources, getResourceName would throw its own
    // exception before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
