/*
 * Wraps the footer_home layout, a LinearLayout root holding 26 named child views: eleven
 * LinearLayouts, ten TextViews, a RecyclerView, a CircleImageView, a MarqueeTextView, an ImageView
 * and one plain View. Callers get an instance through inflate, which builds the tree and passes
 * its root to bind, or by calling bind on a tree they already have. bind checks the 26 IDs one by
 * one in a fixed order and creates the binding only once every view is found, so a binding never
 * holds a null field. Beyond holding these references the class sets no text, listeners or
 * adapters.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MarqueeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FooterHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; its type
   * matches the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may put any widget under footer_home_top without breaking
   * bind.
   */
  @NonNull
  public final View footerHomeTop;

  @NonNull
  public final LinearLayout headerHomeActivitiesEnter;

  @NonNull
  public final LinearLayout headerHomeActivitiesLayout;

  /**
   * Only the widget reference is stored; no adapter or layout manager is attached here, so the
   * list shows nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView headerHomeActivitiesList;

  @NonNull
  public final TextView headerHomeBadCount;

  @NonNull
  public final LinearLayout headerHomeCourtsEnter;

  @NonNull
  public final LinearLayout headerHomeCourtsEnterDetail;

  @NonNull
  public final LinearLayout headerHomeCourtsLayout;

  @NonNull
  public final TextView headerHomeEvaluate;

  @NonNull
  public final LinearLayout headerHomeEvaluateClick;

  @NonNull
  public final TextView headerHomeEvaluateLabel;

  @NonNull
  public final LinearLayout headerHomeEvaluationLayout;

  @NonNull
  public final LinearLayout headerHomeGardenEvaluateLayout;

  @NonNull
  public final TextView headerHomeGardenName;

  @NonNull
  public final TextView headerHomeGoodCount;

  @NonNull
  public final TextView headerHomeMonth;

  @NonNull
  public final TextView headerHomeMonthEvaluate;

  @NonNull
  public final LinearLayout headerHomeMonthEvaluateClick;

  @NonNull
  public final LinearLayout headerHomeMonthEvaluateLayout;

  @NonNull
  public final TextView headerHomeRepairCount;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so that dependency must
   * be on the classpath for this class to load.
   */
  @NonNull
  public final CircleImageView headerHomeStaffAvatar;

  @NonNull
  public final LinearLayout headerHomeStaffCall;

  @NonNull
  public final TextView headerHomeStaffEvaluateCount;

  @NonNull
  public final TextView headerHomeStaffEvaluatePercent;

  /**
   * MarqueeTextView is a class from the app's widget package; the field holds whatever instance
   * the layout declares under header_home_staff_name.
   */
  @NonNull
  public final MarqueeTextView headerHomeStaffName;

  /**
   * The only field whose ID lacks the header_home or footer_home prefix; bind requires it like the
   * rest.
   */
  @NonNull
  public final ImageView newToolbarLeftImage;

  /**
   * The 27 parameters must be passed in this exact order; since many share a type (eleven
   * LinearLayouts, ten TextViews), swapping two of the same type still compiles but binds each
   * field to the wrong widget.
   */
  private FooterHomeBinding(@NonNull LinearLayout rootView, @NonNull View footerHomeTop,
      @NonNull LinearLayout headerHomeActivitiesEnter,
      @NonNull LinearLayout headerHomeActivitiesLayout,
      @NonNull RecyclerView headerHomeActivitiesList, @NonNull TextView headerHomeBadCount,
      @NonNull LinearLayout headerHomeCourtsEnter,
      @NonNull LinearLayout headerHomeCourtsEnterDetail,
      @NonNull LinearLayout headerHomeCourtsLayout, @NonNull TextView headerHomeEvaluate,
      @NonNull LinearLayout headerHomeEvaluateClick, @NonNull TextView headerHomeEvaluateLabel,
      @NonNull LinearLayout headerHomeEvaluationLayout,
      @NonNull LinearLayout headerHomeGardenEvaluateLayout,
      @NonNull TextView headerHomeGardenName, @NonNull TextView headerHomeGoodCount,
      @NonNull TextView headerHomeMonth, @NonNull TextView headerHomeMonthEvaluate,
      @NonNull LinearLayout headerHomeMonthEvaluateClick,
      @NonNull LinearLayout headerHomeMonthEvaluateLayout,
      @NonNull TextView headerHomeRepairCount, @NonNull CircleImageView headerHomeStaffAvatar,
      @NonNull LinearLayout headerHomeStaffCall, @NonNull TextView headerHomeStaffEvaluateCount,
      @NonNull TextView headerHomeStaffEvaluatePercent,
      @NonNull MarqueeTextView headerHomeStaffName, @NonNull ImageView newToolbarLeftImage) {
    // Assignment order mirrors the parameter list; every field is final, so none can be rebound
    // after construction.
    this.rootView = rootView;
    this.footerHomeTop = footerHomeTop;
    this.headerHomeActivitiesEnter = headerHomeActivitiesEnter;
    this.headerHomeActivitiesLayout = headerHomeActivitiesLayout;
    this.headerHomeActivitiesList = headerHomeActivitiesList;
    this.headerHomeBadCount = headerHomeBadCount;
    this.headerHomeCourtsEnter = headerHomeCourtsEnter;
    this.headerHomeCourtsEnterDetail = headerHomeCourtsEnterDetail;
    this.headerHomeCourtsLayout = headerHomeCourtsLayout;
    this.headerHomeEvaluate = headerHomeEvaluate;
    this.headerHomeEvaluateClick = headerHomeEvaluateClick;
    this.headerHomeEvaluateLabel = headerHomeEvaluateLabel;
    this.headerHomeEvaluationLayout = headerHomeEvaluationLayout;
    this.headerHomeGardenEvaluateLayout = headerHomeGardenEvaluateLayout;
    this.headerHomeGardenName = headerHomeGardenName;
    this.headerHomeGoodCount = headerHomeGoodCount;
    this.headerHomeMonth = headerHomeMonth;
    this.headerHomeMonthEvaluate = headerHomeMonthEvaluate;
    this.headerHomeMonthEvaluateClick = headerHomeMonthEvaluateClick;
    this.headerHomeMonthEvaluateLayout = headerHomeMonthEvaluateLayout;
    this.headerHomeRepairCount = headerHomeRepairCount;
    this.headerHomeStaffAvatar = headerHomeStaffAvatar;
    this.headerHomeStaffCall = headerHomeStaffCall;
    this.headerHomeStaffEvaluateCount = headerHomeStaffEvaluateCount;
    this.headerHomeStaffEvaluatePercent = headerHomeStaffEvaluatePercent;
    this.headerHomeStaffName = headerHomeStaffName;
    this.newToolbarLeftImage = newToolbarLeftImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance that bind cast and stored; it is never replaced.
    return rootView;
  }

  @NonNull
  public static FooterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params; attachment happens
    // separately below, so the root is added to parent at most once and only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.footer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHomeBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just
    // searched, which skips the constructor and reaches the throw below. Lookups run in the order
    // listed, so the exception names only the first missing view; for example, a layout lacking
    // both header_home_bad_count and header_home_month reports header_home_bad_count, since it is
    // checked fifth and header_home_month sixteenth.
    missingId: {
      id = R.id.footer_home_top;
      // findViewById searches rootView and its descendants; a View-typed variable accepts any
      // class, so only absence can fail this step.
      View footerHomeTop = rootView.findViewById(id);
      if (footerHomeTop == null) {
        break missingId;
      }

      id = R.id.header_home_activities_enter;
      LinearLayout headerHomeActivitiesEnter = rootView.findViewById(id);
      if (headerHomeActivitiesEnter == null) {
        break missingId;
      }

      id = R.id.header_home_activities_layout;
      LinearLayout headerHomeActivitiesLayout = rootView.findViewById(id);
      if (headerHomeActivitiesLayout == null) {
        break missingId;
      }

      id = R.id.header_home_activities_list;
      // The generic findViewById result is cast to RecyclerView on assignment, so a different
      // widget class under this ID throws ClassCastException instead of taking the break.
      RecyclerView headerHomeActivitiesList = rootView.findViewById(id);
      if (headerHomeActivitiesList == null) {
        break missingId;
      }

      id = R.id.header_home_bad_count;
      TextView headerHomeBadCount = rootView.findViewById(id);
      if (headerHomeBadCount == null) {
        break missingId;
      }

      id = R.id.header_home_courts_enter;
      LinearLayout headerHomeCourtsEnter = rootView.findViewById(id);
      if (headerHomeCourtsEnter == null) {
        break missingId;
      }

      id = R.id.header_home_courts_enter_detail;
      LinearLayout headerHomeCourtsEnterDetail = rootView.findViewById(id);
      if (headerHomeCourtsEnterDetail == null) {
        break missingId;
      }

      id = R.id.header_home_courts_layout;
      LinearLayout headerHomeCourtsLayout = rootView.findViewById(id);
      if (headerHomeCourtsLayout == null) {
        break missingId;
      }

      id = R.id.header_home_evaluate;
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

      id = R.id.header_home_evaluation_layout;
      LinearLayout headerHomeEvaluationLayout = rootView.findViewById(id);
      if (headerHomeEvaluationLayout == null) {
        break missingId;
      }

      id = R.id.header_home_garden_evaluate_layout;
      LinearLayout headerHomeGardenEvaluateLayout = rootView.findViewById(id);
      if (headerHomeGardenEvaluateLayout == null) {
        break missingId;
      }

      id = R.id.header_home_garden_name;
      TextView headerHomeGardenName = rootView.findViewById(id);
      if (headerHomeGardenName == null) {
        break missingId;
      }

      id = R.id.header_home_good_count;
      TextView headerHomeGoodCount = rootView.findViewById(id);
      if (headerHomeGoodCount == null) {
        break missingId;
      }

      id = R.id.header_home_month;
      TextView headerHomeMonth = rootView.findViewById(id);
      if (headerHomeMonth == null) {
        break missingId;
      }

      id = R.id.header_home_month_evaluate;
      TextView headerHomeMonthEvaluate = rootView.findViewById(id);
      if (headerHomeMonthEvaluate == null) {
        break missingId;
      }

      id = R.id.header_home_month_evaluate_click;
      LinearLayout headerHomeMonthEvaluateClick = rootView.findViewById(id);
      if (headerHomeMonthEvaluateClick == null) {
        break missingId;
      }

      id = R.id.header_home_month_evaluate_layout;
      LinearLayout headerHomeMonthEvaluateLayout = rootView.findViewById(id);
      if (headerHomeMonthEvaluateLayout == null) {
        break missingId;
      }

      id = R.id.header_home_repair_count;
      TextView headerHomeRepairCount = rootView.findViewById(id);
      if (headerHomeRepairCount == null) {
        break missingId;
      }

      id = R.id.header_home_staff_avatar;
      // A plain ImageView under this ID would fail the cast to CircleImageView with
      // ClassCastException rather than a missing-view error.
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

      id = R.id.new_toolbar_left_image;
      // Last of the 26 checks; reaching the constructor below means every earlier lookup returned
      // a view.
      ImageView newToolbarLeftImage = rootView.findViewById(id);
      if (newToolbarLeftImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though every
      // child lookup succeeded.
      return new FooterHomeBinding((LinearLayout) rootView, footerHomeTop,
          headerHomeActivitiesEnter, headerHomeActivitiesLayout, headerHomeActivitiesList,
          headerHomeBadCount, headerHomeCourtsEnter, headerHomeCourtsEnterDetail,
          headerHomeCourtsLayout, headerHomeEvaluate, headerHomeEvaluateClick,
          headerHomeEvaluateLabel, headerHomeEvaluationLayout, headerHomeGardenEvaluateLayout,
          headerHomeGardenName, headerHomeGoodCount, headerHomeMonth, headerHomeMonthEvaluate,
          headerHomeMonthEvaluateClick, headerHomeMonthEvaluateLayout, headerHomeRepairCount,
          headerHomeStaffAvatar, headerHomeStaffCall, headerHomeStaffEvaluateCount,
          headerHomeStaffEvaluatePercent, headerHomeStaffName, newToolbarLeftImage);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
