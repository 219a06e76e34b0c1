/*
 * Wraps the item_mini_notice_check layout, a RelativeLayout root with a CheckBox and a
 * LinearLayout. Inflation hands the root to bind, which looks both up in order and either builds
 * the holder or throws a NullPointerException naming the first id not found.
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

public final class ItemMiniNoticeCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox itemMiniNoticeCheckBox;

  @NonNull
  public final LinearLayout itemMiniNoticeCheckBoxLayout;

  private ItemMiniNoticeCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox itemMiniNoticeCheckBox,
      @NonNull LinearLayout itemMiniNoticeCheckBoxLayout) {
    this.rootView = rootView;
    this.itemMiniNoticeCheckBox = itemMiniNoticeCheckBox;
    this.itemMiniNoticeCheckBoxLayout = itemMiniNoticeCheckBoxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniNoticeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniNoticeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; addView below runs when attachToParent is true,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mini_notice_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniNoticeCheckBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view, so the message after the block
    // names it.
    missingId: {
      id = R.id.item_mini_notice_check_box;
      CheckBox itemMiniNoticeCheckBox = rootView.findViewById(id);
      if (itemMiniNoticeCheckBox == null) {
        break missingId;
      }

      id = R.id.item_mini_notice_check_box_layout;
      LinearLayout itemMiniNoticeCheckBoxLayout = rootView.findViewById(id);
      if (itemMiniNoticeCheckBoxLayout == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires the root to be a
      // RelativeLayout.
      return new ItemMiniNoticeCheckBinding((RelativeLayout) rootView, itemMiniNoticeCheckBox,
          itemMiniNoticeCheckBoxLayout);
    }
    // getResourceName converts the int id to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
