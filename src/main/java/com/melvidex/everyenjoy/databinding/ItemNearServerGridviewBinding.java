/*
 * Gives typed access to the views of the item_near_server_gridview layout: one image and two text
 * views under a FrameLayout root. The inflate overloads build the view tree and hand it to bind.
 * bind looks up the three children in the order image, background text, label text. It returns an
 * instance only when all three are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemNearServerGridviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final TextView labelText;

  /**
   * Private; only bind calls it, after every lookup has returned a view, so no field is ever null.
   */
  private ItemNearServerGridviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemNearServerGridview, @NonNull TextView tvItemNearServerGridviewBg,
      @NonNull TextView tvItemNearServerGridviewLabel) {
    this.root = rootView;
    this.image = ivItemNearServerGridview;
    this.backgroundText = tvItemNearServerGridviewBg;
    this.labelText = tvItemNearServerGridviewLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNearServerGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearServerGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned root as the
    // item itself; addView below throws NullPointerException if the flag is true and parent is
    // null.
    View root = inflater.inflate(R.layout.item_near_server_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearServerGridviewBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out here with id holding the failed id; that id is then
    // resolved to a name for the exception.
    missingId: {
      id = R.id.iv_item_near_server_gridview;
      ImageView ivItemNearServerGridview = rootView.findViewById(id);
      if (ivItemNearServerGridview == null) {
        break missingId;
      }

      id = R.id.tv_item_near_server_gridview_bg;
      TextView tvItemNearServerGridviewBg = rootView.findViewById(id);
      if (tvItemNearServerGridviewBg == null) {
        break missingId;
      }

      id = R.id.tv_item_near_server_gridview_label;
      TextView tvItemNearServerGridviewLabel = rootView.findViewById(id);
      if (tvItemNearServerGridviewLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemNearServerGridviewBinding((FrameLayout) rootView, ivItemNearServerGridview,
          tvItemNearServerGridviewBg, tvItemNearServerGridviewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
