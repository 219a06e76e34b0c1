/*
 * Exposes the item_mini_notice layout: a RelativeLayout root with an add image, a LinearLayout
 * content area, and date and title texts. Both inflate overloads end in bind, which resolves the
 * four children in declaration order. It returns a holder only when all exist; otherwise it throws
 * a NullPointerException naming the first missing id.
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

public final class ItemMiniNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMiniNoticeAdd;

  @NonNull
  public final LinearLayout itemMiniNoticeContent;

  @NonNull
  public final TextView itemMiniNoticeDate;

  @NonNull
  public final TextView itemMiniNoticeTitle;

  private ItemMiniNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMiniNoticeAdd, @NonNull LinearLayout itemMiniNoticeContent,
      @NonNull TextView itemMiniNoticeDate, @NonNull TextView itemMiniNoticeTitle) {
    this.rootView = rootView;
    this.itemMiniNoticeAdd = itemMiniNoticeAdd;
    this.itemMiniNoticeContent = itemMiniNoticeContent;
    this.itemMiniNoticeDate = itemMiniNoticeDate;
    this.itemMiniNoticeTitle = itemMiniNoticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only borrows the parent's layout parameters; the explicit
    // addView below runs for attachToParent true, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mini_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and lands on the exception, with id left
    // at the failed lookup.
    missingId: {
      id = R.id.item_mini_notice_add;
      ImageView itemMiniNoticeAdd = rootView.findViewById(id);
      if (itemMiniNoticeAdd == null) {
        break missingId;
      }

      id = R.id.item_mini_notice_content;
      LinearLayout itemMiniNoticeContent = rootView.findViewById(id);
      if (itemMiniNoticeContent == null) {
        break missingId;
      }

      // The date and title lookups come after the add and content ones, so a missing date is
      // reported only when those two were found.
      id = R.id.item_mini_notice_date;
      TextView itemMiniNoticeDate = rootView.findViewById(id);
      if (itemMiniNoticeDate == null) {
        break missingId;
      }

      id = R.id.item_mini_notice_title;
      TextView itemMiniNoticeTitle = rootView.findViewById(id);
      if (itemMiniNoticeTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ItemMiniNoticeBinding((RelativeLayout) rootView, itemMiniNoticeAdd,
          itemMiniNoticeContent, itemMiniNoticeDate, itemMiniNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
