/*
 * Wraps a LinearLayout-rooted item_topic_photo_more layout and exposes its one ImageView as a
 * final field. inflate builds the view tree and hands the root to bind. bind finds the child by id
 * or throws, and only a successful lookup produces an instance.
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
 * A view binding class for the layout {@code //item_topic_photo_more.xml}.
 */
public final class ItemTopicPhotoMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout itemTopicPhotoMoreRoot;

  /**
   * Filled from the child with id item_topic_photo_image, the same id ItemTopicPhoto4Binding looks
   * up, although this binding inflates a different layout.
   */
  @NonNull
  public final ImageView itemTopicPhotoMoreImage;

  private ItemTopicPhotoMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemTopicPhotoImage) {
    this.itemTopicPhotoMoreRoot = rootView;
    this.itemTopicPhotoMoreImage = itemTopicPhotoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return itemTopicPhotoMoreRoot;
  }

  @NonNull
  public static ItemTopicPhotoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPhotoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_topic_photo_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPhotoMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById also matches the root itself, so a root carrying this id would satisfy the
      // check, though the later cast still needs a LinearLayout.
      id = R.id.item_topic_photo_image;
      ImageView itemTopicPhotoImage = rootView.findViewById(id);
      if (itemTopicPhotoImage == null) {
        break missingId;
      }

      return new ItemTopicPhotoMoreBinding((LinearLayout) rootView, itemTopicPhotoImage);
    }
    // The message holds the readable resource name, not the bare int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
