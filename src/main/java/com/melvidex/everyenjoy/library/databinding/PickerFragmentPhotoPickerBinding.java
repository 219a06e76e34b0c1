/*
 * Binds the __picker_fragment_photo_picker layout: a LinearLayout root with a Button, a
 * LinearLayout found under rv_directories and a RecyclerView found under rv_photos. inflate
 * creates and optionally attaches the hierarchy, then bind resolves all three children in that
 * order and builds the binding only if every one exists.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class PickerFragmentPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Declared as LinearLayout, so the view with the rv_directories ID must be a LinearLayout or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout directoryList;

  @NonNull
  public final RecyclerView photoList;

  private PickerFragmentPhotoPickerBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout directoryList, @NonNull RecyclerView photoList) {
    this.rootView = rootView;
    this.button = button;
    this.directoryList = directoryList;
    this.photoList = photoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerFragmentPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.__picker_fragment_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerFragmentPhotoPickerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run button, then rv_directories, then rv_photos; the first absent one stops the
    // rest. Example: with a Button present but no rv_directories view, rv_photos is never searched
    // and the error names rv_directories.
    missingId: {
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      LinearLayout directoryList = rootView.findViewById(R.id.rv_directories);
      if (directoryList == null) {
        id = R.id.rv_directories;
        break missingId;
      }

      RecyclerView photoList = rootView.findViewById(R.id.rv_photos);
      if (photoList == null) {
        id = R.id.rv_photos;
        break missingId;
      }

      // All three children are non-null here, matching their @NonNull fields.
      return new PickerFragmentPhotoPickerBinding((LinearLayout) rootView, button, directoryList,
          photoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
