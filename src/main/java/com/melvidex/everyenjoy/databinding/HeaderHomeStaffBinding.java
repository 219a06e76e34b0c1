/*
 * Wraps the views of the header_home_staff layout so callers reach each child through a typed
 * final field instead of repeated lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind finds all ten children by id and checks each for null. Only when every lookup
 * succeeds does it call the private constructor, so an instance never holds a null field. The root
 * must be a LinearLayout, because bind casts it, and getRoot hands back that same object.
 * Instances keep no other state, since every field is final and set once in the constructor.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MarqueeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderHomeStaffBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. getRoot narrows the
   * ViewBinding return type to LinearLayout, so callers can use LinearLayout methods without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerHomeEvaluate;

  @NonNull
  public final LinearLayout headerHomeEvaluateClick;

  @NonNull
  public final TextView headerHomeEvaluateLabel;

  @NonNull
  public final TextView headerHomeMonth;

  @NonNull
  public final TextView headerHomeRepairCount;

  @NonNull
  public final CircleImageView headerHomeStaffAvatar;

  @NonNull
  public final LinearLayout headerHomeStaffCall;

  @NonNull
  public final TextView headerHomeStaffEvaluateCount;

  @NonNull
  public final TextView headerHomeStaffEvaluatePercent;

  /**
   * Typed as MarqueeTextView, so the layout must declare this id with that class or a subclass,
   * otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView headerHomeStaffName;

  private HeaderHomeStaffBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerHomeEvaluate, @NonNull LinearLayout headerHomeEvaluateClick,
      @NonNull TextView headerHomeEvaluateLabel, @NonNull TextView headerHomeMonth,
      @NonNull TextView headerHomeRepairCount, @NonNull CircleImageView headerHomeStaffAvatar,
      @NonNull LinearLayout headerHomeStaffCall, @NonNull TextView headerHomeStaffEvaluateCount,
      @NonNull TextView headerHomeStaffEvaluatePercent,
      @NonNull MarqueeTextView headerHomeStaffName) {
    this.rootView = rootView;
    this.headerHomeEvaluate = headerHomeEvaluate;
    this.headerHomeEvaluateClick = headerHomeEvaluateClick;
    this.headerHomeEvaluateLabel = headerHomeEvaluateLabel;
    this.headerHomeMonth = headerHomeMonth;
    this.headerHomeRepairCount = headerHomeRepairCount;
    this.headerHomeStaffAvatar = headerHomeStaffAvatar;
    this.headerHomeStaffCall = headerHomeStaffCall;
    this.headerHomeStaffEvaluateCount = headerHomeStaffEvaluateCount;
    this.headerHomeStaffEvaluatePercent = headerHomeStaffEvaluatePercent;
    this.headerHomeStaffName = headerHomeStaffName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies layout parameters, so the root's layout_
    // attributes from the XML have nothing to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false here; parent only supplies layout parameters,
    // and attaching happens through addView below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.header_home_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeStaffBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break it therefore names the first
    // missing view, because the lookups run in a fixed order and stop at the first absence.
    int id;
    missingId: {
      id = R.id.header_home_evaluate;
      // findViewById searches rootView and its descendants. The result is cast to TextView on
      // assignment, so a view of another class under this id throws ClassCastException before the
      // null check.
      TextView headerHomeEvaluate = rootView.findViewById(id);
      if (headerHomeEvaluate == null) {
        break missingId;
      }

      id = R.id.header_home_evaluate_click;
      LinearLayout headerHomeEvaluateClick = rootView.findViewById(id);
      if (headerHomeEvaluateClick == null) {
        break missingId;
      }

      id = R.id.header_home_evaluate_label;
      TextView headerHomeEvaluateLabel = rootView.findViewById(id);
      if (headerHomeEvaluateLabel == null) {
        break missingId;
      }

      id = R.id.header_home_month;
      TextView headerHomeMonth = rootView.findViewById(id);
      if (headerHomeMonth == null) {
        break missingId;
      }

      id = R.id.header_home_repair_count;
      TextView headerHomeRepairCount = rootView.findViewById(id);
      if (headerHomeRepairCount == null) {
        break missingId;
      }

      id = R.id.header_home_staff_avatar;
      CircleImageView headerHomeStaffAvatar = rootView.findViewById(id);
      if (headerHomeStaffAvatar == null) {
        break missingId;
      }

      id = R.id.header_home_staff_call;
      LinearLayout headerHomeStaffCall = rootView.findViewById(id);
      if (headerHomeStaffCall == null) {
        break missingId;
      }

      id = R.id.header_home_staff_evaluate_count;
      TextView headerHomeStaffEvaluateCount = rootView.findViewById(id);
      if (headerHomeStaffEvaluateCount == null) {
        break missingId;
      }

      id = R.id.header_home_staff_evaluate_percent;
      TextView headerHomeStaffEvaluatePercent = rootView.findViewById(id);
      if (headerHomeStaffEvaluatePercent == null) {
        break missingId;
      }

      id = R.id.header_home_staff_name;
      MarqueeTextView headerHomeStaffName = rootView.findViewById(id);
      if (headerHomeStaffName == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast requires the rootView passed to
      // bind to be a LinearLayout.
      return new HeaderHomeStaffBinding((LinearLayout) rootView, headerHomeEvaluate,
          headerHomeEvaluateClick, headerHomeEvaluateLabel, headerHomeMonth, headerHomeRepairCount,
          headerHomeStaffAvatar, headerHomeStaffCall, headerHomeStaffEvaluateCount,
          headerHomeStaffEvaluatePercent, headerHomeStaffName);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.melvidex.everyenjoy:id/header_home_month" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null keeps the @NonNull promise on bind and
    // on both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
