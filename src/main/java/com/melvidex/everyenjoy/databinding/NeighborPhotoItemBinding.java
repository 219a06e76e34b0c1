/*
 * Binds the neighbor_photo_item layout, whose RelativeLayout root must contain one ImageView with
 * id ivLocalPhoto. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up that view and builds the binding, or throws a NullPointerException naming the id when
 * it is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class NeighborPhotoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLocalPhoto;

  private NeighborPhotoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLocalPhoto) {
    this.rootView = rootView;
    this.ivLocalPhoto = ivLocalPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NeighborPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NeighborPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.neighbor_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the labeled block has one exit. If ivLocalPhoto is found, the cast root
   * and the view are stored; otherwise control falls through to the error, which names
   * ivLocalPhoto.
   */
  @NonNull
  public static NeighborPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLocalPhoto;
      ImageView ivLocalPhoto = rootView.findViewById(id);
      if (ivLocalPhoto == null) {
        break missingId;
      }

      return new NeighborPhotoItemBinding((RelativeLayout) rootView, ivLocalPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
