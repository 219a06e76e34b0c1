/*
 * Inflates the dialog_photo_picker layout and binds its RelativeLayout root to three TextViews
 * found by ID. Both inflate overloads end in bind. bind checks each lookup in order and calls the
 * private constructor only when all three views exist; otherwise it throws, naming the first one
 * absent.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class DialogPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView takeView;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private DialogPhotoPickerBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumView,
      @NonNull TextView cancelView, @NonNull TextView takeView) {
    this.rootView = rootView;
    this.albumView = albumView;
    this.cancelView = cancelView;
    this.takeView = takeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and false, so the root stays detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. A true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // Order is album, cancel, take, so with several views missing the message names the album view
    // first if it is among them.
    missingId: {
      id = R.id.dialog_photo_picker_album;
      TextView albumView = rootView.findViewById(id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.dialog_photo_picker_cancel;
      TextView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.dialog_photo_picker_take;
      TextView takeView = rootView.findViewById(id);
      if (takeView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after all lookups
      // succeeded.
      return new DialogPhotoPickerBinding((RelativeLayout) rootView, albumView, cancelView,
          takeView);
    }
    // Turns the stored ID into its package:type/entry name so the message points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
