/*
 * Gives callers the date TextView of an inflated footer_praise_reply layout as a field, so they do
 * not have to look it up again. inflate builds the view tree and passes it to bind. bind finds the
 * one required view and fails at once if it is absent. getRoot returns the LinearLayout root to
 * place on screen.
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

public final class FooterPraiseReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  private FooterPraiseReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterPraiseReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterPraiseReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view itself as the return value; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.footer_praise_reply, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterPraiseReplyBinding bind(@NonNull View rootView) {
    TextView dateText = rootView.findViewById(R.id.footer_praise_reply_date);
    if (dateText == null) {
      // Only one view is needed here, so the check throws directly, naming the id by its resource
      // name.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.footer_praise_reply_date)));
    }

    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new FooterPraiseReplyBinding((LinearLayout) rootView, dateText);
  }
}
