/*
 * Binds a layout whose root is itself a single TextView, so there are no child lookups and the
 * binding just wraps the root. inflate builds the view from the layout resource and passes it to
 * bind.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_praise_type.xml}. */
public final class ItemPraiseTypeBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final TextView root;

  private ItemPraiseTypeBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPraiseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with any parent used only for layout params. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_praise_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseTypeBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard, and it names the parameter in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ItemPraiseTypeBinding((TextView) rootView);
  }
}
