/*
 * Wraps one inflated praise list item, a RelativeLayout root holding five TextViews and a
 * LinearLayout, and exposes each child as a final field. An instance comes either from inflate,
 * which builds the view tree from the layout resource and hands it to bind, or from bind called
 * directly on an existing view. bind looks up every child by id before constructing anything, so a
 * returned binding never holds a null child.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/** A {@link ViewBinding} implementation for {@code item_praise.xml}. */
public final class ItemPraiseBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final RelativeLayout root;

  /** An XML binding for {@code @id/item_praise_content} */
  @NonNull
  public final TextView content;

  /** An XML binding for {@code @id/item_praise_content_layout} */
  @NonNull
  public final LinearLayout contentLayout;

  /** An XML binding for {@code @id/item_praise_date} */
  @NonNull
  public final TextView date;

  /** An XML binding for {@code @id/item_praise_department} */
  @NonNull
  public final TextView department;

  /** An XML binding for {@code @id/item_praise_status} */
  @NonNull
  public final TextView status;

  /** An XML binding for {@code @id/item_praise_type} */
  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind and only after all six child lookups have succeeded.
   */
  private ItemPraiseBinding(@NonNull RelativeLayout root, @NonNull TextView itemPraiseContent,
      @NonNull LinearLayout itemPraiseContentLayout, @NonNull TextView itemPraiseDate,
      @NonNull TextView itemPraiseDepartment, @NonNull TextView itemPraiseStatus,
      @NonNull TextView itemPraiseType) {
    this.root = root;
    this.content = itemPraiseContent;
    this.contentLayout = itemPraiseContentLayout;
    this.date = itemPraiseDate;
    this.department = itemPraiseDepartment;
    this.status = itemPraiseStatus;
    this.type = itemPraiseType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root view gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent. A non-null parent still supplies layout params. Attaching is done by hand below, so
    // a caller passing true must also pass a parent.
    View root = inflater.inflate(R.layout.item_praise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. When a view is missing and the block is left, id still holds
    // that view's id, so the first missing view is the one reported and later lookups are skipped.
    missingId: {
      id = R.id.item_praise_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_praise_content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.item_praise_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.item_praise_department;
      TextView department = rootView.findViewById(id);
      if (department == null) {
        break missingId;
      }

      id = R.id.item_praise_status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.item_praise_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ItemPraiseBinding((RelativeLayout) rootView, content, contentLayout, date,
          department, status, type);
    }
    // Example: if item_praise_date is absent, id holds R.id.item_praise_date here. The message
    // then ends with that id's full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
