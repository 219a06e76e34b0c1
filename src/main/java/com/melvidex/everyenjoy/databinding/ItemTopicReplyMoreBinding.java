/*
 * Wraps a RelativeLayout-rooted item_topic_reply_more layout and exposes its single TextView as a
 * final field. inflate builds the tree and hands the root to bind. bind finds the one child by id
 * or throws with its resource name.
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

/**
 * A view binding class for the layout {@code //item_topic_reply_more.xml}.
 */
public final class ItemTopicReplyMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout itemTopicReplyMoreRoot;

  /**
   * Filled from the child with id item_topic_reply_content, the same id ItemTopicReplyBinding uses
   * for its content text.
   */
  @NonNull
  public final TextView itemTopicReplyMoreContent;

  private ItemTopicReplyMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTopicReplyContent) {
    this.itemTopicReplyMoreRoot = rootView;
    this.itemTopicReplyMoreContent = itemTopicReplyContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return itemTopicReplyMoreRoot;
  }

  @NonNull
  public static ItemTopicReplyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicReplyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When called from the one-argument inflate, the parent is null and attachToParent is false,
    // so no addView happens and the root stays detached.
    View root = inflater.inflate(R.layout.item_topic_reply_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicReplyMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The child is required, so a layout without this id never yields an instance and bind
      // throws instead.
      id = R.id.item_topic_reply_content;
      TextView itemTopicReplyContent = rootView.findViewById(id);
      if (itemTopicReplyContent == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, and any other root throws ClassCastException.
      return new ItemTopicReplyMoreBinding((RelativeLayout) rootView, itemTopicReplyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
