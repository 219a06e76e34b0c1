/*
 * Holds direct references to the views of the activity_houseinfo layout, so callers read them as
 * fields instead of searching the view tree. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up twenty-eight views by id in a fixed order and hands them to the
 * private constructor. One absent view stops the whole binding with a NullPointerException that
 * names its resource. The instance holds nothing but these final references, set once in the
 * constructor, and getRoot returns the LinearLayout at the top of the layout.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyPasswordText;

/**
 * Every field is final and assigned only in the constructor, so a binding never points at a
 * different tree. Calling bind on another root produces a separate instance.
 */
public final class ActivityHouseinfoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. It is the very object bind received, cast to
   * LinearLayout, so the layout's top element must be a LinearLayout or bind fails with
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id activity_house_info_id_card. Field names here differ from the
   * resource ids, so a renamed id in the layout must be changed in the matching lookup in bind,
   * not in the field name.
   */
  @NonNull
  public final MsgGridView idCardGrid;

  @NonNull
  public final LinearLayout idCardLayout;

  @NonNull
  public final LinearLayout buildLayout;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final EditText codePhoneInput;

  /**
   * Typed as TextView and bound to activity_houseinfo_get_code, so the layout element may be any
   * TextView subclass, but nothing narrower can be assumed here.
   */
  @NonNull
  public final TextView getCodeButton;

  /**
   * Declared as the project's MyPasswordText and bound to activity_houseinfo_phone. The layout
   * element must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyPasswordText phoneInput;

  @NonNull
  public final LinearLayout plotLayout;

  @NonNull
  public final LinearLayout roleLayout;

  @NonNull
  public final LinearLayout roomLayout;

  @NonNull
  public final LinearLayout unitLayout;

  /**
   * idNoInput, nameInput and phoneLastInput come from the ids etIdNo, etName and etPhoneLast.
   */
  @NonNull
  public final EditText idNoInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText phoneLastInput;

  @NonNull
  public final LinearLayout noOwnerLayout;

  /**
   * The three owner containers are FrameLayouts while the other containers are LinearLayouts.
   * Changing an element's tag in the layout means changing the declared type here and in bind.
   */
  @NonNull
  public final FrameLayout ownerIdNoLayout;

  @NonNull
  public final FrameLayout ownerNameLayout;

  @NonNull
  public final FrameLayout ownerPhoneLayout;

  /**
   * Bound to ll_note, and noteText to tv_note. These two use underscore ids, unlike the camelCase
   * tv and et ids around them.
   */
  @NonNull
  public final LinearLayout noteLayout;

  @NonNull
  public final TextView buildingNumberText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView elementNumberText;

  @NonNull
  public final TextView firstPhoneText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView plotNameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView roomNumberText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters follow the lookup order in bind and carry the id names, and each is stored under
   * its renamed field.
   */
  private ActivityHouseinfoBinding(@NonNull LinearLayout rootView,
      @NonNull MsgGridView activityHouseInfoIdCard,
      @NonNull LinearLayout activityHouseInfoIdCardLayout,
      @NonNull LinearLayout activityHouseinfoBuildLayout,
      @NonNull LinearLayout activityHouseinfoCityLayout,
      @NonNull LinearLayout activityHouseinfoCodeLayout, @NonNull EditText activityHouseinfoCodePhone,
      @NonNull TextView activityHouseinfoGetCode, @NonNull MyPasswordText activityHouseinfoPhone,
      @NonNull LinearLayout activityHouseinfoPlotLayout,
      @NonNull LinearLayout activityHouseinfoRoleLayout,
      @NonNull LinearLayout activityHouseinfoRoomLayout,
      @NonNull LinearLayout activityHouseinfoUnitLayout, @NonNull EditText etIdNo,
      @NonNull EditText etName, @NonNull EditText etPhoneLast, @NonNull LinearLayout layoutNoOwner,
      @NonNull FrameLayout layoutOwnerIdNo, @NonNull FrameLayout layoutOwnerName,
      @NonNull FrameLayout layoutOwnerPhone, @NonNull LinearLayout llNote,
      @NonNull TextView tvBuildingNumber, @NonNull TextView tvCity,
      @NonNull TextView tvElementNumber, @NonNull TextView tvFirstPhone, @NonNull TextView tvNote,
      @NonNull TextView tvPlotName, @NonNull TextView tvRole, @NonNull TextView tvRoomNumber) {
    this.rootView = rootView;
    this.idCardGrid = activityHouseInfoIdCard;
    this.idCardLayout = activityHouseInfoIdCardLayout;
    this.buildLayout = activityHouseinfoBuildLayout;
    this.cityLayout = activityHouseinfoCityLayout;
    this.codeLayout = activityHouseinfoCodeLayout;
    this.codePhoneInput = activityHouseinfoCodePhone;
    this.getCodeButton = activityHouseinfoGetCode;
    this.phoneInput = activityHouseinfoPhone;
    this.plotLayout = activityHouseinfoPlotLayout;
    this.roleLayout = activityHouseinfoRoleLayout;
    this.roomLayout = activityHouseinfoRoomLayout;
    this.unitLayout = activityHouseinfoUnitLayout;
    this.idNoInput = etIdNo;
    this.nameInput = etName;
    this.phoneLastInput = etPhoneLast;
    this.noOwnerLayout = layoutNoOwner;
    this.ownerIdNoLayout = layoutOwnerIdNo;
    this.ownerNameLayout = layoutOwnerName;
    this.ownerPhoneLayout = layoutOwnerPhone;
    this.noteLayout = llNote;
    this.buildingNumberText = tvBuildingNumber;
    this.cityText = tvCity;
    this.elementNumberText = tvElementNumber;
    this.firstPhoneText = tvFirstPhone;
    this.noteText = tvNote;
    this.plotNameText = tvPlotName;
    this.roleText = tvRole;
    this.roomNumberText = tvRoomNumber;
  }

  /**
   * Returns the same view bind received, for use with setContentView or for adding to a container
   * by hand.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent LayoutParams and the
   * view is left detached. This fits a whole-screen setContentView.
   */
  @NonNull
  public static ActivityHouseinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build LayoutParams for the root from it without attaching
   * it. When attachToParent is true, the view is added below with addView, so a true flag needs a
   * non-null parent. With false, the caller adds getRoot itself.
   */
  @NonNull
  public static ActivityHouseinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false because with true it returns the parent rather
    // than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_houseinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it contains every id below. findViewById
   * searches rootView and all its descendants, so nesting depth does not matter. Lookups stop at
   * the first null, so if both etName and tvCity were absent, only etName would be reported.
   */
  @NonNull
  public static ActivityHouseinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id whose view was
      // null.
      id = R.id.activity_house_info_id_card;
      MsgGridView activityHouseInfoIdCard = rootView.findViewById(id);
      if (activityHouseInfoIdCard == null) {
        break missingId;
      }

      id = R.id.activity_house_info_id_card_layout;
      LinearLayout activityHouseInfoIdCardLayout = rootView.findViewById(id);
      if (activityHouseInfoIdCardLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_build_layout;
      LinearLayout activityHouseinfoBuildLayout = rootView.findViewById(id);
      if (activityHouseinfoBuildLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_city_layout;
      LinearLayout activityHouseinfoCityLayout = rootView.findViewById(id);
      if (activityHouseinfoCityLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_code_layout;
      LinearLayout activityHouseinfoCodeLayout = rootView.findViewById(id);
      if (activityHouseinfoCodeLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_code_phone;
      EditText activityHouseinfoCodePhone = rootView.findViewById(id);
      if (activityHouseinfoCodePhone == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_get_code;
      TextView activityHouseinfoGetCode = rootView.findViewById(id);
      if (activityHouseinfoGetCode == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_phone;
      MyPasswordText activityHouseinfoPhone = rootView.findViewById(id);
      if (activityHouseinfoPhone == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_plot_layout;
      LinearLayout activityHouseinfoPlotLayout = rootView.findViewById(id);
      if (activityHouseinfoPlotLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_role_layout;
      LinearLayout activityHouseinfoRoleLayout = rootView.findViewById(id);
      if (activityHouseinfoRoleLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_room_layout;
      LinearLayout activityHouseinfoRoomLayout = rootView.findViewById(id);
      if (activityHouseinfoRoomLayout == null) {
        break missingId;
      }

      id = R.id.activity_houseinfo_unit_layout;
      LinearLayout activityHouseinfoUnitLayout = rootView.findViewById(id);
      if (activityHouseinfoUnitLayout == null) {
        break missingId;
      }

      // The et and layout ids are checked after all activity_houseinfo ids, so a missing etIdNo is
      // reported only if every id above it was found.
      id = R.id.etIdNo;
      EditText etIdNo = rootView.findViewById(id);
      if (etIdNo == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhoneLast;
      EditText etPhoneLast = rootView.findViewById(id);
      if (etPhoneLast == null) {
        break missingId;
      }

      id = R.id.layoutNoOwner;
      LinearLayout layoutNoOwner = rootView.findViewById(id);
      if (layoutNoOwner == null) {
        break missingId;
      }

      id = R.id.layoutOwnerIdNo;
      FrameLayout layoutOwnerIdNo = rootView.findViewById(id);
      if (layoutOwnerIdNo == null) {
        break missingId;
      }

      id = R.id.layoutOwnerName;
      FrameLayout layoutOwnerName = rootView.findViewById(id);
      if (layoutOwnerName == null) {
        break missingId;
      }

      id = R.id.layoutOwnerPhone;
      FrameLayout layoutOwnerPhone = rootView.findViewById(id);
      if (layoutOwnerPhone == null) {
        break missingId;
      }

      id = R.id.ll_note;
      LinearLayout llNote = rootView.findViewById(id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.tvBuildingNumber;
      TextView tvBuildingNumber = rootView.findViewById(id);
      if (tvBuildingNumber == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvElementNumber;
      TextView tvElementNumber = rootView.findViewById(id);
      if (tvElementNumber == null) {
        break missingId;
      }

      id = R.id.tvFirstPhone;
      TextView tvFirstPhone = rootView.findViewById(id);
      if (tvFirstPhone == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPlotName;
      TextView tvPlotName = rootView.findViewById(id);
      if (tvPlotName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvRoomNumber;
      TextView tvRoomNumber = rootView.findViewById(id);
      if (tvRoomNumber == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups returned views. The cast assumes the layout's
      // top element is a LinearLayout.
      return new ActivityHouseinfoBinding((LinearLayout) rootView, activityHouseInfoIdCard,
          activityHouseInfoIdCardLayout, activityHouseinfoBuildLayout, activityHouseinfoCityLayout,
          activityHouseinfoCodeLayout, activityHouseinfoCodePhone, activityHouseinfoGetCode,
          activityHouseinfoPhone, activityHouseinfoPlotLayout, activityHouseinfoRoleLayout,
          activityHouseinfoRoomLayout, activityHouseinfoUnitLayout, etIdNo, etName, etPhoneLast,
          layoutNoOwner, layoutOwnerIdNo, layoutOwnerName, layoutOwnerPhone, llNote,
          tvBuildingNumber, tvCity, tvElementNumber, tvFirstPhone, tvNote, tvPlotName, tvRole,
          tvRoomNumber);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a missing
    // tvRole gives a name ending in id/tvRole, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
