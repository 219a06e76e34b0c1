/*
 * Gives typed access to the header_repair_detail layout: a LinearLayout root and 29 descendants,
 * made up of text views, LinearLayout containers and three MsgGridView grids. inflate builds the
 * tree and passes its root to bind, which looks up each descendant by ID, one after another. bind
 * stops at the first lookup that returns null and only then builds the binding through the private
 * constructor. Callers read the views from public final fields, which are fixed once bind returns.
 * Every ID is required, so the layout cannot drop a view without bind throwing a
 * NullPointerException for it.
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
import com.melvidex.everyenjoy.widget.MsgGridView;

public final class HeaderRepairDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every LinearLayout field has its own required ID, separate from the text view or grid whose
   * name shares its prefix. Removing either one from the layout breaks bind.
   */
  @NonNull
  public final LinearLayout repairDetailHeaderAfter;

  /**
   * findViewById casts to the declared MsgGridView type, so the element with this ID must be that
   * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MsgGridView repairDetailHeaderAfterPhoto;

  @NonNull
  public final LinearLayout repairDetailHeaderBefore;

  @NonNull
  public final MsgGridView repairDetailHeaderBeforePhoto;

  /**
   * The complain group takes four lookups: a text view and a tag text view, each with its own
   * container field, and bind requires all of them.
   */
  @NonNull
  public final TextView repairDetailHeaderComplain;

  @NonNull
  public final LinearLayout repairDetailHeaderComplainLayout;

  @NonNull
  public final TextView repairDetailHeaderComplainTag;

  @NonNull
  public final LinearLayout repairDetailHeaderComplainTagLayout;

  @NonNull
  public final TextView repairDetailHeaderContent;

  @NonNull
  public final TextView repairDetailHeaderCreateTime;

  /**
   * Degree, Degree2 and Degree3 each pair with a container field, and the same pattern repeats for
   * Type, giving twelve required views across the two groups.
   */
  @NonNull
  public final TextView repairDetailHeaderDegree;

  @NonNull
  public final TextView repairDetailHeaderDegree2;

  @NonNull
  public final LinearLayout repairDetailHeaderDegree2Layout;

  @NonNull
  public final TextView repairDetailHeaderDegree3;

  @NonNull
  public final LinearLayout repairDetailHeaderDegree3Layout;

  @NonNull
  public final LinearLayout repairDetailHeaderDegreeLayout;

  @NonNull
  public final LinearLayout repairDetailHeaderEvaluate;

  /**
   * The third grid field; with AfterPhoto and BeforePhoto it makes three MsgGridView lookups, each
   * held under its own LinearLayout-typed field of the same prefix.
   */
  @NonNull
  public final MsgGridView repairDetailHeaderEvaluatePhoto;

  @NonNull
  public final TextView repairDetailHeaderId;

  @NonNull
  public final TextView repairDetailHeaderStaff;

  @NonNull
  public final LinearLayout repairDetailHeaderStaffLayout;

  @NonNull
  public final TextView repairDetailHeaderStatus;

  @NonNull
  public final TextView repairDetailHeaderTime;

  @NonNull
  public final LinearLayout repairDetailHeaderTimeLayout;

  @NonNull
  public final TextView repairDetailHeaderType;

  @NonNull
  public final TextView repairDetailHeaderType2;

  @NonNull
  public final LinearLayout repairDetailHeaderType2Layout;

  @NonNull
  public final TextView repairDetailHeaderType3;

  @NonNull
  public final LinearLayout repairDetailHeaderType3Layout;

  /**
   * Arguments are positional and many neighbours share a type, so the call at the end of bind must
   * follow this exact order. Swapping two TextView arguments would compile and wire fields to the
   * wrong views.
   */
  private HeaderRepairDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout repairDetailHeaderAfter,
      @NonNull MsgGridView repairDetailHeaderAfterPhoto,
      @NonNull LinearLayout repairDetailHeaderBefore,
      @NonNull MsgGridView repairDetailHeaderBeforePhoto,
      @NonNull TextView repairDetailHeaderComplain,
      @NonNull LinearLayout repairDetailHeaderComplainLayout,
      @NonNull TextView repairDetailHeaderComplainTag,
      @NonNull LinearLayout repairDetailHeaderComplainTagLayout,
      @NonNull TextView repairDetailHeaderContent,
      @NonNull TextView repairDetailHeaderCreateTime, @NonNull TextView repairDetailHeaderDegree,
      @NonNull TextView repairDetailHeaderDegree2,
      @NonNull LinearLayout repairDetailHeaderDegree2Layout,
      @NonNull TextView repairDetailHeaderDegree3,
      @NonNull LinearLayout repairDetailHeaderDegree3Layout,
      @NonNull LinearLayout repairDetailHeaderDegreeLayout,
      @NonNull LinearLayout repairDetailHeaderEvaluate,
      @NonNull MsgGridView repairDetailHeaderEvaluatePhoto,
      @NonNull TextView repairDetailHeaderId, @NonNull TextView repairDetailHeaderStaff,
      @NonNull LinearLayout repairDetailHeaderStaffLayout,
      @NonNull TextView repairDetailHeaderStatus, @NonNull TextView repairDetailHeaderTime,
      @NonNull LinearLayout repairDetailHeaderTimeLayout,
      @NonNull TextView repairDetailHeaderType, @NonNull TextView repairDetailHeaderType2,
      @NonNull LinearLayout repairDetailHeaderType2Layout,
      @NonNull TextView repairDetailHeaderType3,
      @NonNull LinearLayout repairDetailHeaderType3Layout) {
    this.rootView = rootView;
    this.repairDetailHeaderAfter = repairDetailHeaderAfter;
    this.repairDetailHeaderAfterPhoto = repairDetailHeaderAfterPhoto;
    this.repairDetailHeaderBefore = repairDetailHeaderBefore;
    this.repairDetailHeaderBeforePhoto = repairDetailHeaderBeforePhoto;
    this.repairDetailHeaderComplain = repairDetailHeaderComplain;
    this.repairDetailHeaderComplainLayout = repairDetailHeaderComplainLayout;
    this.repairDetailHeaderComplainTag = repairDetailHeaderComplainTag;
    this.repairDetailHeaderComplainTagLayout = repairDetailHeaderComplainTagLayout;
    this.repairDetailHeaderContent = repairDetailHeaderContent;
    this.repairDetailHeaderCreateTime = repairDetailHeaderCreateTime;
    this.repairDetailHeaderDegree = repairDetailHeaderDegree;
    this.repairDetailHeaderDegree2 = repairDetailHeaderDegree2;
    this.repairDetailHeaderDegree2Layout = repairDetailHeaderDegree2Layout;
    this.repairDetailHeaderDegree3 = repairDetailHeaderDegree3;
    this.repairDetailHeaderDegree3Layout = repairDetailHeaderDegree3Layout;
    this.repairDetailHeaderDegreeLayout = repairDetailHeaderDegreeLayout;
    this.repairDetailHeaderEvaluate = repairDetailHeaderEvaluate;
    this.repairDetailHeaderEvaluatePhoto = repairDetailHeaderEvaluatePhoto;
    this.repairDetailHeaderId = repairDetailHeaderId;
    this.repairDetailHeaderStaff = repairDetailHeaderStaff;
    this.repairDetailHeaderStaffLayout = repairDetailHeaderStaffLayout;
    this.repairDetailHeaderStatus = repairDetailHeaderStatus;
    this.repairDetailHeaderTime = repairDetailHeaderTime;
    this.repairDetailHeaderTimeLayout = repairDetailHeaderTimeLayout;
    this.repairDetailHeaderType = repairDetailHeaderType;
    this.repairDetailHeaderType2 = repairDetailHeaderType2;
    this.repairDetailHeaderType2Layout = repairDetailHeaderType2Layout;
    this.repairDetailHeaderType3 = repairDetailHeaderType3;
    this.repairDetailHeaderType3Layout = repairDetailHeaderType3Layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRepairDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRepairDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params for the root, and bind
    // always gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.header_repair_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRepairDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the first missing ID in the
    // checking order below. Later views are not checked once one is missing.
    missingId: {
      id = R.id.repair_detail_header_after;
      LinearLayout repairDetailHeaderAfter = rootView.findViewById(id);
      if (repairDetailHeaderAfter == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_after_photo;
      MsgGridView repairDetailHeaderAfterPhoto = rootView.findViewById(id);
      if (repairDetailHeaderAfterPhoto == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_before;
      LinearLayout repairDetailHeaderBefore = rootView.findViewById(id);
      if (repairDetailHeaderBefore == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_before_photo;
      MsgGridView repairDetailHeaderBeforePhoto = rootView.findViewById(id);
      if (repairDetailHeaderBeforePhoto == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_complain;
      TextView repairDetailHeaderComplain = rootView.findViewById(id);
      if (repairDetailHeaderComplain == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_complain_layout;
      LinearLayout repairDetailHeaderComplainLayout = rootView.findViewById(id);
      if (repairDetailHeaderComplainLayout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_complain_tag;
      TextView repairDetailHeaderComplainTag = rootView.findViewById(id);
      if (repairDetailHeaderComplainTag == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_complain_tag_layout;
      LinearLayout repairDetailHeaderComplainTagLayout = rootView.findViewById(id);
      if (repairDetailHeaderComplainTagLayout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_content;
      TextView repairDetailHeaderContent = rootView.findViewById(id);
      if (repairDetailHeaderContent == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_create_time;
      TextView repairDetailHeaderCreateTime = rootView.findViewById(id);
      if (repairDetailHeaderCreateTime == null) {
        break missingId;
      }

      // The three degree text views and their containers are checked as a run: degree, degree2,
      // degree2_layout, degree3, degree3_layout, then degree_layout.
      id = R.id.repair_detail_header_degree;
      TextView repairDetailHeaderDegree = rootView.findViewById(id);
      if (repairDetailHeaderDegree == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_degree2;
      TextView repairDetailHeaderDegree2 = rootView.findViewById(id);
      if (repairDetailHeaderDegree2 == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_degree2_layout;
      LinearLayout repairDetailHeaderDegree2Layout = rootView.findViewById(id);
      if (repairDetailHeaderDegree2Layout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_degree3;
      TextView repairDetailHeaderDegree3 = rootView.findViewById(id);
      if (repairDetailHeaderDegree3 == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_degree3_layout;
      LinearLayout repairDetailHeaderDegree3Layout = rootView.findViewById(id);
      if (repairDetailHeaderDegree3Layout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_degree_layout;
      LinearLayout repairDetailHeaderDegreeLayout = rootView.findViewById(id);
      if (repairDetailHeaderDegreeLayout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_evaluate;
      LinearLayout repairDetailHeaderEvaluate = rootView.findViewById(id);
      if (repairDetailHeaderEvaluate == null) {
        break missingId;
      }

      // The last grid lookup; a layout element here of any class other than MsgGridView or a
      // subclass fails the cast in the assignment.
      id = R.id.repair_detail_header_evaluate_photo;
      MsgGridView repairDetailHeaderEvaluatePhoto = rootView.findViewById(id);
      if (repairDetailHeaderEvaluatePhoto == null) {
        break missingId;
      }

      // A view ID for a text view, looked up like the others; its name does not make it different
      // from the rest of the lookups.
      id = R.id.repair_detail_header_id;
      TextView repairDetailHeaderId = rootView.findViewById(id);
      if (repairDetailHeaderId == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_staff;
      TextView repairDetailHeaderStaff = rootView.findViewById(id);
      if (repairDetailHeaderStaff == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_staff_layout;
      LinearLayout repairDetailHeaderStaffLayout = rootView.findViewById(id);
      if (repairDetailHeaderStaffLayout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_status;
      TextView repairDetailHeaderStatus = rootView.findViewById(id);
      if (repairDetailHeaderStatus == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_time;
      TextView repairDetailHeaderTime = rootView.findViewById(id);
      if (repairDetailHeaderTime == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_time_layout;
      LinearLayout repairDetailHeaderTimeLayout = rootView.findViewById(id);
      if (repairDetailHeaderTimeLayout == null) {
        break missingId;
      }

      // The type group runs type, type2, type2_layout, type3, type3_layout, ending the checks with
      // type3_layout.
      id = R.id.repair_detail_header_type;
      TextView repairDetailHeaderType = rootView.findViewById(id);
      if (repairDetailHeaderType == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_type2;
      TextView repairDetailHeaderType2 = rootView.findViewById(id);
      if (repairDetailHeaderType2 == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_type2_layout;
      LinearLayout repairDetailHeaderType2Layout = rootView.findViewById(id);
      if (repairDetailHeaderType2Layout == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_type3;
      TextView repairDetailHeaderType3 = rootView.findViewById(id);
      if (repairDetailHeaderType3 == null) {
        break missingId;
      }

      id = R.id.repair_detail_header_type3_layout;
      LinearLayout repairDetailHeaderType3Layout = rootView.findViewById(id);
      if (repairDetailHeaderType3Layout == null) {
        break missingId;
      }

      // Runs only after all 29 lookups found a view. The root cast here needs a LinearLayout, or
      // it throws ClassCastException.
      return new HeaderRepairDetailBinding((LinearLayout) rootView, repairDetailHeaderAfter,
          repairDetailHeaderAfterPhoto, repairDetailHeaderBefore, repairDetailHeaderBeforePhoto,
          repairDetailHeaderComplain, repairDetailHeaderComplainLayout,
          repairDetailHeaderComplainTag, repairDetailHeaderComplainTagLayout,
          repairDetailHeaderContent, repairDetailHeaderCreateTime, repairDetailHeaderDegree,
          repairDetailHeaderDegree2, repairDetailHeaderDegree2Layout, repairDetailHeaderDegree3,
          repairDetailHeaderDegree3Layout, repairDetailHeaderDegreeLayout,
          repairDetailHeaderEvaluate, repairDetailHeaderEvaluatePhoto, repairDetailHeaderId,
          repairDetailHeaderStaff, repairDetailHeaderStaffLayout, repairDetailHeaderStatus,
          repairDetailHeaderTime, repairDetailHeaderTimeLayout, repairDetailHeaderType,
          repairDetailHeaderType2, repairDetailHeaderType2Layout, repairDetailHeaderType3,
          repairDetailHeaderType3Layout);
    }
    // Reached only through a break. With staff_layout absent, for example, the message ends in
    // repair_detail_header_staff_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
