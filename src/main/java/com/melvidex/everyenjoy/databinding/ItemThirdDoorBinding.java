/*
 * Gives typed access to the icon, name text and signal icon inside one inflated item_third_door
 * layout. Both inflate overloads end in bind, which looks up the three children in a fixed order.
 * It either hands them to the private constructor or throws, so an instance exists only when every
 * view was found. The fields are final and set once, so they keep the views found at bind time.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * A view binding class for the layout {@code //item_third_door.xml}.
 */
public final class ItemThirdDoorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout itemThirdDoorRoot;

  @NonNull
  public final ImageView itemThirdDoorIcon;

  @NonNull
  public final TextView itemThirdDoorName;

  @NonNull
  public final ImageView itemThirdDoorRssiIcon;

  private ItemThirdDoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemThirdDoorIcon, @NonNull TextView itemThirdDoorName,
      @NonNull ImageView itemThirdDoorRssiIcon) {
    this.itemThirdDoorRoot = rootView;
    this.itemThirdDoorIcon = itemThirdDoorIcon;
    this.itemThirdDoorName = itemThirdDoorName;
    this.itemThirdDoorRssiIcon = itemThirdDoorRssiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return itemThirdDoorRoot;
  }

  @NonNull
  public static ItemThirdDoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, and attachment
    // happens below, so bind always gets the layout's own root rather than the parent. With
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_third_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdDoorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_third_door_icon;
      ImageView itemThirdDoorIcon = rootView.findViewById(id);
      if (itemThirdDoorIcon == null) {
        break missingId;
      }

      id = R.id.item_third_door_name;
      TextView itemThirdDoorName = rootView.findViewById(id);
      if (itemThirdDoorName == null) {
        break missingId;
      }

      id = R.id.item_third_door_rssi_icon;
      ImageView itemThirdDoorRssiIcon = rootView.findViewById(id);
      if (itemThirdDoorRssiIcon == null) {
        break missingId;
      }

      return new ItemThirdDoorBinding((ConstraintLayout) rootView, itemThirdDoorIcon,
          itemThirdDoorName, itemThirdDoorRssiIcon);
    }
    // getResourceName turns the int id into its readable package:type/entry name. When both the
    // name and rssi icon are absent, the message names the name id, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
