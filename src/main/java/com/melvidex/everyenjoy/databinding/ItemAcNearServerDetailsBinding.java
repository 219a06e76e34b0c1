/*
 * Holds typed references to the views of the item_ac_near_server_details layout: a RelativeLayout
 * root with one image view, a LinearLayout, a rating bar and three text views. Both inflate
 * overloads end in bind. bind resolves each child by id in a fixed order, then either builds the
 * binding or throws with the name of the first id it could not find. Callers read the public final
 * fields instead of searching the tree, and the private constructor sets those references once.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemAcNearServerDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemAcNearServerDetailsPic;

  @NonNull
  public final LinearLayout llItemAcNearServerDetailsRating;

  @NonNull
  public final RatingBar ratingbarItemAcNearServerDetailsRating;

  @NonNull
  public final TextView tvItemAcNearServerDetailsContent;

  @NonNull
  public final TextView tvItemAcNearServerDetailsName;

  @NonNull
  public final TextView tvItemAcNearServerDetailsTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null once a binding
   * exists.
   */
  private ItemAcNearServerDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemAcNearServerDetailsPic,
      @NonNull LinearLayout llItemAcNearServerDetailsRating,
      @NonNull RatingBar ratingbarItemAcNearServerDetailsRating,
      @NonNull TextView tvItemAcNearServerDetailsContent,
      @NonNull TextView tvItemAcNearServerDetailsName,
      @NonNull TextView tvItemAcNearServerDetailsTime) {
    this.rootView = rootView;
    this.ivItemAcNearServerDetailsPic = ivItemAcNearServerDetailsPic;
    this.llItemAcNearServerDetailsRating = llItemAcNearServerDetailsRating;
    this.ratingbarItemAcNearServerDetailsRating = ratingbarItemAcNearServerDetailsRating;
    this.tvItemAcNearServerDetailsContent = tvItemAcNearServerDetailsContent;
    this.tvItemAcNearServerDetailsName = tvItemAcNearServerDetailsName;
    this.tvItemAcNearServerDetailsTime = tvItemAcNearServerDetailsTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcNearServerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcNearServerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than the parent, while a
    // non-null parent still shapes its layout params; the code below attaches it by hand. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_ac_near_server_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcNearServerDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the constructor; if two views
    // are missing, only the first in this order is reported.
    missingId: {
      id = R.id.iv_item_ac_near_server_details_pic;
      ImageView ivItemAcNearServerDetailsPic = rootView.findViewById(id);
      if (ivItemAcNearServerDetailsPic == null) {
        break missingId;
      }

      id = R.id.ll_item_ac_near_server_details_rating;
      LinearLayout llItemAcNearServerDetailsRating = rootView.findViewById(id);
      if (llItemAcNearServerDetailsRating == null) {
        break missingId;
      }

      id = R.id.ratingbar_item_ac_near_server_details_rating;
      RatingBar ratingbarItemAcNearServerDetailsRating = rootView.findViewById(id);
      if (ratingbarItemAcNearServerDetailsRating == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_content;
      TextView tvItemAcNearServerDetailsContent = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsContent == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_name;
      TextView tvItemAcNearServerDetailsName = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_item_ac_near_server_details_time;
      TextView tvItemAcNearServerDetailsTime = rootView.findViewById(id);
      if (tvItemAcNearServerDetailsTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws a
      // ClassCastException here even after all six children were found.
      return new ItemAcNearServerDetailsBinding((RelativeLayout) rootView,
          ivItemAcNearServerDetailsPic, llItemAcNearServerDetailsRating,
          ratingbarItemAcNearServerDetailsRating, tvItemAcNearServerDetailsContent,
          tvItemAcNearServerDetailsName, tvItemAcNearServerDetailsTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message shows which entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
