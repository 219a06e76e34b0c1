/*
 * Binds the activity_new_evaluation layout: a LinearLayout root with three radio buttons, a radio
 * group, a tag flow layout, a MsgGridView, an EditText and a MyRecordButton, each exposed as a
 * public final field. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up eight IDs in a fixed order and builds the binding only when every one is found, so
 * callers get all views non-null or an exception, never a partial binding.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityNewEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RadioButton badButton;

  @NonNull
  public final RadioGroup degreeGroup;

  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final RadioButton goodButton;

  @NonNull
  public final MsgGridView msgGrid;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final RadioButton normalButton;

  @NonNull
  public final MyRecordButton recordButton;

  /**
   * Private, so a binding can only come from bind, which has already checked each argument for
   * null. Parameters map one-to-one onto the public fields under shorter names, for example
   * activityNewEvaluationBad to badButton and activityNewEvaluationRecordButton to recordButton.
   */
  private ActivityNewEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton activityNewEvaluationBad, @NonNull RadioGroup activityNewEvaluationDegree,
      @NonNull TagFlowLayout activityNewEvaluationFlow, @NonNull RadioButton activityNewEvaluationGood,
      @NonNull MsgGridView activityNewEvaluationGrid, @NonNull EditText activityNewEvaluationInput,
      @NonNull RadioButton activityNewEvaluationNormal,
      @NonNull MyRecordButton activityNewEvaluationRecordButton) {
    this.root = rootView;
    this.badButton = activityNewEvaluationBad;
    this.degreeGroup = activityNewEvaluationDegree;
    this.tagFlow = activityNewEvaluationFlow;
    this.goodButton = activityNewEvaluationGood;
    this.msgGrid = activityNewEvaluationGrid;
    this.inputText = activityNewEvaluationInput;
    this.normalButton = activityNewEvaluationNormal;
    this.recordButton = activityNewEvaluationRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation; attaching happens in the
    // branch below, and only if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewEvaluationBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed. The code after the block turns that ID into a resource name for the error
    // message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both the bad button and the grid
      // were absent, only activity_new_evaluation_bad would be reported and the grid would never
      // be searched.
      id = R.id.activity_new_evaluation_bad;
      RadioButton activityNewEvaluationBad = rootView.findViewById(id);
      if (activityNewEvaluationBad == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_degree;
      RadioGroup activityNewEvaluationDegree = rootView.findViewById(id);
      if (activityNewEvaluationDegree == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_flow;
      TagFlowLayout activityNewEvaluationFlow = rootView.findViewById(id);
      if (activityNewEvaluationFlow == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_good;
      RadioButton activityNewEvaluationGood = rootView.findViewById(id);
      if (activityNewEvaluationGood == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_grid;
      MsgGridView activityNewEvaluationGrid = rootView.findViewById(id);
      if (activityNewEvaluationGrid == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_input;
      EditText activityNewEvaluationInput = rootView.findViewById(id);
      if (activityNewEvaluationInput == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_normal;
      RadioButton activityNewEvaluationNormal = rootView.findViewById(id);
      if (activityNewEvaluationNormal == null) {
        break missingId;
      }

      id = R.id.activity_new_evaluation_record_button;
      MyRecordButton activityNewEvaluationRecordButton = rootView.findViewById(id);
      if (activityNewEvaluationRecordButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new ActivityNewEvaluationBinding((LinearLayout) rootView, activityNewEvaluationBad,
          activityNewEvaluationDegree, activityNewEvaluationFlow, activityNewEvaluationGood,
          activityNewEvaluationGrid, activityNewEvaluationInput, activityNewEvaluationNormal,
          activityNewEvaluationRecordButton);
    }
    // getResourceName gives the full package:type/entry name, so a missing grid yields a message
    // ending in id/activity_new_evaluation_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
