/*
 * Inflates the dialog_garden_list layout and binds its LinearLayout root to the one RecyclerView
 * with ID rv. inflate passes the new root to bind, which builds the binding only if that lookup
 * succeeds.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class DialogGardenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances exist only after bind has found the RecyclerView.
   */
  private DialogGardenListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGardenListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller owns placing getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGardenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_garden_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGardenListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // With a single lookup, id can only hold R.id.rv when the block is left early.
    missingId: {
      id = R.id.rv;
      // A view under rv that is not a RecyclerView fails at this assignment with
      // ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogGardenListBinding((LinearLayout) rootView, recyclerView);
    }
    // The error message carries the full resource name of rv rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
