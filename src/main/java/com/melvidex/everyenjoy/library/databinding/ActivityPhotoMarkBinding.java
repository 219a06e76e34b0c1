/*
 * Binds the activity_photo_mark layout, whose LinearLayout root contains a PhotoView from the
 * chrisbanes photoview library, exposed as photo. Inflation goes through inflate, which defers to
 * bind. Bind resolves activity_photo_mark_photo and returns the holder, or raises an error naming
 * that id.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPhotoMarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PhotoView photo;

  private ActivityPhotoMarkBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView activityPhotoMarkPhoto) {
    this.root = rootView;
    this.photo = activityPhotoMarkPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, leaving the root unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, because attaching is done by the addView call
    // below when requested.
    View root = inflater.inflate(R.layout.activity_photo_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoMarkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activity_photo_mark_photo;
      // The lookup searches the whole subtree under rootView, so the PhotoView may sit at any
      // depth in the layout.
      PhotoView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a differently typed root fails here with a
      // ClassCastException.
      return new ActivityPhotoMarkBinding((LinearLayout) rootView, photo);
    }
    // Only a null lookup reaches this line; the message carries the resource name of
    // activity_photo_mark_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
