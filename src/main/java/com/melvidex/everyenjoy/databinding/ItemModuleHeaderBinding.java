/*
 * Binds the item_module_header layout, keeping its root and five children in final fields. inflate
 * creates the view tree and hands it to bind; bind can also be used on an existing view. It
 * searches for the children by the same item_module_* ids the other module bindings use, in a
 * fixed order, and throws a NullPointerException with the first missing id's resource name instead
 * of returning a partly filled binding.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemModuleHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout clickLayout;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View pointView;

  @NonNull
  public final TextView textView;

  private ItemModuleHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout clickLayout, @NonNull ImageView editImage,
      @NonNull ImageView image, @NonNull LinearLayout parentLayout, @NonNull View pointView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.editImage = editImage;
    this.image = image;
    this.parentLayout = parentLayout;
    this.pointView = pointView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModuleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModuleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, so bind sees the
    // right view; attaching afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_module_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModuleHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast and reused as clickLayout, so clickLayout and getRoot() refer to one
      // view.
      RelativeLayout clickLayout = (RelativeLayout) rootView;

      // Order is edit, image, parent, point, text; id is assigned before each lookup so a break
      // reports the view that actually failed.
      id = R.id.item_module_edit;
      ImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.item_module_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_module_parent;
      LinearLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.item_module_point;
      View pointView = rootView.findViewById(id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.item_module_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here and at the
      // clickLayout cast.
      return new ItemModuleHeaderBinding((RelativeLayout) rootView, clickLayout, editImage, image,
          parentLayout, pointView, textView);
    }
    // The numeric id is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
