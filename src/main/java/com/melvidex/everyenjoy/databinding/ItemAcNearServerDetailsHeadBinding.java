/*
 * Binds the twelve child views of the item_ac_near_server_details_head layout under a LinearLayout
 * root: six text views, four image views, one rating bar and one LinearLayout. Every binding is
 * created by bind, which is called either directly on an existing view or through an inflate
 * overload. bind returns a fully filled binding or throws naming the first id that did not
 * resolve. The private constructor sets the fields once, so they are read-only references into
 * that one view tree.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemAcNearServerDetailsHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are typed by the layout, not by the name: allEyeBtn is an ImageView and detailBtn a
   * LinearLayout, so neither can be cast to Button.
   */
  @NonNull
  public final ImageView allEyeBtn;

  @NonNull
  public final TextView businessText;

  @NonNull
  public final LinearLayout detailBtn;

  @NonNull
  public final ImageView imgEnter;

  @NonNull
  public final ImageView ivItemAcNearServerDetailsHead;

  @NonNull
  public final ImageView ivItemAcNearServerDetailsTel;

  @NonNull
  public final RatingBar ratingbarItemAcNearServerDetailsHead;

  /**
   * This is a TextView despite the ratingbar prefix, so it takes text; the rating value belongs to
   * the RatingBar field above.
   */
  @NonNull
  public final TextView ratingbarItemAcNearServerDetailsRatingText;

  @NonNull
  public final TextView tvItemAcNearServerDetailsGoodsName;

  @NonNull
  public final TextView tvItemAcNearServerDetailsHeadAddress;

  @NonNull
  public final TextView tvItemAcNearServerDetailsHeadPhone;

  @NonNull
  public final TextView tvItemAcNearServerDetailsIntroduce;

  /**
   * Receives views that bind has already checked for null. The argument order must match the call
   * in bind, because adjacent parameters of the same type would be swapped silently if reordered.
   */
  private ItemAcNearServerDetailsHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allEyeBtn, @NonNull TextView businessText,
      @NonNull LinearLayout detailBtn, @NonNull ImageView imgEnter,
      @NonNull ImageView ivItemAcNearServerDetailsHead,
      @NonNull ImageView ivItemAcNearServerDetailsTel,
      @NonNull RatingBar ratingbarItemAcNearServerDetailsHead,
      @NonNull TextView ratingbarItemAcNearServerDetailsRatingText,
      @NonNull TextView tvItemAcNearServerDetailsGoodsName,
      @NonNull TextView tvItemAcNearServerDetailsHeadAddress,
      @NonNull TextView tvItemAcNearServerDetailsHeadPhone,
      @NonNull TextView tvItemAcNearServerDetailsIntroduce) {
    this.rootView = rootView;
    this.allEyeBtn = allEyeBtn;
    this.businessText = businessText;
    this.detailBtn = detailBtn;
    this.imgEnter = imgEnter;
    this.ivItemAcNearServerDetailsHead = ivItemAcNearServerDetailsHead;
    this.ivItemAcNearServerDetailsTel = ivItemAcNearServerDetailsTel;
    this.ratingbarItemAcNearServerDetailsHead = ratingbarItemAcNearServerDetailsHead;
    this.ratingbarItemAcNearServerDetailsRatingText = ratingbarItemAcNearServerDetailsRatingText;
    this.tvItemAcNearServerDetailsGoodsName = tvItemAcNearServerDetailsGoodsName;
    this.tvItemAcNearServerDetailsHeadAddress = tvItemAcNearServerDetailsHeadAddress;
    this.tvItemAcNearServerDetailsHeadPhone = tvItemAcNearServerDetailsHeadPhone;
    this.tvItemAcNearServerDetailsIntroduce = tvItemAcNearServerDetailsIntroduce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcNearServerDetailsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no layout params from a container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcNearServerDetailsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the head root itself, and a given parent only supplies layout
    // params. When asked, addView below attaches the root, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ac_near_server_details_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcNearServerDetailsHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The twelve lookups run in field order and the first null breaks out, so a layout missing
    // both all_eye_btn and business_text reports only all_eye_btn.
    missingId: {
      id = R.id.all_eye_btn;
      ImageView allEyeBtn = rootView.findViewById(id);
      if (allEyeBtn == null) {
        break missingId;
      }

      id = R.id.business_text;
      TextView businessText = rootView.findViewById(id);
      if (businessText == null) {
        break missingId;
      }

      id = R.id.detail_btn;
      LinearLayout detailBtn = rootView.findViewById(id);
      if (detailBtn == null) {
        break missingId;
      }

      id = R.id.img_enter;
      ImageView imgEnter = rootView.findViewById(id);
      if (imgEnter == null) {
        break missingId;
      }

      id = R.id.iv_item_ac_near_server_details_head;
      ImageView ivItemAcNearServerDetailsHead = rootView.findViewById(id);
      if (ivItemAcNearServerDetailsHead == null) {
        break missingId;
      }

      id = R.id.iv_item_ac_near_server_details_tel;
      ImageView ivItemAcNearServerDetailsTel = rootView.findViewById(id);
      if (ivItemAcNearServerDetailsTel == null) {
        break missingId;
      }

      id = R.id.ratingbar_item_ac_near_server_details_head;
      RatingBar ratingbarItemAcNearServerDetailsHead = rootView.findViewById(id);
      if (ratingbarItemAcNearServerDetailsHead == null) {
        break missingId;
      }

      id = R.id.ratingbar_item_ac_near_server_details_rating_text;
      TextView ratingbarItemAcNearServerDetailsRatingText = rootView.findViewById(id);
      if (ratingbarItemAcNearServerDetailsRatingText == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_goods_name;
      TextView tvItemAcNearServerDetailsGoodsName = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_head_address;
      TextView tvItemAcNearServerDetailsHeadAddress = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsHeadAddress == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_head_phone;
      TextView tvItemAcNearServerDetailsHeadPhone = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsHeadPhone == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_introduce;
      TextView tvItemAcNearServerDetailsIntroduce = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsIntroduce == null) {
        break missingId;
      }

      // The root cast is unchecked: a root that is not a LinearLayout throws a ClassCastException
      // here even though every child resolved.
      return new ItemAcNearServerDetailsHeadBinding((LinearLayout) rootView, allEyeBtn,
          businessText, detailBtn, imgEnter, ivItemAcNearServerDetailsHead,
          ivItemAcNearServerDetailsTel, ratingbarItemAcNearServerDetailsHead,
          ratingbarItemAcNearServerDetailsRatingText, tvItemAcNearServerDetailsGoodsName,
          tvItemAcNearServerDetailsHeadAddress, tvItemAcNearServerDetailsHeadPhone,
          tvItemAcNearServerDetailsIntroduce);
    }
    // getResourceName maps the failed id to its full name. The exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
