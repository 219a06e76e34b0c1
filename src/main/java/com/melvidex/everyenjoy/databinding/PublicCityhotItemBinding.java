/*
 * Binds the public_cityhot_item layout. bind looks up three child views by ID in a fixed order and
 * passes them, with the root itself, to the private constructor, so every public field is a view
 * from one inflated tree. Both inflate overloads end in bind, so a layout lacking a required ID
 * fails at inflation with a NullPointerException that names that ID.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * ViewBinding for {@code public_cityhot_item.xml}.
 */
@SuppressWarnings("unused")
public final class PublicCityhotItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout ListBackground;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final TextView publicCityhotItemTextview;

  private PublicCityhotItemBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout ListBackground, @NonNull TextView alpha, @NonNull RelativeLayout item,
      @NonNull TextView publicCityhotItemTextview) {
    this.root = root;
    this.ListBackground = ListBackground;
    this.alpha = alpha;
    this.itemRoot = item;
    this.publicCityhotItemTextview = publicCityhotItemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PublicCityhotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicCityhotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_cityhot_item, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicCityhotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ListBackground;
      RelativeLayout ListBackground = rootView.findViewById(id);
      if (ListBackground == null) {
        break missingId;
      }

      id = R.id.alpha;
      TextView alpha = rootView.findViewById(id);
      if (alpha == null) {
        break missingId;
      }

      // The root needs no lookup because it is the item view itself, so itemRoot and root end up
      // as the same object. A root of any other type fails this cast with ClassCastException.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.public_cityhot_item_textview;
      TextView publicCityhotItemTextview = rootView.findViewById(id);
      if (publicCityhotItemTextview == null) {
        break missingId;
      }

      return new PublicCityhotItemBinding((RelativeLayout) rootView, ListBackground, alpha, item,
          publicCityhotItemTextview);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. If ListBackground is
    // found but alpha is missing, id was last set to R.id.alpha, so the message ends in id/alpha.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
