/*
 * Binds the item_img_detail layout, a FrameLayout root that holds one PhotoView from the
 * chrisbanes photoview library. Both inflate overloads end in bind, which finds the view with the
 * id givLocalImage or throws a NullPointerException naming that id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemImgDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final PhotoView localImage;

  /**
   * The constructor is private, so a binding exists only after bind has found the PhotoView.
   */
  private ItemImgDetailBinding(@NonNull FrameLayout rootView, @NonNull PhotoView givLocalImage) {
    this.rootLayout = rootView;
    this.localImage = givLocalImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it and is added through addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_img_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.givLocalImage;
      // A view with this id that is not a PhotoView throws ClassCastException at this assignment
      // rather than taking the missing-id path.
      PhotoView givLocalImage = rootView.findViewById(id);
      if (givLocalImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new ItemImgDetailBinding((FrameLayout) rootView, givLocalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
