/*
 * Binds the message layout: a LinearLayout root with an ImageView and a TextView exposed as final
 * fields. Callers either inflate it, optionally adding it to a parent, or pass an existing view to
 * bind; in both cases bind does the lookups and either returns a complete binding or throws.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from message_icon before info is looked up, so a layout missing both reports
   * message_icon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  private MessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root, not parent, is what bind receives, because attachToRoot is false here and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      ImageView icon = rootView.findViewById(R.id.message_icon);
      if (icon == null) {
        id = R.id.message_icon;
        break missingId;
      }

      TextView info = rootView.findViewById(R.id.message_info);
      if (info == null) {
        id = R.id.message_info;
        break missingId;
      }

      return new MessageBinding((LinearLayout) rootView, icon, info);
    }
    // Only reached via break, which guarantees id was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
