/*
 * Binds the item_inspect layout, a LinearLayout root holding three text views for content, reply
 * and state. inflate inflates the root unattached, adds it to the parent when asked and hands it
 * to bind. bind looks up the three ids in order, and it returns a binding only when all three are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemInspectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView state;

  /**
   * The constructor is private, so callers go through bind, which guarantees all three text fields
   * are non-null.
   */
  private ItemInspectBinding(@NonNull LinearLayout rootView, @NonNull TextView itemInspectContent,
      @NonNull TextView itemInspectReply, @NonNull TextView itemInspectState) {
    this.rootLayout = rootView;
    this.content = itemInspectContent;
    this.reply = itemInspectReply;
    this.state = itemInspectState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params without adding the view
    // twice; the addView below performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_inspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order content, reply, state, and id keeps the value being tested, so
    // if reply and state are both missing the message names item_inspect_reply.
    missingId: {
      id = R.id.item_inspect_content;
      TextView itemInspectContent = rootView.findViewById(id);
      if (itemInspectContent == null) {
        break missingId;
      }

      id = R.id.item_inspect_reply;
      TextView itemInspectReply = rootView.findViewById(id);
      if (itemInspectReply == null) {
        break missingId;
      }

      id = R.id.item_inspect_state;
      TextView itemInspectState = rootView.findViewById(id);
      if (itemInspectState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemInspectBinding((LinearLayout) rootView, itemInspectContent, itemInspectReply,
          itemInspectState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
