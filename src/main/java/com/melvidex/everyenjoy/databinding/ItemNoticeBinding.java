/*
 * Gives typed access to the views of the item_notice layout: a date text, a rounded image and its
 * card, a label text and a plain point view, under a RelativeLayout root. inflate builds the tree
 * and hands it to bind. bind looks the children up in that order and constructs the object only
 * when all five are found. Otherwise it throws a NullPointerException naming the first id that
 * failed.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final TextView labelText;

  /**
   * Typed only as View, so bind accepts any widget carrying the item_notice_point id.
   */
  @NonNull
  public final View pointView;

  private ItemNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemNoticeDate,
      @NonNull RoundedImageView itemNoticeImage, @NonNull CardView itemNoticeImageCard,
      @NonNull TextView itemNoticeLabel, @NonNull View itemNoticePoint) {
    this.root = rootView;
    this.dateText = itemNoticeDate;
    this.image = itemNoticeImage;
    this.imageCard = itemNoticeImageCard;
    this.labelText = itemNoticeLabel;
    this.pointView = itemNoticePoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root is what gets returned; when the flag is true the view is
    // added below, which throws NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order date, image, card, label, point; if both the card and the point
    // were absent, the error would name only the card, since bind stops at the first failure.
    missingId: {
      id = R.id.item_notice_date;
      TextView itemNoticeDate = rootView.findViewById(id);
      if (itemNoticeDate == null) {
        break missingId;
      }

      id = R.id.item_notice_image;
      RoundedImageView itemNoticeImage = rootView.findViewById(id);
      if (itemNoticeImage == null) {
        break missingId;
      }

      id = R.id.item_notice_image_card;
      CardView itemNoticeImageCard = rootView.findViewById(id);
      if (itemNoticeImageCard == null) {
        break missingId;
      }

      id = R.id.item_notice_label;
      TextView itemNoticeLabel = rootView.findViewById(id);
      if (itemNoticeLabel == null) {
        break missingId;
      }

      id = R.id.item_notice_point;
      View itemNoticePoint = rootView.findViewById(id);
      if (itemNoticePoint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemNoticeBinding((RelativeLayout) rootView, itemNoticeDate, itemNoticeImage,
          itemNoticeImageCard, itemNoticeLabel, itemNoticePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
