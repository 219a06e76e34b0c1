/*
 * Binds the activity_new_repairs_detail layout, whose root is a RelativeLayout, to five typed view
 * fields. inflate builds the view tree and hands its root to bind, which resolves each child by id
 * and only then constructs the binding. Any id that resolves to null aborts construction with a
 * NullPointerException carrying that id's resource name.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

public final class ActivityNewRepairsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final SwipeRecyclerView content;

  @NonNull
  public final LinearLayout title;

  /**
   * Holds the view with id fragment; because the field name differs from the id, a change to that
   * id in the layout must be matched in bind.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Bottom bar around the action button; shown only when the record has an action.
   */
  @NonNull
  public final FrameLayout viewBottom;

  /**
   * Private, so every instance comes from bind with all five views already resolved from rootView.
   */
  private ActivityNewRepairsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activityNewRepairsDetailButton, @NonNull SwipeRecyclerView activityNewRepairsDetailContent,
      @NonNull LinearLayout activityNewRepairsDetailTitle, @NonNull FrameLayout fragment,
      @NonNull FrameLayout viewBottom) {
    this.root = rootView;
    this.button = activityNewRepairsDetailButton;
    this.content = activityNewRepairsDetailContent;
    this.title = activityNewRepairsDetailTitle;
    this.fragmentContainer = fragment;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityNewRepairsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRepairsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params while
    // the returned view is the layout root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_new_repairs_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRepairsDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run as button, content, title, fragment, view_bottom. If more than one view is missing, only the
    // earliest is named in the exception.
    missingId: {
      id = R.id.activity_new_repairs_detail_button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.activity_new_repairs_detail_content;
      SwipeRecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.activity_new_repairs_detail_title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      FrameLayout viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all five lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as the missing-view message.
      return new ActivityNewRepairsDetailBinding((RelativeLayout) rootView, button, content, title,
          fragment, viewBottom);
    }
    // The name comes from the id left by the failing lookup; for example, a missing viewBottom
    // gives the resource name for view_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
