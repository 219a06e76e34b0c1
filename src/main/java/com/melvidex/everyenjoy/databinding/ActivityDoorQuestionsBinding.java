/*
 * Gives typed access to the views of the activity_door_questions layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass its root to bind. bind
 * finds six children by ID in order: three ImageViews, two LinearLayouts and one view typed only
 * as View. It returns a holder with all six set, or throws NullPointerException naming the first
 * ID it could not find, so a caller never receives a partly bound holder.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;

public final class ActivityDoorQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authImage;

  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView qImage;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final LinearLayout questionLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which keeps each public field
   * non-null for as long as the holder exists.
   */
  private ActivityDoorQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authImage, @NonNull LinearLayout authLayout, @NonNull View background,
      @NonNull ImageView qImage, @NonNull ImageView questionImage,
      @NonNull LinearLayout questionLayout) {
    this.rootView = rootView;
    this.authImage = authImage;
    this.authLayout = authLayout;
    this.background = background;
    this.qImage = qImage;
    this.questionImage = questionImage;
    this.questionLayout = questionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDoorQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoorQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get its layout parameters, but it is attached only
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_door_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoorQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_door_questions_auth;
      ImageView authImage = rootView.findViewById(id);
      if (authImage == null) {
        break missingId;
      }

      id = R.id.activity_door_questions_auth_layout;
      LinearLayout authLayout = rootView.findViewById(id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.activity_door_questions_bg;
      // Looked up as a plain View, so any widget class the layout uses for this ID is accepted.
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.activity_door_questions_q;
      ImageView qImage = rootView.findViewById(id);
      if (qImage == null) {
        break missingId;
      }

      id = R.id.activity_door_questions_question;
      ImageView questionImage = rootView.findViewById(id);
      if (questionImage == null) {
        break missingId;
      }

      id = R.id.activity_door_questions_question_layout;
      LinearLayout questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. A different root type throws ClassCastException
      // after all six lookups have passed.
      return new ActivityDoorQuestionsBinding((ConstraintLayout) rootView, authImage, authLayout,
          background, qImage, questionImage, questionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
