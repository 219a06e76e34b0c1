/*
 * Exposes the item_lend_record layout as typed fields: a RelativeLayout root holding a
 * MarqueeTextView item text, lend and return time texts, two LinearLayouts, a remark text and a
 * state image. Both inflate overloads build the layout and route the root through bind, which
 * resolves seven child views in a fixed order. It either returns a holder with all of them or
 * throws a NullPointerException naming the first one missing. The fields are final and set once in
 * the constructor, so a holder keeps the views found at bind time.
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
import com.melvidex.everyenjoy.widget.MarqueeTextView;

public final class ItemLendRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView itemLendRecordGood;

  @NonNull
  public final TextView itemLendRecordLendTime;

  @NonNull
  public final LinearLayout itemLendRecordLendTimeLayout;

  @NonNull
  public final TextView itemLendRecordRemark;

  @NonNull
  public final TextView itemLendRecordReturnTime;

  @NonNull
  public final LinearLayout itemLendRecordReturnTimeLayout;

  @NonNull
  public final ImageView itemLendRecordState;

  private ItemLendRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView itemLendRecordGood, @NonNull TextView itemLendRecordLendTime,
      @NonNull LinearLayout itemLendRecordLendTimeLayout, @NonNull TextView itemLendRecordRemark,
      @NonNull TextView itemLendRecordReturnTime,
      @NonNull LinearLayout itemLendRecordReturnTimeLayout, @NonNull ImageView itemLendRecordState) {
    this.rootView = rootView;
    this.itemLendRecordGood = itemLendRecordGood;
    this.itemLendRecordLendTime = itemLendRecordLendTime;
    this.itemLendRecordLendTimeLayout = itemLendRecordLendTimeLayout;
    this.itemLendRecordRemark = itemLendRecordRemark;
    this.itemLendRecordReturnTime = itemLendRecordReturnTime;
    this.itemLendRecordReturnTimeLayout = itemLendRecordReturnTimeLayout;
    this.itemLendRecordState = itemLendRecordState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLendRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLendRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is attached below when
    // attachToParent is true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_lend_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLendRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the break leaves id
    // naming exactly that view for the message after the block.
    missingId: {
      // Lookups run in this order; if several views are missing, only the first in this sequence
      // is reported.
      id = R.id.item_lend_record_good;
      MarqueeTextView itemLendRecordGood = rootView.findViewById(id);
      if (itemLendRecordGood == null) {
        break missingId;
      }

      id = R.id.item_lend_record_lend_time;
      TextView itemLendRecordLendTime = rootView.findViewById(id);
      if (itemLendRecordLendTime == null) {
        break missingId;
      }

      id = R.id.item_lend_record_lend_time_layout;
      LinearLayout itemLendRecordLendTimeLayout = rootView.findViewById(id);
      if (itemLendRecordLendTimeLayout == null) {
        break missingId;
      }

      id = R.id.item_lend_record_remark;
      TextView itemLendRecordRemark = rootView.findViewById(id);
      if (itemLendRecordRemark == null) {
        break missingId;
      }

      id = R.id.item_lend_record_return_time;
      TextView itemLendRecordReturnTime = rootView.findViewById(id);
      if (itemLendRecordReturnTime == null) {
        break missingId;
      }

      id = R.id.item_lend_record_return_time_layout;
      LinearLayout itemLendRecordReturnTimeLayout = rootView.findViewById(id);
      if (itemLendRecordReturnTimeLayout == null) {
        break missingId;
      }

      id = R.id.item_lend_record_state;
      ImageView itemLendRecordState = rootView.findViewById(id);
      if (itemLendRecordState == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ItemLendRecordBinding((RelativeLayout) rootView, itemLendRecordGood,
          itemLendRecordLendTime, itemLendRecordLendTimeLayout, itemLendRecordRemark,
          itemLendRecordReturnTime, itemLendRecordReturnTimeLayout, itemLendRecordState);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
