/*
 * Binds fragment_mine: a LinearLayout root with twenty required views. These are one
 * CircleImageView, three ImageViews, ten LinearLayouts, one RelativeLayout and five TextViews.
 * inflate builds the tree and passes it to bind. bind looks each id up in field order and throws
 * for the first one missing, so a returned binding has every field non-null. Some ids, such as
 * layoutMeScore and title_top, also appear in other bindings of this package; each binding
 * searches only its own root.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.civUserPhoto; the type comes from the circleimageview library.
   */
  @NonNull
  public final CircleImageView userPhoto;

  /**
   * Found under R.id.imageView2.
   */
  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView enterIcon;

  /**
   * Found under R.id.iv_fragment_mine_red_point.
   */
  @NonNull
  public final ImageView redPointIcon;

  @NonNull
  public final LinearLayout invitationLayout;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout propertyLayout;

  /**
   * Found under R.id.layoutMeScore, the same id FragmentHomeBinding stores as meScoreLayout.
   */
  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final LinearLayout storeCartLayout;

  /**
   * Found under R.id.layoutMtSetting, spelled as it stands.
   */
  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final LinearLayout gradePointLayout;

  @NonNull
  public final LinearLayout messageLayout;

  /**
   * Found under R.id.textView.
   */
  @NonNull
  public final TextView captionText;

  /**
   * Found under R.id.title_top, the id FragmentHomeBinding keeps in titleTop and
   * FragmentNeighborBinding keeps in titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView areaHintText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userPlotText;

  /**
   * Ten LinearLayout parameters and five TextView parameters sit side by side. A swapped pair
   * would compile but store the wrong view in each field, so this order must match the argument
   * list in bind exactly.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView userPhoto,
      @NonNull ImageView secondImage, @NonNull ImageView enterIcon,
      @NonNull ImageView redPointIcon, @NonNull LinearLayout invitationLayout,
      @NonNull LinearLayout orderLayout, @NonNull LinearLayout propertyLayout,
      @NonNull LinearLayout scoreLayout, @NonNull LinearLayout storeCartLayout,
      @NonNull LinearLayout settingLayout, @NonNull LinearLayout praiseLayout,
      @NonNull RelativeLayout userInfoLayout, @NonNull LinearLayout areaLayout,
      @NonNull LinearLayout gradePointLayout, @NonNull LinearLayout messageLayout,
      @NonNull TextView captionText, @NonNull TextView titleText,
      @NonNull TextView areaHintText, @NonNull TextView userNameText,
      @NonNull TextView userPlotText) {
    this.rootView = rootView;
    this.userPhoto = userPhoto;
    this.secondImage = secondImage;
    this.enterIcon = enterIcon;
    this.redPointIcon = redPointIcon;
    this.invitationLayout = invitationLayout;
    this.orderLayout = orderLayout;
    this.propertyLayout = propertyLayout;
    this.scoreLayout = scoreLayout;
    this.storeCartLayout = storeCartLayout;
    this.settingLayout = settingLayout;
    this.praiseLayout = praiseLayout;
    this.userInfoLayout = userInfoLayout;
    this.areaLayout = areaLayout;
    this.gradePointLayout = gradePointLayout;
    this.messageLayout = messageLayout;
    this.captionText = captionText;
    this.titleText = titleText;
    this.areaHintText = areaHintText;
    this.userNameText = userNameText;
    this.userPlotText = userPlotText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the fragment_mine root itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Holds the id of the first missing view for the error message.
    int id;
    // Each failed lookup sets id and breaks out, skipping the return. Only a missing view reaches
    // the throw, and id is always set by then.
    missingId: {
      // Lookups follow the field order, and only the earliest missing id is reported. For example,
      // a layout lacking both ivEnter and tvUserName reports ivEnter.
      CircleImageView userPhoto = rootView.findViewById(R.id.civUserPhoto);
      if (userPhoto == null) {
        id = R.id.civUserPhoto;
        break missingId;
      }

      ImageView secondImage = rootView.findViewById(R.id.imageView2);
      if (secondImage == null) {
        id = R.id.imageView2;
        break missingId;
      }

      ImageView enterIcon = rootView.findViewById(R.id.ivEnter);
      if (enterIcon == null) {
        id = R.id.ivEnter;
        break missingId;
      }

      ImageView redPointIcon = rootView.findViewById(R.id.iv_fragment_mine_red_point);
      if (redPointIcon == null) {
        id = R.id.iv_fragment_mine_red_point;
        break missingId;
      }

      LinearLayout invitationLayout = rootView.findViewById(R.id.layoutMeInvitation);
      if (invitationLayout == null) {
        id = R.id.layoutMeInvitation;
        break missingId;
      }

      LinearLayout orderLayout = rootView.findViewById(R.id.layoutMeOrder);
      if (orderLayout == null) {
        id = R.id.layoutMeOrder;
        break missingId;
      }

      LinearLayout propertyLayout = rootView.findViewById(R.id.layoutMeProperty);
      if (propertyLayout == null) {
        id = R.id.layoutMeProperty;
        break missingId;
      }

      // R.id values are app-wide, but this lookup scans only rootView's subtree, so it finds this
      // layout's view even though FragmentHomeBinding uses the same id.
      LinearLayout scoreLayout = rootView.findViewById(R.id.layoutMeScore);
      if (scoreLayout == null) {
        id = R.id.layoutMeScore;
        break missingId;
      }

      LinearLayout storeCartLayout = rootView.findViewById(R.id.layoutMeStoreCart);
      if (storeCartLayout == null) {
        id = R.id.layoutMeStoreCart;
        break missingId;
      }

      LinearLayout settingLayout = rootView.findViewById(R.id.layoutMtSetting);
      if (settingLayout == null) {
        id = R.id.layoutMtSetting;
        break missingId;
      }

      LinearLayout praiseLayout = rootView.findViewById(R.id.layoutPraise);
      if (praiseLayout == null) {
        id = R.id.layoutPraise;
        break missingId;
      }

      RelativeLayout userInfoLayout = rootView.findViewById(R.id.layoutUserInfo);
      if (userInfoLayout == null) {
        id = R.id.layoutUserInfo;
        break missingId;
      }

      LinearLayout areaLayout = rootView.findViewById(R.id.ll_fg_mine_area);
      if (areaLayout == null) {
        id = R.id.ll_fg_mine_area;
        break missingId;
      }

      LinearLayout gradePointLayout = rootView.findViewById(R.id.ll_fg_mine_grade_point);
      if (gradePointLayout == null) {
        id = R.id.ll_fg_mine_grade_point;
        break missingId;
      }

      LinearLayout messageLayout = rootView.findViewById(R.id.ll_my_message);
      if (messageLayout == null) {
        id = R.id.ll_my_message;
        break missingId;
      }

      TextView captionText = rootView.findViewById(R.id.textView);
      if (captionText == null) {
        id = R.id.textView;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.title_top);
      if (titleText == null) {
        id = R.id.title_top;
        break missingId;
      }

      TextView areaHintText = rootView.findViewById(R.id.tv_fg_mine_area_hint);
      if (areaHintText == null) {
        id = R.id.tv_fg_mine_area_hint;
        break missingId;
      }

      TextView userNameText = rootView.findViewById(R.id.tvUserName);
      if (userNameText == null) {
        id = R.id.tvUserName;
        break missingId;
      }

      TextView userPlotText = rootView.findViewById(R.id.tvUserPlot);
      if (userPlotText == null) {
        id = R.id.tvUserPlot;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The arguments follow
      // the constructor's parameter order.
      return new FragmentMineBinding((LinearLayout) rootView, userPhoto, secondImage, enterIcon,
          redPointIcon, invitationLayout, orderLayout, propertyLayout, scoreLayout, storeCartLayout,
          settingLayout, praiseLayout, userInfoLayout, areaLayout, gradePointLayout, messageLayout,
          captionText, titleText, areaHintText, userNameText, userPlotText);
    }
    // getResourceName gives the id's package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
