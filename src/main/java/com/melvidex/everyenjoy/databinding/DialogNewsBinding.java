/*
 * Binds a layout rooted in a RelativeLayout that contains image views, a linear layout, plain
 * views, a text view and a WebView, and keeps each as a final field. inflate creates the tree and
 * passes it to bind, which checks seven ids in order and throws naming the first absent one. One
 * field, dialogNewsLayout, is never looked up, because it is the root itself. It and getRoot
 * therefore return the same object.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class DialogNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogNewsClose;

  @NonNull
  public final ImageView dialogNewsImage;

  @NonNull
  public final LinearLayout dialogNewsImageLayout;

  /**
   * Same object as rootView. It has no lookup, so it can never trigger the missing-id exception.
   */
  @NonNull
  public final RelativeLayout dialogNewsLayout;

  /**
   * This field and dialogNewsTopView are typed as plain View, so callers get only View methods on
   * them unless they cast.
   */
  @NonNull
  public final View dialogNewsSecView;

  @NonNull
  public final TextView dialogNewsTitle;

  @NonNull
  public final View dialogNewsTopView;

  @NonNull
  public final WebView dialogNewsWebView;

  private DialogNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogNewsClose,
      @NonNull ImageView dialogNewsImage, @NonNull LinearLayout dialogNewsImageLayout,
      @NonNull RelativeLayout dialogNewsLayout, @NonNull View dialogNewsSecView,
      @NonNull TextView dialogNewsTitle, @NonNull View dialogNewsTopView,
      @NonNull WebView dialogNewsWebView) {
    this.rootView = rootView;
    this.dialogNewsClose = dialogNewsClose;
    this.dialogNewsImage = dialogNewsImage;
    this.dialogNewsImageLayout = dialogNewsImageLayout;
    this.dialogNewsLayout = dialogNewsLayout;
    this.dialogNewsSecView = dialogNewsSecView;
    this.dialogNewsTitle = dialogNewsTitle;
    this.dialogNewsTopView = dialogNewsTopView;
    this.dialogNewsWebView = dialogNewsWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. The view is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_news_close;
      ImageView dialogNewsClose = rootView.findViewById(id);
      if (dialogNewsClose == null) {
        break missingId;
      }

      id = R.id.dialog_news_image;
      ImageView dialogNewsImage = rootView.findViewById(id);
      if (dialogNewsImage == null) {
        break missingId;
      }

      id = R.id.dialog_news_image_layout;
      LinearLayout dialogNewsImageLayout = rootView.findViewById(id);
      if (dialogNewsImageLayout == null) {
        break missingId;
      }

      // The root is used directly instead of being found by id, so no id is assigned at this step.
      // A later failure still reports the view that was actually missing.
      RelativeLayout dialogNewsLayout = (RelativeLayout) rootView;

      id = R.id.dialog_news_sec_view;
      View dialogNewsSecView = rootView.findViewById(id);
      if (dialogNewsSecView == null) {
        break missingId;
      }

      id = R.id.dialog_news_title;
      TextView dialogNewsTitle = rootView.findViewById(id);
      if (dialogNewsTitle == null) {
        break missingId;
      }

      id = R.id.dialog_news_top_view;
      View dialogNewsTopView = rootView.findViewById(id);
      if (dialogNewsTopView == null) {
        break missingId;
      }

      id = R.id.dialog_news_web_view;
      // The WebView is found like any other view. bind does not configure it, so its settings and
      // any loading are left to the caller.
      WebView dialogNewsWebView = rootView.findViewById(id);
      if (dialogNewsWebView == null) {
        break missingId;
      }

      return new DialogNewsBinding((RelativeLayout) rootView, dialogNewsClose, dialogNewsImage,
          dialogNewsImageLayout, dialogNewsLayout, dialogNewsSecView, dialogNewsTitle,
          dialogNewsTopView, dialogNewsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
