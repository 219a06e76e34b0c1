/*
 * Binds the activity_oauth layout, which has a LinearLayout root, to seven typed views: two
 * RoundedImageView images, a LinearLayout, two TextViews and two Buttons. inflate yields the tree,
 * and bind resolves every id in declaration order, building the binding only after all seven are
 * non-null. The first id that resolves to null ends the lookups and is reported by resource name
 * in a NullPointerException.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityOauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView applyAppIcon;

  @NonNull
  public final LinearLayout applyAppLayout;

  @NonNull
  public final TextView applyAppName;

  /**
   * Bound from activity_oauth_confirm; refuseButton below comes from activity_oauth_refuse.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final RoundedImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, where each argument has already been found under
   * rootView.
   */
  private ActivityOauthBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView activityOauthApplyAppIcon, @NonNull LinearLayout activityOauthApplyAppLayout,
      @NonNull TextView activityOauthApplyAppName, @NonNull Button activityOauthConfirm,
      @NonNull Button activityOauthRefuse, @NonNull RoundedImageView activityOauthUserAvatar,
      @NonNull TextView activityOauthUserName) {
    this.root = rootView;
    this.applyAppIcon = activityOauthApplyAppIcon;
    this.applyAppLayout = activityOauthApplyAppLayout;
    this.applyAppName = activityOauthApplyAppName;
    this.confirmButton = activityOauthConfirm;
    this.refuseButton = activityOauthRefuse;
    this.userAvatar = activityOauthUserAvatar;
    this.userName = activityOauthUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left unattached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, and the parent serves only for
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_oauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOauthBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. If the refuse button and the user name are both missing,
    // only activity_oauth_refuse is reported, since it is looked up fifth and the name seventh.
    missingId: {
      id = R.id.activity_oauth_apply_app_icon;
      RoundedImageView applyAppIcon = rootView.findViewById(id);
      if (applyAppIcon == null) {
        break missingId;
      }

      id = R.id.activity_oauth_apply_app_layout;
      LinearLayout applyAppLayout = rootView.findViewById(id);
      if (applyAppLayout == null) {
        break missingId;
      }

      id = R.id.activity_oauth_apply_app_name;
      TextView applyAppName = rootView.findViewById(id);
      if (applyAppName == null) {
        break missingId;
      }

      id = R.id.activity_oauth_confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.activity_oauth_refuse;
      Button refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.activity_oauth_user_avatar;
      RoundedImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.activity_oauth_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root's type and throws ClassCastException
      // otherwise.
      return new ActivityOauthBinding((LinearLayout) rootView, applyAppIcon, applyAppLayout,
          applyAppName, confirm, refuse, userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
