/*
 * Wraps the item_garden_list layout, a LinearLayout root holding one TextView, behind typed fields
 * so callers skip their own findViewById calls. Inflation and binding are split: inflate creates
 * the views and bind resolves the child, so code that already has the row view can call bind
 * directly.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ItemGardenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameView;

  private ItemGardenListBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGardenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGardenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_garden_list, parent, false);
    // Attaching is done here, after inflation, so the row is added to parent only once; parent
    // must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGardenListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      TextView nameView = rootView.findViewById(R.id.tv_name);
      if (nameView == null) {
        id = R.id.tv_name;
        break missingId;
      }

      return new ItemGardenListBinding((LinearLayout) rootView, nameView);
    }
    // getResourceName gives the full package:type/entry name, so the message points at tv_name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
