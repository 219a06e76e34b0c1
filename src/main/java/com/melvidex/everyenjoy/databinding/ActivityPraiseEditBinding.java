/*
 * Wraps the activity_praise_edit layout, exposing its root RelativeLayout and nine children as
 * final fields. The children include a TagFlowLayout from the flowlayout library, the app's
 * MsgGridView and MyRecordButton, an EditText, a Switch, an ImageView, a TextView and two
 * LinearLayouts. Both inflate overloads reach bind, which resolves the ids in a fixed order and
 * throws NullPointerException at the first absent one. So the private constructor, and with it
 * every field, sees only non-null views.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityPraiseEditBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's TagFlowLayout, so the view under this id must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TagFlowLayout activityPraiseEditFlow;

  @NonNull
  public final MsgGridView activityPraiseEditGrid;

  @NonNull
  public final EditText activityPraiseEditInput;

  /**
   * Typed as the app's own MyRecordButton, so replacing it in the layout with a plain button makes
   * the cast in bind fail.
   */
  @NonNull
  public final MyRecordButton activityPraiseEditRecordButton;

  @NonNull
  public final ImageView activityPraiseEditSilenceDes;

  @NonNull
  public final LinearLayout activityPraiseEditSilenceLayout;

  /**
   * android.widget.Switch, not a compat switch. A layout using another switch class breaks the
   * lookup cast.
   */
  @NonNull
  public final Switch activityPraiseEditSilenceSwitch;

  @NonNull
  public final TextView activityPraiseEditType;

  @NonNull
  public final LinearLayout activityPraiseEditTypeLayout;

  /**
   * Private, so instances exist only through bind, after all nine views were found.
   */
  private ActivityPraiseEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TagFlowLayout activityPraiseEditFlow, @NonNull MsgGridView activityPraiseEditGrid,
      @NonNull EditText activityPraiseEditInput,
      @NonNull MyRecordButton activityPraiseEditRecordButton,
      @NonNull ImageView activityPraiseEditSilenceDes,
      @NonNull LinearLayout activityPraiseEditSilenceLayout,
      @NonNull Switch activityPraiseEditSilenceSwitch, @NonNull TextView activityPraiseEditType,
      @NonNull LinearLayout activityPraiseEditTypeLayout) {
    this.rootView = rootView;
    this.activityPraiseEditFlow = activityPraiseEditFlow;
    this.activityPraiseEditGrid = activityPraiseEditGrid;
    this.activityPraiseEditInput = activityPraiseEditInput;
    this.activityPraiseEditRecordButton = activityPraiseEditRecordButton;
    this.activityPraiseEditSilenceDes = activityPraiseEditSilenceDes;
    this.activityPraiseEditSilenceLayout = activityPraiseEditSilenceLayout;
    this.activityPraiseEditSilenceSwitch = activityPraiseEditSilenceSwitch;
    this.activityPraiseEditType = activityPraiseEditType;
    this.activityPraiseEditTypeLayout = activityPraiseEditTypeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPraiseEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPraiseEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned. The parent, if any, only shapes
    // layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_praise_edit, parent, false);
    if (attachToParent) {
      // Taken only for attachToParent true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPraiseEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    // Any break exits here with id naming the lookup that failed, skipping the return and every
    // later lookup.
    missingId: {
      id = R.id.activity_praise_edit_flow;
      TagFlowLayout activityPraiseEditFlow = rootView.findViewById(id);
      if (activityPraiseEditFlow == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_grid;
      MsgGridView activityPraiseEditGrid = rootView.findViewById(id);
      if (activityPraiseEditGrid == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_input;
      EditText activityPraiseEditInput = rootView.findViewById(id);
      if (activityPraiseEditInput == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_record_button;
      MyRecordButton activityPraiseEditRecordButton = rootView.findViewById(id);
      if (activityPraiseEditRecordButton == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_silence_des;
      ImageView activityPraiseEditSilenceDes = rootView.findViewById(id);
      if (activityPraiseEditSilenceDes == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_silence_layout;
      LinearLayout activityPraiseEditSilenceLayout = rootView.findViewById(id);
      if (activityPraiseEditSilenceLayout == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_silence_switch;
      // The first lookup whose result is cast to Switch. A failing cast here throws
      // ClassCastException rather than the missing-view message.
      Switch activityPraiseEditSilenceSwitch = rootView.findViewById(id);
      if (activityPraiseEditSilenceSwitch == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_type;
      TextView activityPraiseEditType = rootView.findViewById(id);
      if (activityPraiseEditType == null) {
        break missingId;
      }

      id = R.id.activity_praise_edit_type_layout;
      LinearLayout activityPraiseEditTypeLayout = rootView.findViewById(id);
      if (activityPraiseEditTypeLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root must be a RelativeLayout for this
      // cast.
      return new ActivityPraiseEditBinding((RelativeLayout) rootView, activityPraiseEditFlow,
          activityPraiseEditGrid, activityPraiseEditInput, activityPraiseEditRecordButton,
          activityPraiseEditSilenceDes, activityPraiseEditSilenceLayout,
          activityPraiseEditSilenceSwitch, activityPraiseEditType, activityPraiseEditTypeLayout);
    }
    // Reports only the first missing id. If both the grid and the type layout are absent, only
    // activity_praise_edit_grid is named, since the grid is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
