/*
 * Gives typed access to the single NetDoorView in the item_net_door layout, whose root is a
 * RelativeLayout. inflate builds the view tree and passes it to bind. bind looks up the one child
 * by id and returns an instance if it is found. Otherwise it throws a NullPointerException with
 * that id's resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.NetDoorView;

public final class ItemNetDoorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final NetDoorView netDoorView;

  private ItemNetDoorBinding(@NonNull RelativeLayout rootView,
      @NonNull NetDoorView itemNetDoorView) {
    this.root = rootView;
    this.netDoorView = itemNetDoorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNetDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item root; a true flag then calls addView, which
    // fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_net_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetDoorBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // With only one lookup, a break here always reports the item_net_door_view id.
    missingId: {
      id = R.id.item_net_door_view;
      NetDoorView itemNetDoorView = rootView.findViewById(id);
      if (itemNetDoorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemNetDoorBinding((RelativeLayout) rootView, itemNetDoorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
