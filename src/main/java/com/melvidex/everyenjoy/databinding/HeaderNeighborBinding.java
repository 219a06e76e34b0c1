/*
 * Binds the header_neighbor layout, a RelativeLayout holding three pairs of avatar and name views:
 * first, second and third. The inflate overloads create the tree and pass it to bind. bind looks
 * up all six children by id, in pair order, and throws at the first one missing. The avatars are
 * RoundedImageView and the names are MarqueeTextView, so the layout must declare those classes or
 * subclasses under each id. A returned binding has all six fields set and never changes them.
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
import com.melvidex.everyenjoy.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class HeaderNeighborBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three avatar fields share the RoundedImageView type and the three name fields share the
   * MarqueeTextView type. A caller can therefore fill a slot by pairing fields with the same
   * position word.
   */
  @NonNull
  public final RoundedImageView headerNeighborFirstAvatar;

  @NonNull
  public final MarqueeTextView headerNeighborFirstName;

  @NonNull
  public final RoundedImageView headerNeighborSecondAvatar;

  @NonNull
  public final MarqueeTextView headerNeighborSecondName;

  @NonNull
  public final RoundedImageView headerNeighborThirdAvatar;

  @NonNull
  public final MarqueeTextView headerNeighborThirdName;

  private HeaderNeighborBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView headerNeighborFirstAvatar,
      @NonNull MarqueeTextView headerNeighborFirstName,
      @NonNull RoundedImageView headerNeighborSecondAvatar,
      @NonNull MarqueeTextView headerNeighborSecondName,
      @NonNull RoundedImageView headerNeighborThirdAvatar,
      @NonNull MarqueeTextView headerNeighborThirdName) {
    this.rootView = rootView;
    this.headerNeighborFirstAvatar = headerNeighborFirstAvatar;
    this.headerNeighborFirstName = headerNeighborFirstName;
    this.headerNeighborSecondAvatar = headerNeighborSecondAvatar;
    this.headerNeighborSecondName = headerNeighborSecondName;
    this.headerNeighborThirdAvatar = headerNeighborThirdAvatar;
    this.headerNeighborThirdName = headerNeighborThirdName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to apply to
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.header_neighbor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNeighborBinding bind(@NonNull View rootView) {
    // Each lookup first sets id, so the exception after the block names the view that was missing.
    // For example, if only the second name is absent, the first two lookups succeed and id points
    // at header_neighbor_second_name.
    int id;
    missingId: {
      id = R.id.header_neighbor_first_avatar;
      // The result is cast to RoundedImageView on assignment; a plain ImageView under this id
      // throws ClassCastException instead of taking the null path.
      RoundedImageView headerNeighborFirstAvatar = rootView.findViewById(id);
      if (headerNeighborFirstAvatar == null) {
        break missingId;
      }

      id = R.id.header_neighbor_first_name;
      MarqueeTextView headerNeighborFirstName = rootView.findViewById(id);
      if (headerNeighborFirstName == null) {
        break missingId;
      }

      id = R.id.header_neighbor_second_avatar;
      RoundedImageView headerNeighborSecondAvatar = rootView.findViewById(id);
      if (headerNeighborSecondAvatar == null) {
        break missingId;
      }

      id = R.id.header_neighbor_second_name;
      MarqueeTextView headerNeighborSecondName = rootView.findViewById(id);
      if (headerNeighborSecondName == null) {
        break missingId;
      }

      id = R.id.header_neighbor_third_avatar;
      RoundedImageView headerNeighborThirdAvatar = rootView.findViewById(id);
      if (headerNeighborThirdAvatar == null) {
        break missingId;
      }

      id = R.id.header_neighbor_third_name;
      MarqueeTextView headerNeighborThirdName = rootView.findViewById(id);
      if (headerNeighborThirdName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires a RelativeLayout root.
      return new HeaderNeighborBinding((RelativeLayout) rootView, headerNeighborFirstAvatar,
          headerNeighborFirstName, headerNeighborSecondAvatar, headerNeighborSecondName,
          headerNeighborThirdAvatar, headerNeighborThirdName);
    }
    // Resolves the numeric id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
