/*
 * Binds the repair tag item, a LinearLayout root with one TextView. inflate builds the tree from
 * the layout resource and hands it to bind. bind checks that the text view exists before building
 * the binding.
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

/** A {@link ViewBinding} implementation for {@code item_repairtag.xml}. */
public final class ItemRepairtagBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final LinearLayout root;

  /** An XML binding for {@code @id/tvRepairs} */
  @NonNull
  public final TextView repairs;

  /**
   * Private, so a binding exists only after bind has found the text view.
   */
  private ItemRepairtagBinding(@NonNull LinearLayout root, @NonNull TextView tvRepairs) {
    this.root = root;
    this.repairs = tvRepairs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRepairtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated detached and returned directly. Attaching is done by hand only
    // when asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_repairtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairtagBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup. A miss breaks out with id still set, so the exception can name the view.
    missingId: {
      id = R.id.tvRepairs;
      TextView tvRepairs = rootView.findViewById(id);
      if (tvRepairs == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a LinearLayout.
      return new ItemRepairtagBinding((LinearLayout) rootView, tvRepairs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
