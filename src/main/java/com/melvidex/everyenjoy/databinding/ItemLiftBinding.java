/*
 * Binds the item_lift layout, a RelativeLayout root with one required label TextView; inflate
 * creates the view and bind verifies the label before building the holder.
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

public final class ItemLiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLiftLabel;

  private ItemLiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemLiftLabel) {
    this.rootView = rootView;
    this.itemLiftLabel = itemLiftLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control here; attachToParent true adds the view below, and
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_lift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiftBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the exception, with id still set to the label's
    // id.
    missingId: {
      id = R.id.item_lift_label;
      TextView itemLiftLabel = rootView.findViewById(id);
      if (itemLiftLabel == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemLiftBinding((RelativeLayout) rootView, itemLiftLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
