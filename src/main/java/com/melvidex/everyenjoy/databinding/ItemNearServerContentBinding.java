/*
 * Gives typed access to the views of the item_near_server_content layout, so callers reach each
 * child through a field instead of repeated id lookups. Both inflate overloads end in bind, and a
 * caller holding an already inflated view can call bind directly. bind finds each child by id in a
 * fixed order and builds the object only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id that was not found. The root must be a LinearLayout,
 * because bind casts it without a type check.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemNearServerContentBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind also stores this same object in contentLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button telButton;

  @NonNull
  public final RoundedImageView contentImage;

  @NonNull
  public final CardView contentImageCard;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView goodsNameText;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned a
   * non-null view; all fields are therefore non-null.
   */
  private ItemNearServerContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button ivItemAcNearServerDetailsTel, @NonNull RoundedImageView ivItemNearServerContent,
      @NonNull CardView ivItemNearServerContentCard, @NonNull LinearLayout llItemNearServerContent,
      @NonNull RatingBar ratingbarItemItemNearServerContentHead,
      @NonNull TextView ratingbarItemItemNearServerContentRatingText,
      @NonNull TextView tvItemItemNearServerContentContent,
      @NonNull TextView tvItemItemNearServerContentGoodsName) {
    this.root = rootView;
    this.telButton = ivItemAcNearServerDetailsTel;
    this.contentImage = ivItemNearServerContent;
    this.contentImageCard = ivItemNearServerContentCard;
    this.contentLayout = llItemNearServerContent;
    this.ratingBar = ratingbarItemItemNearServerContentHead;
    this.ratingText = ratingbarItemItemNearServerContentRatingText;
    this.contentText = tvItemItemNearServerContentContent;
    this.goodsNameText = tvItemItemNearServerContentGoodsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNearServerContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearServerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; inflating with
    // attach true would return the parent rather than the item, and bind would then search the
    // wrong root.
    View root = inflater.inflate(R.layout.item_near_server_content, parent, false);
    // With this flag true and a null parent, parent.addView is reached unchecked and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearServerContentBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed; only a
    // complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.iv_item_ac_near_server_details_tel;
      Button ivItemAcNearServerDetailsTel = rootView.findViewById(id);
      if (ivItemAcNearServerDetailsTel == null) {
        break missingId;
      }

      id = R.id.iv_item_near_server_content;
      RoundedImageView ivItemNearServerContent = rootView.findViewById(id);
      if (ivItemNearServerContent == null) {
        break missingId;
      }

      id = R.id.iv_item_near_server_content_card;
      CardView ivItemNearServerContentCard = rootView.findViewById(id);
      if (ivItemNearServerContentCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout llItemNearServerContent = (LinearLayout) rootView;

      id = R.id.ratingbar_item_item_near_server_content_head;
      RatingBar ratingbarItemItemNearServerContentHead = rootView.findViewById(id);
      if (ratingbarItemItemNearServerContentHead == null) {
        break missingId;
      }

      id = R.id.ratingbar_item_item_near_server_content_rating_text;
      TextView ratingbarItemItemNearServerContentRatingText = rootView.findViewById(id);
      if (ratingbarItemItemNearServerContentRatingText == null) {
        break missingId;
      }

      id = R.id.tv_item_item_near_server_content_content;
      TextView tvItemItemNearServerContentContent = rootView.findViewById(id);
      if (tvItemItemNearServerContentContent == null) {
        break missingId;
      }

      id = R.id.tv_item_item_near_server_content_goods_name;
      TextView tvItemItemNearServerContentGoodsName = rootView.findViewById(id);
      if (tvItemItemNearServerContentGoodsName == null) {
        break missingId;
      }

      // Example: if all children but the goods name text exist, bind passes six checks, breaks at
      // the seventh with id set to that text's id, and the message names it.
      return new ItemNearServerContentBinding((LinearLayout) rootView, ivItemAcNearServerDetailsTel,
          ivItemNearServerContent, ivItemNearServerContentCard, llItemNearServerContent,
          ratingbarItemItemNearServerContentHead, ratingbarItemItemNearServerContentRatingText,
          tvItemItemNearServerContentContent, tvItemItemNearServerContentGoodsName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; an
    // id unknown to these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
