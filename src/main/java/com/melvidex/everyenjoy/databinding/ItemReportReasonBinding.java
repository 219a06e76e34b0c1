/*
 * Binds the report reason item, a ConstraintLayout root with one TextView. inflate creates the
 * tree from the layout resource and passes it to bind. bind requires that text view and throws
 * naming its id if it is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_report_reason.xml}. */
public final class ItemReportReasonBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final ConstraintLayout root;

  /** An XML binding for {@code @id/tv_report_reason} */
  @NonNull
  public final TextView reportReason;

  /**
   * Called only from bind once the text view lookup has succeeded.
   */
  private ItemReportReasonBinding(@NonNull ConstraintLayout root, @NonNull TextView tvReportReason) {
    this.root = root;
    this.reportReason = tvReportReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned. A parent, if given,
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportReasonBinding bind(@NonNull View rootView) {
    int id;
    // The one required child is searched for. On failure, control leaves the block with id still
    // holding its id.
    missingId: {
      id = R.id.tv_report_reason;
      TextView tvReportReason = rootView.findViewById(id);
      if (tvReportReason == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemReportReasonBinding((ConstraintLayout) rootView, tvReportReason);
    }
    // The numeric id becomes its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
