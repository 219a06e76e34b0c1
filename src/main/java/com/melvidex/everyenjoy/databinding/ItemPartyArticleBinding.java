/*
 * Gives typed access to the single RoundedImageView in the item_party_article layout, under a
 * RelativeLayout root. The inflate overloads create the view tree and pass it to bind. bind finds
 * the image by id and returns an instance wrapping it with the root. If the image is missing, bind
 * throws a NullPointerException naming the id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemPartyArticleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundedImageView image;

  private ItemPartyArticleBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView itemPartyArticleImage) {
    this.root = rootView;
    this.image = itemPartyArticleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPartyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the item root that bind expects; the add below
    // throws NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.item_party_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyArticleBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // The only lookup is the image, so a break always leaves id as item_party_article_image.
    missingId: {
      id = R.id.item_party_article_image;
      RoundedImageView itemPartyArticleImage = rootView.findViewById(id);
      if (itemPartyArticleImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemPartyArticleBinding((RelativeLayout) rootView, itemPartyArticleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
