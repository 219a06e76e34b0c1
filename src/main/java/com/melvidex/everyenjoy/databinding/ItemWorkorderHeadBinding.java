/*
 * Binds the item_workorder_head layout to a typed field; its root must be a LinearLayout that
 * holds one ImageView. Both inflate overloads end in bind, which looks up that child once and
 * either builds the binding or throws an exception naming the missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemWorkorderHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headImage;

  private ItemWorkorderHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWorkOrderHead) {
    this.rootView = rootView;
    this.headImage = ivWorkOrderHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no LayoutParams from a
   * parent until it is added somewhere.
   */
  @NonNull
  public static ItemWorkorderHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkorderHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attaching is asked for, and the view is added by hand
    // below. That way bind always receives the layout's own root rather than the parent. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_workorder_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkorderHeadBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report the id of that view.
    int id;
    missingId: {
      id = R.id.iv_work_order_head;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // The root is cast only after the ImageView is found. A root that is not a LinearLayout
      // throws ClassCastException here instead of the NullPointerException used for a missing
      // view.
      return new ItemWorkorderHeadBinding((LinearLayout) rootView, headImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
