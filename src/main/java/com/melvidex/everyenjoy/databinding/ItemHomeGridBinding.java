/*
 * Binds the item_home_grid layout, a RelativeLayout root whose four children are an
 * AppCompatImageView, a LinearLayout, a plain View and a TextView. inflate inflates the layout
 * detached, attaches it to the parent only when requested and then runs bind. bind looks up the
 * children in order, and at the first missing one it throws a NullPointerException carrying that
 * id's resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemHomeGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * This field is a plain View, so the lookup accepts any widget type with the id
   * item_home_grid_red_point.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final TextView text;

  /**
   * The constructor is private, which leaves bind as the only source of instances, and bind calls
   * it only after all four lookups succeed.
   */
  private ItemHomeGridBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemHomeGridImage, @NonNull LinearLayout itemHomeGridParent,
      @NonNull View itemHomeGridRedPoint, @NonNull TextView itemHomeGridText) {
    this.rootLayout = rootView;
    this.image = itemHomeGridImage;
    this.parentLayout = itemHomeGridParent;
    this.redPoint = itemHomeGridRedPoint;
    this.text = itemHomeGridText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches the root itself; the addView below does, and
    // that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGridBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each test, the break carries the first missing id; for
    // example, if only item_home_grid_text is missing, the three earlier lookups pass and the
    // message names item_home_grid_text.
    missingId: {
      id = R.id.item_home_grid_image;
      // The result is cast at this assignment, so a view with this id that is not an
      // AppCompatImageView throws ClassCastException.
      AppCompatImageView itemHomeGridImage = rootView.findViewById(id);
      if (itemHomeGridImage == null) {
        break missingId;
      }

      id = R.id.item_home_grid_parent;
      LinearLayout itemHomeGridParent = rootView.findViewById(id);
      if (itemHomeGridParent == null) {
        break missingId;
      }

      id = R.id.item_home_grid_red_point;
      View itemHomeGridRedPoint = rootView.findViewById(id);
      if (itemHomeGridRedPoint == null) {
        break missingId;
      }

      id = R.id.item_home_grid_text;
      TextView itemHomeGridText = rootView.findViewById(id);
      if (itemHomeGridText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemHomeGridBinding((RelativeLayout) rootView, itemHomeGridImage,
          itemHomeGridParent, itemHomeGridRedPoint, itemHomeGridText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
