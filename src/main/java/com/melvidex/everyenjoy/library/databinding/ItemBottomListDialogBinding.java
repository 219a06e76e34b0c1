/*
 * Inflates the item_bottom_list_dialog layout and binds its LinearLayout root to the single
 * AppCompatCheckedTextView with ID tv_name. inflate passes the new root to bind, which constructs
 * the binding only when that view is found and otherwise throws naming the ID.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ItemBottomListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckedTextView nameView;

  /**
   * Private; bind is the only way to create an instance, and only after tv_name is found.
   */
  private ItemBottomListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckedTextView nameView) {
    this.rootView = rootView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach step, so the caller places getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params for the root. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_bottom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomListDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // With one lookup, id is always tv_name if the block is left early.
    missingId: {
      id = R.id.tv_name;
      // A view under tv_name of another type fails at this assignment with ClassCastException
      // before the null check.
      AppCompatCheckedTextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemBottomListDialogBinding((LinearLayout) rootView, nameView);
    }
    // The message carries the resource name of tv_name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
