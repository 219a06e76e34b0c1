/*
 * Binds the item_mini_good_check layout, a RelativeLayout root holding a CheckBox and a
 * LinearLayout. Inflation builds the layout, and bind looks up both children in order, throwing a
 * NullPointerException that names the first one absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemMiniGoodCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemMiniGoodCheckBox;

  @NonNull
  public final LinearLayout itemMiniGoodCheckBoxLayout;

  private ItemMiniGoodCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemMiniGoodCheckBox, @NonNull LinearLayout itemMiniGoodCheckBoxLayout) {
    this.rootView = rootView;
    this.itemMiniGoodCheckBox = itemMiniGoodCheckBox;
    this.itemMiniGoodCheckBoxLayout = itemMiniGoodCheckBoxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniGoodCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniGoodCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; the view is added afterwards when attachToParent is
    // true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mini_good_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniGoodCheckBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the exception after the block names whichever view came
    // back null.
    missingId: {
      id = R.id.item_mini_good_check_box;
      CheckBox itemMiniGoodCheckBox = rootView.findViewById(id);
      if (itemMiniGoodCheckBox == null) {
        break missingId;
      }

      // Checked after the CheckBox, so if both are missing only the CheckBox id is reported.
      id = R.id.item_mini_good_check_box_layout;
      LinearLayout itemMiniGoodCheckBoxLayout = rootView.findViewById(id);
      if (itemMiniGoodCheckBoxLayout == null) {
        break missingId;
      }

      // Casting the root requires it to be a RelativeLayout.
      return new ItemMiniGoodCheckBinding((RelativeLayout) rootView, itemMiniGoodCheckBox,
          itemMiniGoodCheckBoxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
