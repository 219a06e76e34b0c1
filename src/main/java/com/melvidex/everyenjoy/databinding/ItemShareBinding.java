/*
 * Binds the share item, a RelativeLayout root with an ImageView icon and a TextView label. inflate
 * creates the tree from the layout resource and passes it to bind. bind finds the icon and then
 * the label, and throws naming the first one missing.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_share.xml}. */
public final class ItemShareBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final RelativeLayout root;

  /** An XML binding for {@code @id/item_share_icon} */
  @NonNull
  public final ImageView icon;

  /** An XML binding for {@code @id/item_share_label} */
  @NonNull
  public final TextView label;

  /**
   * Private, so bind is the only way to obtain an instance, and only after both lookups succeed.
   */
  private ItemShareBinding(@NonNull RelativeLayout root, @NonNull ImageView itemShareIcon,
      @NonNull TextView itemShareLabel) {
    this.root = root;
    this.icon = itemShareIcon;
    this.label = itemShareLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. Manual attaching follows when
    // requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareBinding bind(@NonNull View rootView) {
    int id;
    // Icon first, then label, with id updated before each. A miss leaves id naming that view and
    // skips any later lookup.
    missingId: {
      id = R.id.item_share_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_share_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a RelativeLayout.
      return new ItemShareBinding((RelativeLayout) rootView, icon, label);
    }
    // Converts the stored id to its package:id/entry name so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
