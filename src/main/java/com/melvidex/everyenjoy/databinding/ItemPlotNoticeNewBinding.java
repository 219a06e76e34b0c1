/*
 * Binds the time, title and divider views of the item_plot_notice_new layout, with no image child.
 * inflate creates the view tree and forwards its root to bind. bind checks each id in turn and
 * either returns the holder or throws naming the absent view.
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

public final class ItemPlotNoticeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvPlotNoticeTitle;

  @NonNull
  public final View viewDiver;

  private ItemPlotNoticeNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoticeTime,
      @NonNull TextView tvPlotNoticeTitle, @NonNull View viewDiver) {
    this.rootView = rootView;
    this.tvNoticeTime = tvNoticeTime;
    this.tvPlotNoticeTitle = tvPlotNoticeTitle;
    this.viewDiver = viewDiver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent layout params, equivalent to inflate(inflater,
   * null, false).
   */
  @NonNull
  public static ItemPlotNoticeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotNoticeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself. Attaching happens
    // only below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plot_notice_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotNoticeNewBinding bind(@NonNull View rootView) {
    int id;
    // If any of the three lookups returns null, control jumps past the return to the throw, and id
    // identifies that view.
    missingId: {
      id = R.id.tvNoticeTime;
      TextView tvNoticeTime = rootView.findViewById(id);
      if (tvNoticeTime == null) {
        break missingId;
      }

      id = R.id.tvPlotNoticeTitle;
      TextView tvPlotNoticeTitle = rootView.findViewById(id);
      if (tvPlotNoticeTitle == null) {
        break missingId;
      }

      id = R.id.viewDiver;
      View viewDiver = rootView.findViewById(id);
      if (viewDiver == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemPlotNoticeNewBinding((LinearLayout) rootView, tvNoticeTime, tvPlotNoticeTitle,
          viewDiver);
    }
    // The message has the form Missing required view with ID: package:id/name, built from the id
    // left over by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
