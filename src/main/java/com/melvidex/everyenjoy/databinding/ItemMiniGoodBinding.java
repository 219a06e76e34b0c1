/*
 * Holds the item_mini_good layout's views: a RelativeLayout root with an add image, a content
 * RelativeLayout, a CornersGifView image and a name text. The inflate overloads delegate to bind,
 * which checks the four children in declaration order. It builds the holder only when every one is
 * present.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.widget.gif.CornersGifView;

public final class ItemMiniGoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMiniGoodAdd;

  @NonNull
  public final RelativeLayout itemMiniGoodContent;

  /**
   * The layout must use CornersGifView for this id; any other view type makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final CornersGifView itemMiniGoodImage;

  @NonNull
  public final TextView itemMiniGoodName;

  private ItemMiniGoodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemMiniGoodAdd,
      @NonNull RelativeLayout itemMiniGoodContent, @NonNull CornersGifView itemMiniGoodImage,
      @NonNull TextView itemMiniGoodName) {
    this.rootView = rootView;
    this.itemMiniGoodAdd = itemMiniGoodAdd;
    this.itemMiniGoodContent = itemMiniGoodContent;
    this.itemMiniGoodImage = itemMiniGoodImage;
    this.itemMiniGoodName = itemMiniGoodName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMiniGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMiniGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so inflation does not add the view before the explicit addView; with
    // attachToParent true it is added here, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_mini_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMiniGoodBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out to the exception below, with id naming the first
    // missing view.
    missingId: {
      id = R.id.item_mini_good_add;
      ImageView itemMiniGoodAdd = rootView.findViewById(id);
      if (itemMiniGoodAdd == null) {
        break missingId;
      }

      id = R.id.item_mini_good_content;
      RelativeLayout itemMiniGoodContent = rootView.findViewById(id);
      if (itemMiniGoodContent == null) {
        break missingId;
      }

      id = R.id.item_mini_good_image;
      CornersGifView itemMiniGoodImage = rootView.findViewById(id);
      if (itemMiniGoodImage == null) {
        break missingId;
      }

      id = R.id.item_mini_good_name;
      TextView itemMiniGoodName = rootView.findViewById(id);
      if (itemMiniGoodName == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; the content field is a separate child found by id,
      // not the root.
      return new ItemMiniGoodBinding((RelativeLayout) rootView, itemMiniGoodAdd,
          itemMiniGoodContent, itemMiniGoodImage, itemMiniGoodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
