/*
 * Wraps a LinearLayout-rooted item_topic_photo_4 layout and exposes its single ImageView as a
 * final field. inflate creates the layout and passes its root to bind. bind looks up the one
 * child, casts the root and builds the binding, or throws with the missing view's resource name.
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

/**
 * A view binding class for the layout {@code //item_topic_photo_4.xml}.
 */
public final class ItemTopicPhoto4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout itemTopicPhoto4Root;

  /**
   * Filled from the view with id item_topic_photo_image, not from an id that carries the 4.
   */
  @NonNull
  public final ImageView itemTopicPhoto4Image;

  private ItemTopicPhoto4Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemTopicPhotoImage) {
    this.itemTopicPhoto4Root = rootView;
    this.itemTopicPhoto4Image = itemTopicPhotoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return itemTopicPhoto4Root;
  }

  @NonNull
  public static ItemTopicPhoto4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPhoto4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding to the parent afterwards keeps the returned root
    // equal to the layout's own root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_topic_photo_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPhoto4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_topic_photo_image;
      ImageView itemTopicPhotoImage = rootView.findViewById(id);
      if (itemTopicPhotoImage == null) {
        break missingId;
      }

      // Any root type other than LinearLayout fails this cast with ClassCastException.
      return new ItemTopicPhoto4Binding((LinearLayout) rootView, itemTopicPhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
