/*
 * Gives typed access to the image view inside the item_add_photo layout, whose root is a
 * LinearLayout. The one-argument inflate delegates to the three-argument form, which inflates the
 * layout and hands the root to bind. bind looks up item_add_photo_view and either builds the
 * binding or throws with the resource name of the missing id.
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

public final class ItemAddPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView photoView;

  /**
   * The constructor is private, so an instance only comes from bind, after the lookup has found
   * the view.
   */
  private ItemAddPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemAddPhotoView) {
    this.rootLayout = rootView;
    this.photoView = itemAddPhotoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root, and the explicit addView
    // below does it instead; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns a failed lookup into a single exit to the throw below, carrying the
    // failing id in id.
    missingId: {
      id = R.id.item_add_photo_view;
      ImageView itemAddPhotoView = rootView.findViewById(id);
      if (itemAddPhotoView == null) {
        break missingId;
      }

      return new ItemAddPhotoBinding((LinearLayout) rootView, itemAddPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
