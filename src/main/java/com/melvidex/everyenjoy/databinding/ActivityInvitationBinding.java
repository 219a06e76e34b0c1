/*
 * Binds the activity_invitation layout to a ViewPager and a TabLayout under a LinearLayout root.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds the pager, then
 * the tab, and either builds the binding or throws NullPointerException naming the first id
 * missing. This class does not link the two views.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager invitationPager;

  /**
   * Filled from the view with id tabInvitation. Field and id put the words in opposite order, so
   * search the layout for tabInvitation.
   */
  @NonNull
  public final TabLayout invitationTab;

  private ActivityInvitationBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager invitationPager, @NonNull TabLayout tabInvitation) {
    this.rootView = rootView;
    this.invitationPager = invitationPager;
    this.invitationTab = tabInvitation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind gets the layout root. A true attachToParent then relies
    // on a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checked first, so with both views absent the message names invitationPager.
      id = R.id.invitationPager;
      ViewPager invitationPager = rootView.findViewById(id);
      if (invitationPager == null) {
        break missingId;
      }

      id = R.id.tabInvitation;
      TabLayout tabInvitation = rootView.findViewById(id);
      if (tabInvitation == null) {
        break missingId;
      }

      return new ActivityInvitationBinding((LinearLayout) rootView, invitationPager, tabInvitation);
    }
    // Turns the int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
