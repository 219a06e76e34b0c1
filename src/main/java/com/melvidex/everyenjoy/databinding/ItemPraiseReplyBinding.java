/*
 * Binds the praise reply item: a RelativeLayout root with two TextViews, a LinearLayout and a
 * plain View, each kept as a public final field. inflate creates the tree from the layout resource
 * and defers to bind. bind resolves the four children in a fixed order and builds the binding only
 * when all are found.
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

/** A {@link ViewBinding} implementation for {@code item_praise_reply.xml}. */
public final class ItemPraiseReplyBinding implements ViewBinding {

  /** The generic root view of this layout */
  @NonNull
  private final RelativeLayout root;

  /** An XML binding for {@code @id/item_praise_reply_content} */
  @NonNull
  public final TextView replyContent;

  /** An XML binding for {@code @id/item_praise_reply_date} */
  @NonNull
  public final TextView replyDate;

  /** An XML binding for {@code @id/item_praise_reply_label} */
  @NonNull
  public final LinearLayout replyLabel;

  /** An XML binding for {@code @id/item_praise_reply_top} */
  @NonNull
  public final View replyTop;

  /**
   * Only bind calls this, after every one of the four lookups has returned a view.
   */
  private ItemPraiseReplyBinding(@NonNull RelativeLayout root,
      @NonNull TextView itemPraiseReplyContent, @NonNull TextView itemPraiseReplyDate,
      @NonNull LinearLayout itemPraiseReplyLabel, @NonNull View itemPraiseReplyTop) {
    this.root = root;
    this.replyContent = itemPraiseReplyContent;
    this.replyDate = itemPraiseReplyDate;
    this.replyLabel = itemPraiseReplyLabel;
    this.replyTop = itemPraiseReplyTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPraiseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPraiseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the layout root, not the parent, comes back. The parent
    // only lends layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_praise_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPraiseReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, date, label, top, with id updated before each. The first missing view
    // is the one named in the exception, and any after it are not searched.
    missingId: {
      id = R.id.item_praise_reply_content;
      TextView replyContent = rootView.findViewById(id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.id.item_praise_reply_date;
      TextView replyDate = rootView.findViewById(id);
      if (replyDate == null) {
        break missingId;
      }

      id = R.id.item_praise_reply_label;
      LinearLayout replyLabel = rootView.findViewById(id);
      if (replyLabel == null) {
        break missingId;
      }

      id = R.id.item_praise_reply_top;
      // Found as a plain View, so a widget of any type carrying this id passes the check.
      View replyTop = rootView.findViewById(id);
      if (replyTop == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root is some other view type.
      return new ItemPraiseReplyBinding((RelativeLayout) rootView, replyContent, replyDate,
          replyLabel, replyTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
