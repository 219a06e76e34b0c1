/*
 * Binds the activity_photo_edit layout, exposing its LinearLayout root and the FrameLayout found
 * by activity_photo_edit_main. The inflate paths inflate unattached, optionally add the view to a
 * parent, and then call bind. Bind does the single lookup, and the holder exists only when that
 * lookup succeeds.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ActivityPhotoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout editMain;

  private ActivityPhotoEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityPhotoEditMain) {
    this.root = rootView;
    this.editMain = activityPhotoEditMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the case with no parent: nothing is attached and no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating unattached gives the same tree either way, and bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.activity_photo_edit_main;
      // The found view is typed as FrameLayout; a view under this id of another class fails with
      // ClassCastException at this assignment.
      FrameLayout editMain = rootView.findViewById(id);
      if (editMain == null) {
        break missingId;
      }

      // The outermost element must be a LinearLayout for the cast to succeed.
      return new ActivityPhotoEditBinding((LinearLayout) rootView, editMain);
    }
    // Names the missing view by its full resource name so the error points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
