/*
 * Binds the repairs record item, a LinearLayout root holding four TextViews for content, creation
 * time, status and tag. inflate builds the tree from the layout resource and defers to bind. bind
 * finds all four children by id and constructs the binding only when none is missing. Otherwise it
 * throws a NullPointerException naming the first absent view.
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

/** A {@link ViewBinding} implementation for {@code item_repairs_record.xml}. */
public final class ItemRepairsRecordBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final LinearLayout root;

  /** An XML binding for {@code @id/tvRepairsContent} */
  @NonNull
  public final TextView repairsContent;

  /** An XML binding for {@code @id/tvRepairsCrtTime} */
  @NonNull
  public final TextView repairsCrtTime;

  /** An XML binding for {@code @id/tvRepairsStatus} */
  @NonNull
  public final TextView repairsStatus;

  /** An XML binding for {@code @id/tvRepairsTag} */
  @NonNull
  public final TextView repairsTag;

  /**
   * Reached only from bind, once all four TextViews have been found.
   */
  private ItemRepairsRecordBinding(@NonNull LinearLayout root, @NonNull TextView tvRepairsContent,
      @NonNull TextView tvRepairsCrtTime, @NonNull TextView tvRepairsStatus,
      @NonNull TextView tvRepairsTag) {
    this.root = root;
    this.repairsContent = tvRepairsContent;
    this.repairsCrtTime = tvRepairsCrtTime;
    this.repairsStatus = tvRepairsStatus;
    this.repairsTag = tvRepairsTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRepairsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. The parent, if given, only
    // contributes layout params until the optional addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_repairs_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairsRecordBinding bind(@NonNull View rootView) {
    int id;
    // Order is content, creation time, status, tag. id is set before each lookup, so a miss leaves
    // it naming the failed view and the remaining lookups are skipped.
    missingId: {
      id = R.id.tvRepairsContent;
      TextView tvRepairsContent = rootView.findViewById(id);
      if (tvRepairsContent == null) {
        break missingId;
      }

      id = R.id.tvRepairsCrtTime;
      TextView tvRepairsCrtTime = rootView.findViewById(id);
      if (tvRepairsCrtTime == null) {
        break missingId;
      }

      id = R.id.tvRepairsStatus;
      TextView tvRepairsStatus = rootView.findViewById(id);
      if (tvRepairsStatus == null) {
        break missingId;
      }

      id = R.id.tvRepairsTag;
      TextView tvRepairsTag = rootView.findViewById(id);
      if (tvRepairsTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ItemRepairsRecordBinding((LinearLayout) rootView, tvRepairsContent, tvRepairsCrtTime,
          tvRepairsStatus, tvRepairsTag);
    }
    // Example: with tvRepairsContent and tvRepairsCrtTime present but tvRepairsStatus absent, id
    // equals R.id.tvRepairsStatus and the message ends with its package:id/tvRepairsStatus name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
