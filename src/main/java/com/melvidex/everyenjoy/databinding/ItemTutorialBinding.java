/*
 * Binds the image, label and time views of one item_tutorial layout to final fields on a
 * RelativeLayout-rooted binding. inflate creates the tree, optionally adds it to a parent, and
 * calls bind. bind looks up image, then label, then time, and builds the binding only when all
 * three are present. Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * A view binding class for the layout {@code //item_tutorial.xml}.
 */
public final class ItemTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout itemTutorialRoot;

  @NonNull
  public final ImageView itemTutorialImage;

  @NonNull
  public final TextView itemTutorialLabel;

  @NonNull
  public final TextView itemTutorialTime;

  private ItemTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemTutorialImage, @NonNull TextView itemTutorialLabel,
      @NonNull TextView itemTutorialTime) {
    this.itemTutorialRoot = rootView;
    this.itemTutorialImage = itemTutorialImage;
    this.itemTutorialLabel = itemTutorialLabel;
    this.itemTutorialTime = itemTutorialTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return itemTutorialRoot;
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the returned view the layout's own root,
    // which bind then casts.
    View root = inflater.inflate(R.layout.item_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Finding image and label but not time leaves id at item_tutorial_time, so the message names
      // that view.
      id = R.id.item_tutorial_image;
      ImageView itemTutorialImage = rootView.findViewById(id);
      if (itemTutorialImage == null) {
        break missingId;
      }

      id = R.id.item_tutorial_label;
      TextView itemTutorialLabel = rootView.findViewById(id);
      if (itemTutorialLabel == null) {
        break missingId;
      }

      id = R.id.item_tutorial_time;
      TextView itemTutorialTime = rootView.findViewById(id);
      if (itemTutorialTime == null) {
        break missingId;
      }

      // label and time are both TextViews, so swapping them would compile. Argument order must
      // follow the constructor's image, label, time parameters.
      return new ItemTutorialBinding((RelativeLayout) rootView, itemTutorialImage,
          itemTutorialLabel, itemTutorialTime);
    }
    // getResourceName renders the id as package:type/entry, so the message is readable without
    // looking up the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
