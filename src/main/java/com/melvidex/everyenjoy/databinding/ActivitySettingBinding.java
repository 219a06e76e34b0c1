/*
 * Binds the settings screen layout. It holds eighteen child views: thirteen LinearLayout rows, a
 * logout Button, two Switch toggles and two TextViews, all kept with the root. inflate creates the
 * tree and delegates to bind. bind looks up every child in a fixed order and either returns a
 * complete binding or throws, so every public field is non-null and fixed once an instance exists.
 * Callers read the fields directly to wire listeners or set text.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activitySettingClause;

  @NonNull
  public final LinearLayout activitySettingMini;

  @NonNull
  public final LinearLayout activitySettingPrivacyPolicy;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutCheckoutVersion;

  @NonNull
  public final LinearLayout layoutClearCache;

  @NonNull
  public final LinearLayout layoutCreateShortcut;

  @NonNull
  public final LinearLayout layoutDoorAuthority;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutLiftAuthority;

  @NonNull
  public final LinearLayout layoutOpenDoorQuestion;

  @NonNull
  public final LinearLayout layoutUnsubscribe;

  @NonNull
  public final LinearLayout layoutVersionHistory;

  /**
   * Declared as the platform android.widget.Switch; the element under this id must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchQuickOpenMode;

  @NonNull
  public final Switch switchSimpleMode;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCurrentVersion;

  /**
   * Takes the views in the same order as the fields; only bind calls it, after every lookup has
   * succeeded.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activitySettingClause, @NonNull LinearLayout activitySettingMini,
      @NonNull LinearLayout activitySettingPrivacyPolicy, @NonNull Button btnLogout,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutCheckoutVersion,
      @NonNull LinearLayout layoutClearCache, @NonNull LinearLayout layoutCreateShortcut,
      @NonNull LinearLayout layoutDoorAuthority, @NonNull LinearLayout layoutHelp,
      @NonNull LinearLayout layoutLiftAuthority, @NonNull LinearLayout layoutOpenDoorQuestion,
      @NonNull LinearLayout layoutUnsubscribe, @NonNull LinearLayout layoutVersionHistory,
      @NonNull Switch switchQuickOpenMode, @NonNull Switch switchSimpleMode, @NonNull TextView tvCache,
      @NonNull TextView tvCurrentVersion) {
    this.rootView = rootView;
    this.activitySettingClause = activitySettingClause;
    this.activitySettingMini = activitySettingMini;
    this.activitySettingPrivacyPolicy = activitySettingPrivacyPolicy;
    this.btnLogout = btnLogout;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutCheckoutVersion = layoutCheckoutVersion;
    this.layoutClearCache = layoutClearCache;
    this.layoutCreateShortcut = layoutCreateShortcut;
    this.layoutDoorAuthority = layoutDoorAuthority;
    this.layoutHelp = layoutHelp;
    this.layoutLiftAuthority = layoutLiftAuthority;
    this.layoutOpenDoorQuestion = layoutOpenDoorQuestion;
    this.layoutUnsubscribe = layoutUnsubscribe;
    this.layoutVersionHistory = layoutVersionHistory;
    this.switchQuickOpenMode = switchQuickOpenMode;
    this.switchSimpleMode = switchSimpleMode;
    this.tvCache = tvCache;
    this.tvCurrentVersion = tvCurrentVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching; the returned root is detached and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches inside the inflater, so the call returns the layout's own root, which bind
    // casts to LinearLayout. The parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Updated before each of the eighteen lookups, so that after a break it holds the id of the
    // first missing view in this order.
    int id;
    missingId: {
      // Field names are the camel-case form of the ids, and the ids mix styles:
      // activity_setting_clause becomes activitySettingClause, while layoutAboutUs keeps its name.
      // Search the layout by the id shown here, not by the field name.
      id = R.id.activity_setting_clause;
      LinearLayout activitySettingClause = rootView.findViewById(id);
      if (activitySettingClause == null) {
        break missingId;
      }

      id = R.id.activity_setting_mini;
      LinearLayout activitySettingMini = rootView.findViewById(id);
      if (activitySettingMini == null) {
        break missingId;
      }

      id = R.id.activity_setting_privacy_policy;
      LinearLayout activitySettingPrivacyPolicy = rootView.findViewById(id);
      if (activitySettingPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = rootView.findViewById(id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutCheckoutVersion;
      LinearLayout layoutCheckoutVersion = rootView.findViewById(id);
      if (layoutCheckoutVersion == null) {
        break missingId;
      }

      id = R.id.layoutClearCache;
      LinearLayout layoutClearCache = rootView.findViewById(id);
      if (layoutClearCache == null) {
        break missingId;
      }

      // The id style changes here: layout_create_shortcut, layout_door_authority,
      // layout_lift_authority, layout_open_door_question and layout_version_history are
      // underscored, while layoutClearCache, layoutHelp and layoutUnsubscribe are camel-case.
      id = R.id.layout_create_shortcut;
      LinearLayout layoutCreateShortcut = rootView.findViewById(id);
      if (layoutCreateShortcut == null) {
        break missingId;
      }

      id = R.id.layout_door_authority;
      LinearLayout layoutDoorAuthority = rootView.findViewById(id);
      if (layoutDoorAuthority == null) {
        break missingId;
      }

      id = R.id.layoutHelp;
      LinearLayout layoutHelp = rootView.findViewById(id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_lift_authority;
      LinearLayout layoutLiftAuthority = rootView.findViewById(id);
      if (layoutLiftAuthority == null) {
        break missingId;
      }

      id = R.id.layout_open_door_question;
      LinearLayout layoutOpenDoorQuestion = rootView.findViewById(id);
      if (layoutOpenDoorQuestion == null) {
        break missingId;
      }

      id = R.id.layoutUnsubscribe;
      LinearLayout layoutUnsubscribe = rootView.findViewById(id);
      if (layoutUnsubscribe == null) {
        break missingId;
      }

      id = R.id.layout_version_history;
      LinearLayout layoutVersionHistory = rootView.findViewById(id);
      if (layoutVersionHistory == null) {
        break missingId;
      }

      // The mixed-case id switch_quickOpen_mode still maps to the field switchQuickOpenMode.
      id = R.id.switch_quickOpen_mode;
      Switch switchQuickOpenMode = rootView.findViewById(id);
      if (switchQuickOpenMode == null) {
        break missingId;
      }

      id = R.id.switch_simple_mode;
      Switch switchSimpleMode = rootView.findViewById(id);
      if (switchSimpleMode == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      TextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      // Eighteen children plus the root, in constructor order. Many adjacent arguments are
      // LinearLayouts, so a swap would compile without error; keep this list aligned with the
      // constructor.
      return new ActivitySettingBinding((LinearLayout) rootView, activitySettingClause,
          activitySettingMini, activitySettingPrivacyPolicy, btnLogout, layoutAboutUs,
          layoutCheckoutVersion, layoutClearCache, layoutCreateShortcut, layoutDoorAuthority,
          layoutHelp, layoutLiftAuthority, layoutOpenDoorQuestion, layoutUnsubscribe, layoutVersionHistory,
          switchQuickOpenMode, switchSimpleMode, tvCache, tvCurrentVersion);
    }
    // Reached only through a break above. getResourceName yields "package:id/name", e.g.
    // "com.melvidex.everyenjoy:id/tvCache".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; it either returns a complete binding or throws, here or at a failed
    // cast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
