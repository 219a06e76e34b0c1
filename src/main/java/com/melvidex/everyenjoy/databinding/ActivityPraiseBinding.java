/*
 * Wraps the activity_praise layout, exposing its root RelativeLayout and eight children as final
 * fields. These are two LinearLayouts, two TextViews, a Button, two RadioButtons and their
 * RadioGroup. Inflation hands the tree to bind, which resolves the ids in a fixed order and aborts
 * on the first absent one. Only after every lookup succeeds does the private constructor store the
 * views.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityPraiseBinding implements ViewBinding {
  /**
   * This is the view bind received, and getRoot returns it as is. bind casts it to RelativeLayout,
   * so a layout with another root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityPraiseAddressLayout;

  @NonNull
  public final TextView activityPraiseAddressText;

  @NonNull
  public final Button activityPraiseNext;

  @NonNull
  public final RadioButton activityPraiseType1;

  @NonNull
  public final RadioButton activityPraiseType2;

  @NonNull
  public final RadioGroup activityPraiseTypeGroup;

  @NonNull
  public final TextView activityPraiseUser;

  @NonNull
  public final LinearLayout activityPraiseUserLayout;

  /**
   * Private, so bind is the only caller, after it has confirmed none of the eight arguments is
   * null.
   */
  private ActivityPraiseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityPraiseAddressLayout,
      @NonNull TextView activityPraiseAddressText, @NonNull Button activityPraiseNext,
      @NonNull RadioButton activityPraiseType1, @NonNull RadioButton activityPraiseType2,
      @NonNull RadioGroup activityPraiseTypeGroup, @NonNull TextView activityPraiseUser,
      @NonNull LinearLayout activityPraiseUserLayout) {
    this.rootView = rootView;
    this.activityPraiseAddressLayout = activityPraiseAddressLayout;
    this.activityPraiseAddressText = activityPraiseAddressText;
    this.activityPraiseNext = activityPraiseNext;
    this.activityPraiseType1 = activityPraiseType1;
    this.activityPraiseType2 = activityPraiseType2;
    this.activityPraiseTypeGroup = activityPraiseTypeGroup;
    this.activityPraiseUser = activityPraiseUser;
    this.activityPraiseUserLayout = activityPraiseUserLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attaching: the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, comes back. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_praise, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // The labeled block turns every failed lookup into a jump to the error path, keeping in id the
    // id that failed.
    missingId: {
      id = R.id.activity_praise_address_layout;
      LinearLayout activityPraiseAddressLayout = rootView.findViewById(id);
      if (activityPraiseAddressLayout == null) {
        break missingId;
      }

      id = R.id.activity_praise_address_text;
      TextView activityPraiseAddressText = rootView.findViewById(id);
      if (activityPraiseAddressText == null) {
        break missingId;
      }

      id = R.id.activity_praise_next;
      Button activityPraiseNext = rootView.findViewById(id);
      if (activityPraiseNext == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so both RadioButtons are found
      // even though the RadioGroup is looked up only after them.
      id = R.id.activity_praise_type_1;
      RadioButton activityPraiseType1 = rootView.findViewById(id);
      if (activityPraiseType1 == null) {
        break missingId;
      }

      id = R.id.activity_praise_type_2;
      RadioButton activityPraiseType2 = rootView.findViewById(id);
      if (activityPraiseType2 == null) {
        break missingId;
      }

      // A view under this id that is not a RadioGroup throws ClassCastException here instead of
      // the missing-view message.
      id = R.id.activity_praise_type_group;
      RadioGroup activityPraiseTypeGroup = rootView.findViewById(id);
      if (activityPraiseTypeGroup == null) {
        break missingId;
      }

      id = R.id.activity_praise_user;
      TextView activityPraiseUser = rootView.findViewById(id);
      if (activityPraiseUser == null) {
        break missingId;
      }

      id = R.id.activity_praise_user_layout;
      LinearLayout activityPraiseUserLayout = rootView.findViewById(id);
      if (activityPraiseUserLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new ActivityPraiseBinding((RelativeLayout) rootView, activityPraiseAddressLayout,
          activityPraiseAddressText, activityPraiseNext, activityPraiseType1, activityPraiseType2,
          activityPraiseTypeGroup, activityPraiseUser, activityPraiseUserLayout);
    }
    // Turns the id kept in id into its resource name for the message. With activity_praise_next
    // absent, that entry is named and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
