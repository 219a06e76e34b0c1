/*
 * Wraps the item_add_photo_2 layout and exposes its one ImageView as a typed field on top of the
 * LinearLayout root. Both inflate methods end in bind. bind can also take a root that was inflated
 * elsewhere, and it throws a NullPointerException naming the id when the image view is absent.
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

public final class ItemAddPhoto2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView localImage;

  private ItemAddPhoto2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivLocalImage) {
    this.rootLayout = rootView;
    this.localImage = ivLocalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAddPhoto2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPhoto2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToParent false, so a non-null parent only supplies
    // layout params; attaching happens below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_add_photo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPhoto2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLocalImage;
      ImageView ivLocalImage = rootView.findViewById(id);
      // When the lookup returns null, the break jumps past the return, and id still holds
      // R.id.ivLocalImage for the error message.
      if (ivLocalImage == null) {
        break missingId;
      }

      // The root must really be a LinearLayout, because any other root type throws
      // ClassCastException at this cast.
      return new ItemAddPhoto2Binding((LinearLayout) rootView, ivLocalImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
