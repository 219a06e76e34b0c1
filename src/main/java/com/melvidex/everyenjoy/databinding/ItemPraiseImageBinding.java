/*
 * Binds the praise image item, whose LinearLayout root contains one ImageView. inflate builds the
 * tree from the layout resource and passes it to bind. bind checks for the image view and throws
 * at once if it is absent.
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

/** A {@link ViewBinding} implementation for {@code item_praise_image.xml}. */
public final class ItemPraiseImageBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final LinearLayout root;

  /** An XML binding for {@code @id/item_praise_image_parent} */
  @NonNull
  public final LinearLayout imageParent;

  /** An XML binding for {@code @id/item_praise_image_view} */
  @NonNull
  public final ImageView imageView;

  private ItemPraiseImageBinding(@NonNull LinearLayout root, @NonNull LinearLayout itemPraiseImageParent,
      @NonNull ImageView itemPraiseImageView) {
    this.root = root;
    this.imageParent = itemPraiseImageParent;
    this.imageView = itemPraiseImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPraiseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching, when asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_praise_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseImageBinding bind(@NonNull View rootView) {
    // The parent field is the root view itself, cast once here, so root and imageParent always
    // refer to the same object. The cast throws ClassCastException if the root is not a
    // LinearLayout.
    LinearLayout imageParent = (LinearLayout) rootView;

    int id;
    // Only the image view is searched for. On a miss, id still holds its id for the error message
    // below.
    missingId: {
      id = R.id.item_praise_image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new ItemPraiseImageBinding((LinearLayout) rootView, imageParent, imageView);
    }
    // getResourceName turns the numeric id into a readable package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
