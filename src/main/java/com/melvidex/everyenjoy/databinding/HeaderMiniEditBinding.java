/*
 * Binds the header_mini_edit layout, whose RelativeLayout root holds a single required
 * CircleImageView child. inflate creates the tree and bind finds the avatar by id, so any instance
 * carries a non-null avatar field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderMiniEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView headerMiniEditStaffAvatar;

  private HeaderMiniEditBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView headerMiniEditStaffAvatar) {
    this.rootView = rootView;
    this.headerMiniEditStaffAvatar = headerMiniEditStaffAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMiniEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMiniEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root with addView when asked. Passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.header_mini_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMiniEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child. If it is absent, control falls through to the exception with this
      // id.
      id = R.id.header_mini_edit_staff_avatar;
      CircleImageView headerMiniEditStaffAvatar = rootView.findViewById(id);
      if (headerMiniEditStaffAvatar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new HeaderMiniEditBinding((RelativeLayout) rootView, headerMiniEditStaffAvatar);
    }
    // The message carries the package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
