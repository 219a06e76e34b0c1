/*
 * Binds the activity_visitors_invited layout, a LinearLayout root with a header, a ListView and
 * several TextViews, to eight fields. bind resolves seven fields by id and takes the eighth,
 * mainLayout, from the root itself. inflate builds the tree and then calls bind.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityVisitorsInvitedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView backHomeBtn;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ListView listView;

  /**
   * Refers to the same object that getRoot() returns and has no separate id lookup.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView newInvitation;

  /**
   * Found by an id whose name differs from the field name; see the last lookup in bind.
   */
  @NonNull
  public final TextView shopTitle;

  /**
   * The arguments must follow this parameter order. Several parameters share the TextView type, so
   * a swap would compile but bind the wrong views.
   */
  private ActivityVisitorsInvitedBinding(@NonNull LinearLayout root, @NonNull ImageView backBtn,
      @NonNull TextView backHomeBtn, @NonNull TextView communityName, @NonNull RelativeLayout header,
      @NonNull ListView listView, @NonNull LinearLayout mainLayout, @NonNull TextView newInvitation,
      @NonNull TextView shopTitle) {
    this.rootView = root;
    this.backBtn = backBtn;
    this.backHomeBtn = backHomeBtn;
    this.communityName = communityName;
    this.header = header;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.newInvitation = newInvitation;
    this.shopTitle = shopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorsInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorsInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; a true attachToParent requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_visitors_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorsInvitedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups follow field order, with the root cast placed between the listView and newInvitation
    // checks.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.back_home_btn;
      TextView backHomeBtn = rootView.findViewById(id);
      if (backHomeBtn == null) {
        break missingId;
      }

      id = R.id.community_name;
      TextView communityName = rootView.findViewById(id);
      if (communityName == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The cast above runs before this check, so a root that is not a LinearLayout throws
      // ClassCastException before newInvitation and shopTitle are looked up. The cast does not
      // change id, which keeps R.id.listview until it is reassigned here.
      id = R.id.new_invitation;
      TextView newInvitation = rootView.findViewById(id);
      if (newInvitation == null) {
        break missingId;
      }

      id = R.id.tv_fg_youzanmainshop_title;
      TextView shopTitle = rootView.findViewById(id);
      if (shopTitle == null) {
        break missingId;
      }

      // rootView is passed twice: once cast as the root, and once already cast as mainLayout.
      return new ActivityVisitorsInvitedBinding((LinearLayout) rootView, backBtn, backHomeBtn,
          communityName, header, listView, mainLayout, newInvitation, shopTitle);
    }
    // Example: if listView is present but newInvitation is absent, id is R.id.new_invitation and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
