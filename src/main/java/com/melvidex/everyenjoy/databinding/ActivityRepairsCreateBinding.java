/*
 * Binds the repair-creation screen's layout to typed view references. inflate expands the layout
 * resource and hands its root to bind. bind looks up every required child by id and either builds
 * one immutable holder of them or throws, naming the first id it could not find. The holder can
 * only be obtained through these static factories, since the constructor is private. getRoot
 * returns the top LinearLayout so the whole tree can be placed in a window or container.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;

/**
 * Each public field refers to a view that was already in the tree when bind ran. No field is
 * looked up again later, so views added to or replaced in the tree afterwards are not reflected
 * here.
 */
public final class ActivityRepairsCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete LinearLayout type, which the
   * ViewBinding interface alone would widen to View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView house;

  @NonNull
  public final LinearLayout houseLayout;

  @NonNull
  public final TextView man;

  @NonNull
  public final LinearLayout manLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final TextView room;

  @NonNull
  public final LinearLayout roomInfoLayout;

  @NonNull
  public final LinearLayout roomLayout;

  @NonNull
  public final RadioButton serviceType1;

  @NonNull
  public final RadioButton serviceType2;

  @NonNull
  public final RadioGroup serviceTypeGroup;

  @NonNull
  public final LinearLayout serviceTypeLayout;

  @NonNull
  public final ImageView serviceTypeTip;

  @NonNull
  public final ImageView silenceDes;

  @NonNull
  public final LinearLayout silenceLayout;

  @NonNull
  public final Switch silenceSwitch;

  @NonNull
  public final TextView type;

  @NonNull
  public final LinearLayout typeLayout;

  @NonNull
  public final TextView unit;

  @NonNull
  public final LinearLayout unitLayout;

  /**
   * Backed by R.id.etContent rather than an activity_repairs_create_* id, as are the three fields
   * after it. Renaming a field does not change which id bind looks up for it.
   */
  @NonNull
  public final EditText content;

  @NonNull
  public final MsgGridView localGridView;

  @NonNull
  public final MyRecordButton recordButton;

  @NonNull
  public final LinearLayout scContent;

  private ActivityRepairsCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout dateLayout, @NonNull TextView house,
      @NonNull LinearLayout houseLayout, @NonNull TextView man,
      @NonNull LinearLayout manLayout, @NonNull LinearLayout normalLayout, @NonNull TextView room,
      @NonNull LinearLayout roomInfoLayout, @NonNull LinearLayout roomLayout,
      @NonNull RadioButton serviceType1, @NonNull RadioButton serviceType2,
      @NonNull RadioGroup serviceTypeGroup, @NonNull LinearLayout serviceTypeLayout,
      @NonNull ImageView serviceTypeTip, @NonNull ImageView silenceDes,
      @NonNull LinearLayout silenceLayout, @NonNull Switch silenceSwitch, @NonNull TextView type,
      @NonNull LinearLayout typeLayout, @NonNull TextView unit, @NonNull LinearLayout unitLayout,
      @NonNull EditText content, @NonNull MsgGridView localGridView,
      @NonNull MyRecordButton recordButton, @NonNull LinearLayout scContent) {
    this.rootView = rootView;
    this.date = date;
    this.dateLayout = dateLayout;
    this.house = house;
    this.houseLayout = houseLayout;
    this.man = man;
    this.manLayout = manLayout;
    this.normalLayout = normalLayout;
    this.room = room;
    this.roomInfoLayout = roomInfoLayout;
    this.roomLayout = roomLayout;
    this.serviceType1 = serviceType1;
    this.serviceType2 = serviceType2;
    this.serviceTypeGroup = serviceTypeGroup;
    this.serviceTypeLayout = serviceTypeLayout;
    this.serviceTypeTip = serviceTypeTip;
    this.silenceDes = silenceDes;
    this.silenceLayout = silenceLayout;
    this.silenceSwitch = silenceSwitch;
    this.type = type;
    this.typeLayout = typeLayout;
    this.unit = unit;
    this.unitLayout = unitLayout;
    this.content = content;
    this.localGridView = localGridView;
    this.recordButton = recordButton;
    this.scContent = scContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent. The root then gets no layout params from a container
   * until it is attached somewhere.
   */
  @NonNull
  public static ActivityRepairsCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairsCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than the parent. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_repairs_create, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is this layout's LinearLayout. A different root
   * type fails the cast at the end with ClassCastException. A view found under an id but of
   * another class fails the assignment at its own lookup.
   */
  @NonNull
  public static ActivityRepairsCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup sits inside this labeled block, so the first null breaks straight out to the
    // error path with id still holding the failed id. The lookup order therefore decides which id
    // is reported when several are missing. Example: if date and dateLayout are found but
    // activity_repairs_create_house is not, the message ends with that id's resource name, in the
    // form <package>:id/activity_repairs_create_house.
    missingId: {
      id = R.id.activity_repairs_create_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_date_layout;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_house;
      TextView house = rootView.findViewById(id);
      if (house == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_house_layout;
      LinearLayout houseLayout = rootView.findViewById(id);
      if (houseLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_man;
      TextView man = rootView.findViewById(id);
      if (man == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_man_layout;
      LinearLayout manLayout = rootView.findViewById(id);
      if (manLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_normal_layout;
      LinearLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_room;
      TextView room = rootView.findViewById(id);
      if (room == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_room_info_layout;
      LinearLayout roomInfoLayout = rootView.findViewById(id);
      if (roomInfoLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_room_layout;
      LinearLayout roomLayout = rootView.findViewById(id);
      if (roomLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_service_type_1;
      RadioButton serviceType1 = rootView.findViewById(id);
      if (serviceType1 == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_service_type_2;
      RadioButton serviceType2 = rootView.findViewById(id);
      if (serviceType2 == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_service_type_group;
      RadioGroup serviceTypeGroup = rootView.findViewById(id);
      if (serviceTypeGroup == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_service_type_layout;
      LinearLayout serviceTypeLayout = rootView.findViewById(id);
      if (serviceTypeLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_service_type_tip;
      ImageView serviceTypeTip = rootView.findViewById(id);
      if (serviceTypeTip == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_silence_des;
      ImageView silenceDes = rootView.findViewById(id);
      if (silenceDes == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_silence_layout;
      LinearLayout silenceLayout = rootView.findViewById(id);
      if (silenceLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_silence_switch;
      Switch silenceSwitch = rootView.findViewById(id);
      if (silenceSwitch == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_type_layout;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_unit;
      TextView unit = rootView.findViewById(id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.activity_repairs_create_unit_layout;
      LinearLayout unitLayout = rootView.findViewById(id);
      if (unitLayout == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.localGridView;
      MsgGridView localGridView = rootView.findViewById(id);
      if (localGridView == null) {
        break missingId;
      }

      id = R.id.record_button;
      MyRecordButton recordButton = rootView.findViewById(id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.scContent;
      LinearLayout scContent = rootView.findViewById(id);
      if (scContent == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument order must match the
      // constructor's parameter list, since many parameters share a type and a swap would compile
      // but bind the wrong views.
      return new ActivityRepairsCreateBinding((LinearLayout) rootView, date, dateLayout, house,
          houseLayout, man, manLayout, normalLayout, room, roomInfoLayout, roomLayout,
          serviceType1, serviceType2, serviceTypeGroup, serviceTypeLayout, serviceTypeTip,
          silenceDes, silenceLayout, silenceSwitch, type, typeLayout, unit, unitLayout, content,
          localGridView, recordButton, scContent);
    }
    // getResourceName gives the package:type/entry form of id, which is what the message shows. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
