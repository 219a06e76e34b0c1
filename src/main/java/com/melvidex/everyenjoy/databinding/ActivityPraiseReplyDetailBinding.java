/*
 * Gives typed access to the activity_praise_reply_detail layout: its root LinearLayout, two
 * TextViews and a MsgGridView. Both inflate overloads build the view tree and pass it to bind.
 * bind looks each child up by ID and builds the holder only when all three are present; otherwise
 * it throws with the missing ID's name. Code that already holds an inflated tree can call bind
 * directly.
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
import com.melvidex.everyenjoy.widget.MsgGridView;

public final class ActivityPraiseReplyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityPraiseReplyDeatilContent;

  @NonNull
  public final TextView activityPraiseReplyDeatilDate;

  @NonNull
  public final MsgGridView activityPraiseReplyDeatilPhotoGrid;

  private ActivityPraiseReplyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityPraiseReplyDeatilContent,
      @NonNull TextView activityPraiseReplyDeatilDate,
      @NonNull MsgGridView activityPraiseReplyDeatilPhotoGrid) {
    this.rootView = rootView;
    this.activityPraiseReplyDeatilContent = activityPraiseReplyDeatilContent;
    this.activityPraiseReplyDeatilDate = activityPraiseReplyDeatilDate;
    this.activityPraiseReplyDeatilPhotoGrid = activityPraiseReplyDeatilPhotoGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseReplyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseReplyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent, which is
    // what bind needs. Attaching is done separately, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_praise_reply_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseReplyDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so the error names the first missing view in lookup
    // order. For example, with content and date found but no photo grid, id ends as the photo grid
    // ID.
    missingId: {
      id = R.id.activity_praise_reply_deatil_content;
      TextView activityPraiseReplyDeatilContent = rootView.findViewById(id);
      if (activityPraiseReplyDeatilContent == null) {
        break missingId;
      }

      id = R.id.activity_praise_reply_deatil_date;
      TextView activityPraiseReplyDeatilDate = rootView.findViewById(id);
      if (activityPraiseReplyDeatilDate == null) {
        break missingId;
      }

      id = R.id.activity_praise_reply_deatil_photo_grid;
      MsgGridView activityPraiseReplyDeatilPhotoGrid = rootView.findViewById(id);
      if (activityPraiseReplyDeatilPhotoGrid == null) {
        break missingId;
      }

      return new ActivityPraiseReplyDetailBinding((LinearLayout) rootView,
          activityPraiseReplyDeatilContent, activityPraiseReplyDeatilDate,
          activityPraiseReplyDeatilPhotoGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
