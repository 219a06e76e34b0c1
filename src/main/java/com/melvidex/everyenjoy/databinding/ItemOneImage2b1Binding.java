/*
 * Gives typed access to the single CornersGifView in the item_one_image_2b1 layout, which has a
 * RelativeLayout root. The inflate overloads build the view tree and delegate to bind. bind finds
 * the image by id and wraps it with the root. If the image is missing, bind throws a
 * NullPointerException naming the id.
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

public final class ItemOneImage2b1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CornersGifView image;

  private ItemOneImage2b1Binding(@NonNull RelativeLayout rootView,
      @NonNull CornersGifView itemOneImage2b1Image) {
    this.root = rootView;
    this.image = itemOneImage2b1Image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOneImage2b1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneImage2b1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root is returned and bound; attaching happens separately, and it
    // throws NullPointerException if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.item_one_image_2b1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneImage2b1Binding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // A missing image breaks out with id still holding item_one_image_2b1_image, which the message
    // then names.
    missingId: {
      id = R.id.item_one_image_2b1_image;
      CornersGifView itemOneImage2b1Image = rootView.findViewById(id);
      if (itemOneImage2b1Image == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemOneImage2b1Binding((RelativeLayout) rootView, itemOneImage2b1Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
