/*
 * Binds the plot selection item, a RelativeLayout root with an ImageView and a TextView. inflate
 * builds the tree from the layout resource and defers to bind. bind looks up the image first and
 * then the text, and builds the binding only when both are present.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_select_plot.xml}. */
public final class ItemSelectPlotBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final RelativeLayout root;

  /** An XML binding for {@code @id/ivIsSelected} */
  @NonNull
  public final ImageView selectedIcon;

  /** An XML binding for {@code @id/tvGardenName} */
  @NonNull
  public final TextView gardenName;

  /**
   * The field names differ from the ids: ivIsSelected is stored as selectedIcon and tvGardenName
   * as gardenName.
   */
  private ItemSelectPlotBinding(@NonNull RelativeLayout root, @NonNull ImageView ivIsSelected,
      @NonNull TextView tvGardenName) {
    this.root = root;
    this.selectedIcon = ivIsSelected;
    this.gardenName = tvGardenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectPlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so its own root is returned. The parent lends layout params
    // and is required when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPlotBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked before the text view. If both are missing, only ivIsSelected is
    // reported, because the block is left on the first miss.
    missingId: {
      id = R.id.ivIsSelected;
      ImageView ivIsSelected = rootView.findViewById(id);
      if (ivIsSelected == null) {
        break missingId;
      }

      id = R.id.tvGardenName;
      TextView tvGardenName = rootView.findViewById(id);
      if (tvGardenName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ItemSelectPlotBinding((RelativeLayout) rootView, ivIsSelected, tvGardenName);
    }
    // Example: with the image present but tvGardenName missing, id holds R.id.tvGardenName and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
