/*
 * Binds the listview_footer layout: a RelativeLayout root with a ProgressBar and a TextView that
 * callers reach through final fields. inflate creates the hierarchy, optionally adds it to a
 * parent, then calls bind; bind checks the two children in a fixed order and throws on the first
 * absent one.
 */
package com.melvidex.everyenjoy.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.R;

public final class ListviewFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final TextView loadmoreText;

  private ListviewFooterBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadProgress,
      @NonNull TextView loadmoreText) {
    this.rootView = rootView;
    this.loadProgress = loadProgress;
    this.loadmoreText = loadmoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewFooterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // The label lets each failed check jump past the return to the throw below, with id already
    // set to the missing view's ID. Example: if the layout lacks pull_to_refresh_load_progress,
    // the text view is never looked up and the message names that progress ID.
    missingId: {
      ProgressBar loadProgress = rootView.findViewById(R.id.pull_to_refresh_load_progress);
      if (loadProgress == null) {
        id = R.id.pull_to_refresh_load_progress;
        break missingId;
      }

      TextView loadmoreText = rootView.findViewById(R.id.pull_to_refresh_loadmore_text);
      if (loadmoreText == null) {
        id = R.id.pull_to_refresh_loadmore_text;
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither field can be null.
      return new ListviewFooterBinding((RelativeLayout) rootView, loadProgress, loadmoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
