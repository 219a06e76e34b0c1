/*
 * Binds the top_garden_grid layout: a LinearLayout root and one EditText, found under the
 * top_garden_grid_input ID and exposed as gridInput. Inflation always goes through bind, which
 * throws a NullPointerException naming that ID if the view is absent.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * ViewBinding for {@code top_garden_grid.xml}.
 */
@SuppressWarnings("unused")
public final class TopGardenGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText gridInput;

  private TopGardenGridBinding(@NonNull LinearLayout root, @NonNull EditText gridInput) {
    this.root = root;
    this.gridInput = gridInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopGardenGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopGardenGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_garden_grid, parent, false);
    // addView appends root as the parent's last child, using the layout params the parent
    // generated during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopGardenGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.top_garden_grid_input;
      // findViewById searches the root and all its descendants, and its generic result is cast to
      // EditText on assignment. A view of another type carrying this ID raises ClassCastException
      // here.
      EditText gridInput = rootView.findViewById(id);
      if (gridInput == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a LinearLayout or this line throws
      // ClassCastException.
      return new TopGardenGridBinding((LinearLayout) rootView, gridInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
