/*
 * Gives typed access to the staff-evaluate layout: a RelativeLayout root whose thirteen required
 * children, among them an avatar, a text field, five star images and a submit text, are found by
 * ID. Callers inflate it through either inflate overload or pass an already inflated root to bind.
 * Both paths end in the private constructor, which stores each view in a final field. bind checks
 * the children one at a time and throws a NullPointerException naming the first ID it cannot find,
 * so no binding is built with a null field.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MarqueeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityStaffEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText edit;

  @NonNull
  public final MarqueeTextView name;

  /**
   * A LinearLayout found by ID inside the layout, not the container passed to inflate; the two
   * only share the name parent.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * star1 to star5 are separate fields from separate IDs; the binding holds no array of them, so
   * code that treats them as a row must index them itself.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView submit;

  /**
   * Typed only as View, so any view class at this ID satisfies the binding.
   */
  @NonNull
  public final View top;

  private ActivityStaffEvaluateBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView close, @NonNull EditText edit,
      @NonNull MarqueeTextView name, @NonNull LinearLayout parent, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull LinearLayout starLayout, @NonNull TextView submit,
      @NonNull View top) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.close = close;
    this.edit = edit;
    this.name = name;
    this.parent = parent;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.starLayout = starLayout;
    this.submit = submit;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added to it in the next step when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_staff_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup; if star3 is absent, for instance, the checks for
    // avatar through star2 pass, the break leaves id equal to R.id.activity_staff_evaluate_star3,
    // and the message names that resource. Views after the first miss are not checked.
    missingId: {
      id = R.id.activity_staff_evaluate_avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_name;
      // The result is assigned to a MarqueeTextView, so the view at this ID must be that class or
      // a subclass, or the assignment throws ClassCastException.
      MarqueeTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_parent;
      LinearLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_star1;
      ImageView star1 = rootView.findViewById(id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_star2;
      ImageView star2 = rootView.findViewById(id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_star3;
      ImageView star3 = rootView.findViewById(id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_star4;
      ImageView star4 = rootView.findViewById(id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_star5;
      ImageView star5 = rootView.findViewById(id);
      if (star5 == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_star_layout;
      LinearLayout starLayout = rootView.findViewById(id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.activity_staff_evaluate_top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only when every child lookup
      // has succeeded.
      return new ActivityStaffEvaluateBinding((RelativeLayout) rootView, avatar, close, edit, name,
          parent, star1, star2, star3, star4, star5, starLayout, submit, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
