/*
 * Binds layout_notice_hot, a LinearLayout root containing three sets of a RoundedImageView, a
 * TextView and a LinearLayout. Fields numbered 1 to 3 map to ids with no suffix, suffix 2 and
 * suffix 3, so image1 comes from layout_notice_hot_image. bind resolves all three images, then all
 * three labels, then all three layouts, stopping at the first id not found below the root. inflate
 * always routes through bind, so every way of creating the binding applies the same checks.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class LayoutNoticeHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library. A view under this id of
   * another class fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final RoundedImageView image3;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  /**
   * Parameters follow bind's lookup order, images then labels then layouts, not grouped by card.
   * Swapping two arguments of the same type would still compile but wire the wrong views to the
   * fields.
   */
  private LayoutNoticeHotBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView layoutNoticeHotImage,
      @NonNull RoundedImageView layoutNoticeHotImage2, @NonNull RoundedImageView layoutNoticeHotImage3,
      @NonNull TextView layoutNoticeHotLabel, @NonNull TextView layoutNoticeHotLabel2,
      @NonNull TextView layoutNoticeHotLabel3, @NonNull LinearLayout layoutNoticeHotLayout,
      @NonNull LinearLayout layoutNoticeHotLayout2, @NonNull LinearLayout layoutNoticeHotLayout3) {
    this.rootView = rootView;
    this.image1 = layoutNoticeHotImage;
    this.image2 = layoutNoticeHotImage2;
    this.image3 = layoutNoticeHotImage3;
    this.label1 = layoutNoticeHotLabel;
    this.label2 = layoutNoticeHotLabel2;
    this.label3 = layoutNoticeHotLabel3;
    this.layout1 = layoutNoticeHotLayout;
    this.layout2 = layoutNoticeHotLayout2;
    this.layout3 = layoutNoticeHotLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoticeHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand afterwards, so bind always sees the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notice_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoticeHotBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id of that view.
    int id;
    missingId: {
      // Example of the order: if layout_notice_hot_image2 and layout_notice_hot_label are both
      // absent, the block breaks at image2 and the message names image2, since images are checked
      // before labels.
      id = R.id.layout_notice_hot_image;
      RoundedImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_image2;
      RoundedImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_image3;
      RoundedImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_label;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_layout;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_notice_hot_layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      // All nine children must be present, and none of them is optional, so a layout with fewer
      // than three cards cannot be bound by this class.
      return new LayoutNoticeHotBinding((LinearLayout) rootView, image1, image2, image3, label1,
          label2, label3, layout1, layout2, layout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
