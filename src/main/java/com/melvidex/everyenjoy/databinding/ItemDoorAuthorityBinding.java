/*
 * Binds the item_door_authority layout, a RelativeLayout root with two text views, one for a door
 * name and one for an end date. The inflate methods inflate the layout, add the root to the parent
 * only when asked and then pass it to bind. bind resolves both children by id and throws a
 * NullPointerException naming the first missing id, so a returned binding always has both fields
 * set.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemDoorAuthorityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView doorName;

  @NonNull
  public final TextView endDate;

  /**
   * The constructor is private, so instances only come from bind after both lookups have
   * succeeded.
   */
  private ItemDoorAuthorityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemDoorAuthorityDoorName, @NonNull TextView itemDoorAuthorityEndDate) {
    this.rootLayout = rootView;
    this.doorName = itemDoorAuthorityDoorName;
    this.endDate = itemDoorAuthorityEndDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDoorAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoorAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below; attachToParent true therefore
    // requires a parent that is not null.
    View root = inflater.inflate(R.layout.item_door_authority, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoorAuthorityBinding bind(@NonNull View rootView) {
    int id;
    // The door-name id is checked before the end-date id, so if both are absent the error names
    // item_door_authority_door_name.
    missingId: {
      id = R.id.item_door_authority_door_name;
      TextView itemDoorAuthorityDoorName = rootView.findViewById(id);
      if (itemDoorAuthorityDoorName == null) {
        break missingId;
      }

      id = R.id.item_door_authority_end_date;
      TextView itemDoorAuthorityEndDate = rootView.findViewById(id);
      if (itemDoorAuthorityEndDate == null) {
        break missingId;
      }

      // This cast requires a RelativeLayout root.
      return new ItemDoorAuthorityBinding((RelativeLayout) rootView, itemDoorAuthorityDoorName,
          itemDoorAuthorityEndDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
