/*
 * Gives typed access to the views of the item_near_server_recycler layout: an image and a text
 * view under a FrameLayout root. inflate creates the views and delegates to bind. bind finds the
 * image first and then the text. It returns an instance only when both exist, and otherwise throws
 * a NullPointerException naming whichever id failed first.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ItemNearServerRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private ItemNearServerRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemNearServerRecycler, @NonNull TextView tvItemNearServerRecycler) {
    this.root = rootView;
    this.image = ivItemNearServerRecycler;
    this.text = tvItemNearServerRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNearServerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearServerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated item, not the parent, is returned; adding it is done
    // separately, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_near_server_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearServerRecyclerBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found; for
    // example, if only the text is missing, id holds the text view's id.
    missingId: {
      id = R.id.iv_item_near_server_recycler;
      ImageView ivItemNearServerRecycler = rootView.findViewById(id);
      if (ivItemNearServerRecycler == null) {
        break missingId;
      }

      id = R.id.tv_item_near_server_recycler;
      TextView tvItemNearServerRecycler = rootView.findViewById(id);
      if (tvItemNearServerRecycler == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemNearServerRecyclerBinding((FrameLayout) rootView, ivItemNearServerRecycler,
          tvItemNearServerRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
