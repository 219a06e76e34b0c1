/*
 * Binds the item_activity layout, whose RelativeLayout root holds five text views, a
 * RoundedImageView, a plain ImageView and a LinearLayout. bind resolves those eight children by id
 * and uses the root itself for itemActivityParent. It then either returns the binding or throws
 * with the name of the first id it could not find. Both inflate overloads pass their new tree to
 * bind, so every binding comes from that one path.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemActivityAddress;

  @NonNull
  public final TextView itemActivityEnd;

  @NonNull
  public final RoundedImageView itemActivityImage;

  @NonNull
  public final ImageView itemActivityImageExpire;

  @NonNull
  public final LinearLayout itemActivityImageForeground;

  @NonNull
  public final TextView itemActivityLabel;

  @NonNull
  public final TextView itemActivityName;

  /**
   * Not a separate child: bind fills this with the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout itemActivityParent;

  @NonNull
  public final TextView itemActivityState;

  /**
   * Only bind calls this; all ten references are non-null and fixed from here on.
   */
  private ItemActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemActivityAddress, @NonNull TextView itemActivityEnd,
      @NonNull RoundedImageView itemActivityImage,
      @NonNull ImageView itemActivityImageExpire,
      @NonNull LinearLayout itemActivityImageForeground, @NonNull TextView itemActivityLabel,
      @NonNull TextView itemActivityName, @NonNull RelativeLayout itemActivityParent,
      @NonNull TextView itemActivityState) {
    this.rootView = rootView;
    this.itemActivityAddress = itemActivityAddress;
    this.itemActivityEnd = itemActivityEnd;
    this.itemActivityImage = itemActivityImage;
    this.itemActivityImageExpire = itemActivityImageExpire;
    this.itemActivityImageForeground = itemActivityImageForeground;
    this.itemActivityLabel = itemActivityLabel;
    this.itemActivityName = itemActivityName;
    this.itemActivityParent = itemActivityParent;
    this.itemActivityState = itemActivityState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the item root as the return value, while a non-null parent still shapes
    // its layout params. The code below attaches the root only when asked, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks out here, so only the first missing id in this order is reported.
    missingId: {
      id = R.id.item_activity_address;
      TextView itemActivityAddress = rootView.findViewById(id);
      if (itemActivityAddress == null) {
        break missingId;
      }

      id = R.id.item_activity_end;
      TextView itemActivityEnd = rootView.findViewById(id);
      if (itemActivityEnd == null) {
        break missingId;
      }

      id = R.id.item_activity_image;
      RoundedImageView itemActivityImage = rootView.findViewById(id);
      if (itemActivityImage == null) {
        break missingId;
      }

      id = R.id.item_activity_image_expire;
      ImageView itemActivityImageExpire = rootView.findViewById(id);
      if (itemActivityImageExpire == null) {
        break missingId;
      }

      id = R.id.item_activity_image_foreground;
      LinearLayout itemActivityImageForeground = rootView.findViewById(id);
      if (itemActivityImageForeground == null) {
        break missingId;
      }

      id = R.id.item_activity_label;
      TextView itemActivityLabel = rootView.findViewById(id);
      if (itemActivityLabel == null) {
        break missingId;
      }

      id = R.id.item_activity_name;
      TextView itemActivityName = rootView.findViewById(id);
      if (itemActivityName == null) {
        break missingId;
      }

      // No lookup happens for this field: the root is cast and reused. A root that is not a
      // RelativeLayout throws a ClassCastException here, before item_activity_state is even
      // searched.
      RelativeLayout itemActivityParent = (RelativeLayout) rootView;

      id = R.id.item_activity_state;
      TextView itemActivityState = rootView.findViewById(id);
      if (itemActivityState == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and itemActivityParent end up
      // as one object.
      return new ItemActivityBinding((RelativeLayout) rootView, itemActivityAddress,
          itemActivityEnd, itemActivityImage, itemActivityImageExpire, itemActivityImageForeground,
          itemActivityLabel, itemActivityName, itemActivityParent, itemActivityState);
    }
    // getResourceName gives the failed id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
