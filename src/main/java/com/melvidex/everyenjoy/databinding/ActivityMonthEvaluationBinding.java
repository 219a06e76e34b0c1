/*
 * Binds activity_month_evaluation, a LinearLayout root with eight required children: a
 * LottieAnimationView, two RadioButtons, a RadioGroup, a TagFlowLayout, a MsgGridView, an EditText
 * and a MyRecordButton. inflate builds the layout and hands the root to bind, which looks up each
 * child by ID in alphabetical field order. bind throws a NullPointerException naming the first
 * child absent and calls the private constructor only if all eight are found. The RadioButtons and
 * the RadioGroup are separate fields, so callers reach either button without going through the
 * group.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityMonthEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView activityMonthEvaluationAnim;

  @NonNull
  public final RadioButton activityMonthEvaluationBad;

  /**
   * Held alongside the two RadioButtons; bind checks bad before this group and good after the flow
   * layout, so the lookup order does not follow any nesting in the layout.
   */
  @NonNull
  public final RadioGroup activityMonthEvaluationDegree;

  @NonNull
  public final TagFlowLayout activityMonthEvaluationFlow;

  @NonNull
  public final RadioButton activityMonthEvaluationGood;

  @NonNull
  public final MsgGridView activityMonthEvaluationGrid;

  @NonNull
  public final EditText activityMonthEvaluationInput;

  @NonNull
  public final MyRecordButton activityMonthEvaluationRecordButton;

  private ActivityMonthEvaluationBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView activityMonthEvaluationAnim,
      @NonNull RadioButton activityMonthEvaluationBad,
      @NonNull RadioGroup activityMonthEvaluationDegree,
      @NonNull TagFlowLayout activityMonthEvaluationFlow,
      @NonNull RadioButton activityMonthEvaluationGood,
      @NonNull MsgGridView activityMonthEvaluationGrid,
      @NonNull EditText activityMonthEvaluationInput,
      @NonNull MyRecordButton activityMonthEvaluationRecordButton) {
    this.rootView = rootView;
    this.activityMonthEvaluationAnim = activityMonthEvaluationAnim;
    this.activityMonthEvaluationBad = activityMonthEvaluationBad;
    this.activityMonthEvaluationDegree = activityMonthEvaluationDegree;
    this.activityMonthEvaluationFlow = activityMonthEvaluationFlow;
    this.activityMonthEvaluationGood = activityMonthEvaluationGood;
    this.activityMonthEvaluationGrid = activityMonthEvaluationGrid;
    this.activityMonthEvaluationInput = activityMonthEvaluationInput;
    this.activityMonthEvaluationRecordButton = activityMonthEvaluationRecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonthEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonthEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_month_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonthEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every search, a break leaves it on the missing view. With a layout
    // lacking only the grid, anim through good are found, id holds
    // R.id.activity_month_evaluation_grid, and input and the record button are never searched for.
    missingId:
    {
      id = R.id.activity_month_evaluation_anim;
      LottieAnimationView activityMonthEvaluationAnim = rootView.findViewById(id);
      if (activityMonthEvaluationAnim == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_bad;
      RadioButton activityMonthEvaluationBad = rootView.findViewById(id);
      if (activityMonthEvaluationBad == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_degree;
      RadioGroup activityMonthEvaluationDegree = rootView.findViewById(id);
      if (activityMonthEvaluationDegree == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_flow;
      TagFlowLayout activityMonthEvaluationFlow = rootView.findViewById(id);
      if (activityMonthEvaluationFlow == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_good;
      RadioButton activityMonthEvaluationGood = rootView.findViewById(id);
      if (activityMonthEvaluationGood == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_grid;
      MsgGridView activityMonthEvaluationGrid = rootView.findViewById(id);
      if (activityMonthEvaluationGrid == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_input;
      EditText activityMonthEvaluationInput = rootView.findViewById(id);
      if (activityMonthEvaluationInput == null) {
        break missingId;
      }

      id = R.id.activity_month_evaluation_record_button;
      // findViewById is generic, so the result is cast to MyRecordButton on assignment; a view
      // with this ID but another class throws ClassCastException instead of reaching the
      // missing-ID path.
      MyRecordButton activityMonthEvaluationRecordButton = rootView.findViewById(id);
      if (activityMonthEvaluationRecordButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root must be a LinearLayout or this cast
      // throws.
      return new ActivityMonthEvaluationBinding((LinearLayout) rootView,
          activityMonthEvaluationAnim, activityMonthEvaluationBad, activityMonthEvaluationDegree,
          activityMonthEvaluationFlow, activityMonthEvaluationGood, activityMonthEvaluationGrid,
          activityMonthEvaluationInput, activityMonthEvaluationRecordButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
