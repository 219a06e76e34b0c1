/*
 * Gives typed access to the single CornersGifView in the item_one_image_1 layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind. bind looks up the view by its id and returns
 * an instance holding it. If the view is absent, bind throws a NullPointerException carrying the
 * id's resource name.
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
import com.melvidex.everyenjoy.library.widget.gif.CornersGifView;

public final class ItemOneImage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CornersGifView image;

  private ItemOneImage1Binding(@NonNull RelativeLayout rootView,
      @NonNull CornersGifView itemOneImage1Image) {
    this.root = rootView;
    this.image = itemOneImage1Image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOneImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the item, not the parent; a true flag with
    // a null parent fails at the addView call.
    View root = inflater.inflate(R.layout.item_one_image_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneImage1Binding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Only one lookup exists, so a break always leaves id as item_one_image_1_image.
    missingId: {
      id = R.id.item_one_image_1_image;
      CornersGifView itemOneImage1Image = rootView.findViewById(id);
      if (itemOneImage1Image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemOneImage1Binding((RelativeLayout) rootView, itemOneImage1Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
