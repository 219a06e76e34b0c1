/*
 * Gives typed access to the photo, time, title and divider views of the item_plot_notice layout.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind. bind resolves every child before building the instance, so a binding never exists with
 * a null field.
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

public final class ItemPlotNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNoticePhoto;

  @NonNull
  public final TextView tvNoticeTime;

  @NonNull
  public final TextView tvPlotNoticeTitle;

  @NonNull
  public final View viewDiver;

  private ItemPlotNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoticePhoto,
      @NonNull TextView tvNoticeTime, @NonNull TextView tvPlotNoticeTitle, @NonNull View viewDiver) {
    this.rootView = rootView;
    this.ivNoticePhoto = ivNoticePhoto;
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
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams; call the
   * three-argument form when the row goes into a container.
   */
  @NonNull
  public static ItemPlotNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlotNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plot_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlotNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one leaves the block with id still set to
    // that view's id.
    missingId: {
      id = R.id.ivNoticePhoto;
      ImageView ivNoticePhoto = rootView.findViewById(id);
      if (ivNoticePhoto == null) {
        break missingId;
      }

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

      // The divider is typed as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.viewDiver;
      View viewDiver = rootView.findViewById(id);
      if (viewDiver == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ItemPlotNoticeBinding((LinearLayout) rootView, ivNoticePhoto, tvNoticeTime,
          tvPlotNoticeTitle, viewDiver);
    }
    // Only the first missing id is reported; children after it are never looked up, so fixing one
    // may reveal the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
