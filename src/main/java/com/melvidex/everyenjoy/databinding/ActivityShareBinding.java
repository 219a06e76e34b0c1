/*
 * Wraps the share layout's views in one object of final typed fields so callers reach them without
 * their own lookups. Either inflate overload creates the layout and hands its root to bind, which
 * finds each required child by ID and passes them all to the private constructor. bind can also be
 * called directly on a view inflated elsewhere. Each field is set once in the constructor, and
 * getRoot returns the top LinearLayout.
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

public final class ActivityShareBinding implements ViewBinding {
  /**
   * Top view of the layout; bind fills it from the same cast root as activityView, so both fields
   * hold one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityView;

  @NonNull
  public final View blankView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout shareNormal;

  @NonNull
  public final LinearLayout sharePhoneMessage;

  @NonNull
  public final LinearLayout shareView;

  @NonNull
  public final TextView shareViewTitle;

  @NonNull
  public final LinearLayout shareWx;

  @NonNull
  public final ImageView shareWxImage;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityView,
      @NonNull View blankView, @NonNull TextView cancel, @NonNull LinearLayout shareNormal,
      @NonNull LinearLayout sharePhoneMessage, @NonNull LinearLayout shareView,
      @NonNull TextView shareViewTitle, @NonNull LinearLayout shareWx,
      @NonNull ImageView shareWxImage) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.blankView = blankView;
    this.cancel = cancel;
    this.shareNormal = shareNormal;
    this.sharePhoneMessage = sharePhoneMessage;
    this.shareView = shareView;
    this.shareViewTitle = shareViewTitle;
    this.shareWx = shareWx;
    this.shareWxImage = shareWxImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from
    // parent without adding the view; the addView below attaches only when asked, which needs a
    // non-null parent, and the root is never added twice.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the absent view; for
    // example, with share_wx missing the checks stop there, id equals R.id.share_wx, and its
    // resource name goes into the exception. Checks run in a fixed order, so only the first
    // missing view is reported.
    missingId: {
      // The root itself serves as activityView, so no lookup is needed; a root that is not a
      // LinearLayout fails this cast with ClassCastException before any ID check.
      LinearLayout activityView = (LinearLayout) rootView;
      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.share_normal;
      LinearLayout shareNormal = rootView.findViewById(id);
      if (shareNormal == null) {
        break missingId;
      }

      id = R.id.share_phone_message;
      LinearLayout sharePhoneMessage = rootView.findViewById(id);
      if (sharePhoneMessage == null) {
        break missingId;
      }

      id = R.id.share_view;
      LinearLayout shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.share_view_title;
      TextView shareViewTitle = rootView.findViewById(id);
      if (shareViewTitle == null) {
        break missingId;
      }

      id = R.id.share_wx;
      LinearLayout shareWx = rootView.findViewById(id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.share_wx_image;
      ImageView shareWxImage = rootView.findViewById(id);
      if (shareWxImage == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, activityView, blankView, cancel,
          shareNormal, sharePhoneMessage, shareView, shareViewTitle, shareWx, shareWxImage);
    }
    // Reached only through a break; the resource name turns the numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
