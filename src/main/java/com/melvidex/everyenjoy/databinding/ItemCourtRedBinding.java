/*
 * Binds the item_court_red layout, a RelativeLayout root holding a bottom view, a description text
 * and a time text. The inflate methods inflate the root unattached, add it to the parent when
 * requested and then delegate to bind. bind finds the three children by id, and if any is absent
 * it throws a NullPointerException naming the first one that failed.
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

public final class ItemCourtRedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View bottom;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only way to get an instance and every field is non-null once it
   * exists.
   */
  private ItemCourtRedBinding(@NonNull RelativeLayout rootView, @NonNull View itemCourtBottom,
      @NonNull TextView itemCourtDes, @NonNull TextView itemCourtTime) {
    this.rootLayout = rootView;
    this.bottom = itemCourtBottom;
    this.description = itemCourtDes;
    this.time = itemCourtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCourtRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourtRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means only the parent's layout params are applied during inflation; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_court_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourtRedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break leaves the failing id there for getResourceName
    // after the block.
    missingId: {
      id = R.id.item_court_bottom;
      View itemCourtBottom = rootView.findViewById(id);
      if (itemCourtBottom == null) {
        break missingId;
      }

      id = R.id.item_court_des;
      TextView itemCourtDes = rootView.findViewById(id);
      if (itemCourtDes == null) {
        break missingId;
      }

      id = R.id.item_court_time;
      TextView itemCourtTime = rootView.findViewById(id);
      if (itemCourtTime == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ItemCourtRedBinding((RelativeLayout) rootView, itemCourtBottom, itemCourtDes,
          itemCourtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
