/*
 * Binds the activity_inspect_advice layout, whose root is a RelativeLayout, to three fields: a
 * MsgGridView, an EditText and a MyRecordButton. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the three ids in order and either builds the instance or throws
 * NullPointerException carrying the resource name of the first id it did not find.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;

public final class ActivityInspectAdviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MsgGridView adviceGrid;

  @NonNull
  public final EditText adviceInput;

  /**
   * Declared as the project's MyRecordButton, so the view with id
   * activity_inspect_advice_record_button must be that type or a subclass. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyRecordButton adviceRecordButton;

  private ActivityInspectAdviceBinding(@NonNull RelativeLayout rootView,
      @NonNull MsgGridView activityInspectAdviceGrid,
      @NonNull EditText activityInspectAdviceInput,
      @NonNull MyRecordButton activityInspectAdviceRecordButton) {
    this.rootView = rootView;
    this.adviceGrid = activityInspectAdviceGrid;
    this.adviceInput = activityInspectAdviceInput;
    this.adviceRecordButton = activityInspectAdviceRecordButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root gets LayoutParams from it but is attached only by the addView below. A
   * true attachToParent therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityInspectAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater stays false so the returned view is the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_inspect_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectAdviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.activity_inspect_advice_grid;
      MsgGridView activityInspectAdviceGrid = rootView.findViewById(id);
      if (activityInspectAdviceGrid == null) {
        break missingId;
      }

      id = R.id.activity_inspect_advice_input;
      EditText activityInspectAdviceInput = rootView.findViewById(id);
      if (activityInspectAdviceInput == null) {
        break missingId;
      }

      // Last lookup. If the grid and input were found but this view was not, the message names
      // activity_inspect_advice_record_button.
      id = R.id.activity_inspect_advice_record_button;
      MyRecordButton activityInspectAdviceRecordButton = rootView.findViewById(id);
      if (activityInspectAdviceRecordButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type. A layout with another
      // top element fails here.
      return new ActivityInspectAdviceBinding((RelativeLayout) rootView, activityInspectAdviceGrid,
          activityInspectAdviceInput, activityInspectAdviceRecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
