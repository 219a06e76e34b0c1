/*
 * Binds the share panel, exposing two images, the LinearLayouts under share_message and
 * share_webchat, and one text view. inflate creates R.layout.bottom_share_view, optionally adds it
 * to a parent, then calls bind. bind checks five ids in the order written and returns a binding
 * only when all of them are present. To place the panel inside a container, callers pass that
 * container and true; the one-argument form leaves the root unattached.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

/**
 * Instances are built only through bind, as the constructor is private, so each field is non-null
 * once an instance exists.
 */
public final class BottomShareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout shareMessage;

  @NonNull
  public final LinearLayout shareWebchat;

  @NonNull
  public final TextView textView3;

  private BottomShareViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull LinearLayout shareMessage,
      @NonNull LinearLayout shareWebchat, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.shareMessage = shareMessage;
    this.shareWebchat = shareWebchat;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_share_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomShareViewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Lookups stop at the first null, and id keeps that id, so the message names the first
      // missing view in this order. For example, it reads "com.melvidex.everyenjoy:id/share_message"
      // when both images exist.
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }
      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }
      id = R.id.share_message;
      LinearLayout shareMessage = rootView.findViewById(id);
      if (shareMessage == null) {
        break missingId;
      }
      id = R.id.share_webchat;
      LinearLayout shareWebchat = rootView.findViewById(id);
      if (shareWebchat == null) {
        break missingId;
      }
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }
      // The cast needs a LinearLayout root; any other root class throws ClassCastException even
      // after all five lookups succeed.
      return new BottomShareViewBinding((LinearLayout) rootView, imageView3, imageView4,
          shareMessage, shareWebchat, textView3);
    }
    // If only textView3 is missing, the four earlier lookups pass and the message ends in
    // com.melvidex.everyenjoy:id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
