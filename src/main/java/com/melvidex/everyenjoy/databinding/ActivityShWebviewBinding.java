/*
 * Binds the web-view screen layout and exposes a header RelativeLayout, a title TextView, a back
 * ImageView and the ZLJChildBrowserLayout found under id web_view. inflate builds the tree and
 * bind looks up the four views in order. bind throws a NullPointerException naming the first
 * missing id.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;

public final class ActivityShWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityWebviewTitle;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout header;

  /**
   * Typed as ZLJChildBrowserLayout, the class expected under id web_view; bind's cast requires
   * that class or a subclass.
   */
  @NonNull
  public final ZLJChildBrowserLayout webView;

  private ActivityShWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityWebviewTitle, @NonNull ImageView backBtn,
      @NonNull RelativeLayout header, @NonNull ZLJChildBrowserLayout webView) {
    this.rootView = rootView;
    this.activityWebviewTitle = activityWebviewTitle;
    this.backBtn = backBtn;
    this.header = header;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, nothing is attached inside the inflater, so the returned view is
    // the layout root. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sh_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShWebviewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that a break leaves the missing view's id for the message.
    int id;
    missingId: {
      id = R.id.activity_webview_title;
      TextView activityWebviewTitle = rootView.findViewById(id);
      if (activityWebviewTitle == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.web_view;
      ZLJChildBrowserLayout webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Succeeds only if rootView is itself a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ActivityShWebviewBinding((LinearLayout) rootView, activityWebviewTitle, backBtn,
          header, webView);
    }
    // For example, if back_btn is absent, the message ends with the resource name for
    // R.id.back_btn, and header and web_view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
