/*
 * Binds activity_car_manage, a LinearLayout root containing a header RelativeLayout, a back
 * ImageView, a title TextView, a bindingCar TextView and a ListView. bind resolves the five
 * children in order and builds the binding when all of them exist; otherwise it throws, naming the
 * first absent id. inflate feeds its freshly inflated tree to bind.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityCarManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bindingCar;

  @NonNull
  public final RelativeLayout header;

  /**
   * Filled from the view with id listview.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final TextView title;

  /**
   * The argument order matches both the order in which bind looks the views up and the order of
   * the fields.
   */
  private ActivityCarManageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView bindingCar, @NonNull RelativeLayout header,
      @NonNull ListView listview, @NonNull TextView tvFgYouzanmainshopTitle) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bindingCar = bindingCar;
    this.header = header;
    this.list = listview;
    this.title = tvFgYouzanmainshopTitle;
  }

  @NonNull
  public static ActivityCarManageBinding bind(@NonNull View rootView) {
    // Each lookup runs only after the earlier ones succeed, so when several views are missing the
    // message names only the first, for example back_btn before header.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.binding_car;
      TextView bindingCar = rootView.findViewById(id);
      if (bindingCar == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.tv_fg_youzanmainshop_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ActivityCarManageBinding((LinearLayout) rootView, backBtn, bindingCar, header,
          listview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityCarManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters without attaching the view; addView below attaches it only
    // when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_car_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
