/*
 * Gives typed access to the item_member layout: a RelativeLayout root holding a CircleImageView
 * avatar, a delete button, name, phone and tag texts, and a LinearLayout. Inflation builds the
 * layout and passes the root to bind, which finds all six children in a fixed order. It throws a
 * NullPointerException naming the first missing one instead of returning a partly filled holder.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so the layout must declare that widget under this id or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView itemMemberAvatar;

  @NonNull
  public final Button itemMemberDelete;

  @NonNull
  public final TextView itemMemberName;

  @NonNull
  public final TextView itemMemberPhone;

  @NonNull
  public final TextView itemMemberTag;

  @NonNull
  public final LinearLayout itemMemberUserLayout;

  private ItemMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView itemMemberAvatar, @NonNull Button itemMemberDelete,
      @NonNull TextView itemMemberName, @NonNull TextView itemMemberPhone,
      @NonNull TextView itemMemberTag, @NonNull LinearLayout itemMemberUserLayout) {
    this.rootView = rootView;
    this.itemMemberAvatar = itemMemberAvatar;
    this.itemMemberDelete = itemMemberDelete;
    this.itemMemberName = itemMemberName;
    this.itemMemberPhone = itemMemberPhone;
    this.itemMemberTag = itemMemberTag;
    this.itemMemberUserLayout = itemMemberUserLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attachToParent true adds the view
    // afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.item_member_avatar;
      CircleImageView itemMemberAvatar = rootView.findViewById(id);
      if (itemMemberAvatar == null) {
        break missingId;
      }

      id = R.id.item_member_delete;
      Button itemMemberDelete = rootView.findViewById(id);
      if (itemMemberDelete == null) {
        break missingId;
      }

      id = R.id.item_member_name;
      TextView itemMemberName = rootView.findViewById(id);
      if (itemMemberName == null) {
        break missingId;
      }

      id = R.id.item_member_phone;
      TextView itemMemberPhone = rootView.findViewById(id);
      if (itemMemberPhone == null) {
        break missingId;
      }

      id = R.id.item_member_tag;
      TextView itemMemberTag = rootView.findViewById(id);
      if (itemMemberTag == null) {
        break missingId;
      }

      id = R.id.item_member_user_layout;
      LinearLayout itemMemberUserLayout = rootView.findViewById(id);
      if (itemMemberUserLayout == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root itself must be a RelativeLayout for this
      // cast.
      return new ItemMemberBinding((RelativeLayout) rootView, itemMemberAvatar, itemMemberDelete,
          itemMemberName, itemMemberPhone, itemMemberTag, itemMemberUserLayout);
    }
    // The resource name, not the raw int, goes into the message so the failing id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
