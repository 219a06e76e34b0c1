/*
 * Binds the view_share layout: a LinearLayout root holding two LinearLayout entries, message and
 * wx, and a TextView, all reachable as fields. inflate creates the tree and hands it to bind,
 * which looks up share_message, share_wx and textView4 in that order and stops at the first one
 * not found. Field names differ from the IDs they hold, so the mapping is fixed in bind and the
 * constructor.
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

public final class ViewShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final LinearLayout wx;

  /**
   * Comes from the ID textView4, not from an ID named text.
   */
  @NonNull
  public final TextView text;

  private ViewShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareMessage,
      @NonNull LinearLayout shareWx, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.message = shareMessage;
    this.wx = shareWx;
    this.text = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new view itself; when attachToParent is true it
    // is added to parent right after.
    View root = inflater.inflate(R.layout.view_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.share_message;
      LinearLayout message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.share_wx;
      LinearLayout wx = rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewShareBinding((LinearLayout) rootView, message, wx, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
