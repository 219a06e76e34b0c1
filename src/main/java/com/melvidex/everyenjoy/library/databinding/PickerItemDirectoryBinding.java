/*
 * Binds the __picker_item_directory layout: a LinearLayout root with an ImageView and two
 * TextViews held as coverImage, countText and nameText. Both inflate overloads lead to bind, which
 * resolves the three children in field order and either returns a complete binding or throws
 * naming the first missing ID.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class PickerItemDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under iv_dir_cover first; a failure here skips both text lookups.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  private PickerItemDirectoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull TextView countText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.countText = countText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false), leaving the row detached with no parent layout
   * params.
   */
  @NonNull
  public static PickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.__picker_item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemDirectoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each check stores the missing ID before breaking out, so the code after the block always has
    // a valid id to turn into a name. Example: if only tv_dir_name is missing, the first two
    // lookups succeed and the message names tv_dir_name.
    missingId: {
      ImageView coverImage = rootView.findViewById(R.id.iv_dir_cover);
      if (coverImage == null) {
        id = R.id.iv_dir_cover;
        break missingId;
      }

      TextView countText = rootView.findViewById(R.id.tv_dir_count);
      if (countText == null) {
        id = R.id.tv_dir_count;
        break missingId;
      }

      TextView nameText = rootView.findViewById(R.id.tv_dir_name);
      if (nameText == null) {
        id = R.id.tv_dir_name;
        break missingId;
      }

      return new PickerItemDirectoryBinding((LinearLayout) rootView, coverImage, countText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
