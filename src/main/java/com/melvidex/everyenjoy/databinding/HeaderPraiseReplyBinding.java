/*
 * Binds the header_praise_reply layout, whose LinearLayout root must contain one TextView with ID
 * header_praise_reply_content. inflate creates the tree and delegates to bind. bind either returns
 * a binding holding both views or throws a NullPointerException naming that ID.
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

public final class HeaderPraiseReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerPraiseReplyContent;

  private HeaderPraiseReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerPraiseReplyContent) {
    this.rootView = rootView;
    this.headerPraiseReplyContent = headerPraiseReplyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPraiseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPraiseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand, so bind always receives the layout root,
    // never the parent. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.header_praise_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPraiseReplyBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only hold header_praise_reply_content when the labeled block is
    // left by the break.
    missingId: {
      id = R.id.header_praise_reply_content;
      TextView headerPraiseReplyContent = rootView.findViewById(id);
      if (headerPraiseReplyContent == null) {
        break missingId;
      }

      // The cast means bind on a root that is not a LinearLayout fails with ClassCastException
      // instead of the missing-view error.
      return new HeaderPraiseReplyBinding((LinearLayout) rootView, headerPraiseReplyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
