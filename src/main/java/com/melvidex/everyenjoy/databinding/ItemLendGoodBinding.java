/*
 * Wraps the item_lend_good layout, a RelativeLayout root with one required name TextView; inflate
 * builds the layout and hands its root to bind, which checks the label and constructs the holder.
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

public final class ItemLendGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemLendGoodName;

  private ItemLendGoodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemLendGoodName) {
    this.rootView = rootView;
    this.itemLendGoodName = itemLendGoodName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLendGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLendGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; with attachToParent true the view is added to the parent below, and
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_lend_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLendGoodBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.item_lend_good_name;
      TextView itemLendGoodName = rootView.findViewById(id);
      if (itemLendGoodName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemLendGoodBinding((RelativeLayout) rootView, itemLendGoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
