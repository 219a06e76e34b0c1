/*
 * Binds the temp item, a LinearLayout root holding one TextView label. inflate builds the view
 * tree from the layout resource and passes it to bind. bind confirms the label exists before
 * creating the binding.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_temp.xml}. */
public final class ItemTempBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final LinearLayout root;

  /** An XML binding for {@code @id/item_temp_label} */
  @NonNull
  public final TextView label;

  /**
   * Reached only from bind once the label lookup has returned a view.
   */
  private ItemTempBinding(@NonNull LinearLayout root, @NonNull TextView itemTempLabel) {
    this.root = root;
    this.label = itemTempLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is returned, with any parent used for layout params. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempBinding bind(@NonNull View rootView) {
    int id;
    // Only the label is required. If it is not found, the block is left with id still naming it.
    missingId: {
      id = R.id.item_temp_label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ItemTempBinding((LinearLayout) rootView, label);
    }
    // Example: if item_temp_label is absent, the message is the fixed prefix followed by that id's
    // package:id/item_temp_label name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
