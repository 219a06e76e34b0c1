/*
 * Holds direct references to the child views of the item_plot layout so a caller can set the
 * default marker image and the address text without searching the tree each time. Either inflate
 * overload builds the layout and passes its root to bind, which looks up each required child by id
 * and either returns a complete binding or throws.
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

public final class ItemPlotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsDefault;

  @NonNull
  public final TextView tvPlotAddress;

  private ItemPlotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsDefault,
      @NonNull TextView tvPlotAddress) {
    this.rootView = rootView;
    this.ivIsDefault = ivIsDefault;
    this.tvPlotAddress = tvPlotAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout root, which bind
    // needs, while a non-null parent still supplies layout params. The attach is then done by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still holds the first
    // absent id when the throw below builds its message.
    missingId: {
      id = R.id.ivIsDefault;
      ImageView ivIsDefault = rootView.findViewById(id);
      if (ivIsDefault == null) {
        break missingId;
      }

      id = R.id.tvPlotAddress;
      TextView tvPlotAddress = rootView.findViewById(id);
      if (tvPlotAddress == null) {
        break missingId;
      }

      return new ItemPlotBinding((RelativeLayout) rootView, ivIsDefault, tvPlotAddress);
    }
    // getResourceName turns the int id into a readable name, for example
    // com.melvidex.everyenjoy:id/tvPlotAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
