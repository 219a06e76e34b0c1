/*
 * Wraps the activity_party_article layout, exposing only its root LinearLayout and no child views.
 * The inflate overloads build the tree and hand it to bind, which makes no id lookups.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import java.util.Objects;

public final class ActivityPartyArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityPartyArticleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout's own root is returned. Attaching happens below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_party_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyArticleBinding bind(@NonNull View rootView) {
    // With no children to find, this null check and the LinearLayout cast are the only checks a
    // root gets.
    Objects.requireNonNull(rootView, "rootView");

    return new ActivityPartyArticleBinding((LinearLayout) rootView);
  }
}
