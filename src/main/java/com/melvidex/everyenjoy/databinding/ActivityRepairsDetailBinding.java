/*
 * Holds typed references to the repair-detail layout's views, built in one pass. inflate expands
 * R.layout.activity_repairs_detail and passes the root to bind, which fetches every required child
 * by id. bind stops at the first absent child and throws with its resource name. When every child
 * is found, the private constructor stores them once in final fields, and getRoot hands back the
 * RelativeLayout at the top of the tree. All lookups happen up front, so later code reads fields
 * instead of searching the tree.
 */
package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyListView;

/**
 * Instances are fixed handles on views, not copies of their state. Text, visibility and listeners
 * set through these fields change the live views inside the tree returned by getRoot.
 */
public final class ActivityRepairsDetailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the layout root to that class, so a layout whose
   * root is another class cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailId;

  @NonNull
  public final TextView detailTime;

  @NonNull
  public final LinearLayout detailTimeLayout;

  @NonNull
  public final LinearLayout detailTitle;

  @NonNull
  public final LinearLayout degreeLayout;

  @NonNull
  public final LinearLayout degreeLayout2;

  @NonNull
  public final LinearLayout degreeLayout3;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout repairType2Layout;

  @NonNull
  public final LinearLayout repairType3Layout;

  /**
   * Field names do not always follow their ids: this one comes from R.id.lv_workorder. Likewise,
   * makeRepairs comes from R.id.tvMakeRepairs yet is typed Button, so that view must stay a Button
   * in the layout or its lookup fails.
   */
  @NonNull
  public final MyListView workorderList;

  /**
   * The three grids are looked up under separate ids (mgvRepairsDetail plus its _after and
   * _evaluate variants) and are distinct views, so setting one leaves the other two untouched.
   */
  @NonNull
  public final MsgGridView repairsDetailGrid;

  @NonNull
  public final MsgGridView repairsDetailAfterGrid;

  @NonNull
  public final MsgGridView repairsDetailEvaluateGrid;

  @NonNull
  public final LinearLayout repairAfter;

  @NonNull
  public final LinearLayout repairBefore;

  @NonNull
  public final LinearLayout repairEvaluate;

  @NonNull
  public final ScrollView repairsDetailScroll;

  @NonNull
  public final TextView degreeText;

  @NonNull
  public final TextView degreeText2;

  @NonNull
  public final TextView degreeText3;

  @NonNull
  public final Button makeRepairs;

  @NonNull
  public final TextView repairComplain;

  @NonNull
  public final TextView repairStatus;

  @NonNull
  public final TextView repairType;

  @NonNull
  public final TextView repairType2;

  @NonNull
  public final TextView repairType3;

  @NonNull
  public final TextView repairsContent;

  @NonNull
  public final TextView repairsCrtTime;

  /**
   * Private, so bind is the only path to an instance. The parameter list has long runs of TextView
   * and LinearLayout, where argument order alone decides which view lands in which field.
   */
  private ActivityRepairsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailId, @NonNull TextView detailTime,
      @NonNull LinearLayout detailTimeLayout, @NonNull LinearLayout detailTitle,
      @NonNull LinearLayout degreeLayout, @NonNull LinearLayout degreeLayout2,
      @NonNull LinearLayout degreeLayout3, @NonNull FrameLayout fragment,
      @NonNull LinearLayout repairType2Layout, @NonNull LinearLayout repairType3Layout,
      @NonNull MyListView workorderList, @NonNull MsgGridView repairsDetailGrid,
      @NonNull MsgGridView repairsDetailAfterGrid,
      @NonNull MsgGridView repairsDetailEvaluateGrid, @NonNull LinearLayout repairAfter,
      @NonNull LinearLayout repairBefore, @NonNull LinearLayout repairEvaluate,
      @NonNull ScrollView repairsDetailScroll, @NonNull TextView degreeText,
      @NonNull TextView degreeText2, @NonNull TextView degreeText3, @NonNull Button makeRepairs,
      @NonNull TextView repairComplain, @NonNull TextView repairStatus,
      @NonNull TextView repairType, @NonNull TextView repairType2, @NonNull TextView repairType3,
      @NonNull TextView repairsContent, @NonNull TextView repairsCrtTime) {
    this.rootView = rootView;
    this.detailId = detailId;
    this.detailTime = detailTime;
    this.detailTimeLayout = detailTimeLayout;
    this.detailTitle = detailTitle;
    this.degreeLayout = degreeLayout;
    this.degreeLayout2 = degreeLayout2;
    this.degreeLayout3 = degreeLayout3;
    this.fragment = fragment;
    this.repairType2Layout = repairType2Layout;
    this.repairType3Layout = repairType3Layout;
    this.workorderList = workorderList;
    this.repairsDetailGrid = repairsDetailGrid;
    this.repairsDetailAfterGrid = repairsDetailAfterGrid;
    this.repairsDetailEvaluateGrid = repairsDetailEvaluateGrid;
    this.repairAfter = repairAfter;
    this.repairBefore = repairBefore;
    this.repairEvaluate = repairEvaluate;
    this.repairsDetailScroll = repairsDetailScroll;
    this.degreeText = degreeText;
    this.degreeText2 = degreeText2;
    this.degreeText3 = degreeText3;
    this.makeRepairs = makeRepairs;
    this.repairComplain = repairComplain;
    this.repairStatus = repairStatus;
    this.repairType = repairType;
    this.repairType2 = repairType2;
    this.repairType3 = repairType3;
    this.repairsContent = repairsContent;
    this.repairsCrtTime = repairsCrtTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The returned root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityRepairsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the inflated RelativeLayout itself, which is
    // what bind needs. With true it would return parent instead, and bind would search and cast
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_repairs_detail, parent, false);
    // Attaching happens only after inflation and only on request. A caller asking for it must
    // supply a parent, since parent is dereferenced without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that was inflated elsewhere. findViewById searches rootView and its
   * descendants and returns the first match, so a duplicated id binds whichever copy that search
   * reaches first.
   */
  @NonNull
  public static ActivityRepairsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, skipping construction. Lookups
    // run top to bottom, so if both degree_layout2 and tv_degree are missing, degree_layout2 is
    // reported because it is searched first.
    missingId: {
      id = R.id.activity_repairs_detail_id;
      TextView detailId = rootView.findViewById(id);
      if (detailId == null) {
        break missingId;
      }

      id = R.id.activity_repairs_detail_time;
      TextView detailTime = rootView.findViewById(id);
      if (detailTime == null) {
        break missingId;
      }

      id = R.id.activity_repairs_detail_time_layout;
      LinearLayout detailTimeLayout = rootView.findViewById(id);
      if (detailTimeLayout == null) {
        break missingId;
      }

      id = R.id.activity_repairs_detail_title;
      LinearLayout detailTitle = rootView.findViewById(id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.degree_layout;
      LinearLayout degreeLayout = rootView.findViewById(id);
      if (degreeLayout == null) {
        break missingId;
      }

      id = R.id.degree_layout2;
      LinearLayout degreeLayout2 = rootView.findViewById(id);
      if (degreeLayout2 == null) {
        break missingId;
      }

      id = R.id.degree_layout3;
      LinearLayout degreeLayout3 = rootView.findViewById(id);
      if (degreeLayout3 == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = rootView.findViewById(id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.layoutRepairType2;
      LinearLayout repairType2Layout = rootView.findViewById(id);
      if (repairType2Layout == null) {
        break missingId;
      }

      id = R.id.layoutRepairType3;
      LinearLayout repairType3Layout = rootView.findViewById(id);
      if (repairType3Layout == null) {
        break missingId;
      }

      id = R.id.lv_workorder;
      MyListView workorderList = rootView.findViewById(id);
      if (workorderList == null) {
        break missingId;
      }

      id = R.id.mgvRepairsDetail;
      MsgGridView repairsDetailGrid = rootView.findViewById(id);
      if (repairsDetailGrid == null) {
        break missingId;
      }

      id = R.id.mgvRepairsDetail_after;
      MsgGridView repairsDetailAfterGrid = rootView.findViewById(id);
      if (repairsDetailAfterGrid == null) {
        break missingId;
      }

      id = R.id.mgvRepairsDetail_evaluate;
      MsgGridView repairsDetailEvaluateGrid = rootView.findViewById(id);
      if (repairsDetailEvaluateGrid == null) {
        break missingId;
      }

      id = R.id.repair_after;
      LinearLayout repairAfter = rootView.findViewById(id);
      if (repairAfter == null) {
        break missingId;
      }

      id = R.id.repair_before;
      LinearLayout repairBefore = rootView.findViewById(id);
      if (repairBefore == null) {
        break missingId;
      }

      id = R.id.repair_evaluate;
      LinearLayout repairEvaluate = rootView.findViewById(id);
      if (repairEvaluate == null) {
        break missingId;
      }

      id = R.id.svRepairsDetail;
      ScrollView repairsDetailScroll = rootView.findViewById(id);
      if (repairsDetailScroll == null) {
        break missingId;
      }

      id = R.id.tv_degree;
      TextView degreeText = rootView.findViewById(id);
      if (degreeText == null) {
        break missingId;
      }

      id = R.id.tv_degree2;
      TextView degreeText2 = rootView.findViewById(id);
      if (degreeText2 == null) {
        break missingId;
      }

      id = R.id.tv_degree3;
      TextView degreeText3 = rootView.findViewById(id);
      if (degreeText3 == null) {
        break missingId;
      }

      id = R.id.tvMakeRepairs;
      Button makeRepairs = rootView.findViewById(id);
      if (makeRepairs == null) {
        break missingId;
      }

      id = R.id.tvRepairComplain;
      TextView repairComplain = rootView.findViewById(id);
      if (repairComplain == null) {
        break missingId;
      }

      id = R.id.tvRepairStatus;
      TextView repairStatus = rootView.findViewById(id);
      if (repairStatus == null) {
        break missingId;
      }

      id = R.id.tvRepairType;
      TextView repairType = rootView.findViewById(id);
      if (repairType == null) {
        break missingId;
      }

      id = R.id.tvRepairType2;
      TextView repairType2 = rootView.findViewById(id);
      if (repairType2 == null) {
        break missingId;
      }

      id = R.id.tvRepairType3;
      TextView repairType3 = rootView.findViewById(id);
      if (repairType3 == null) {
        break missingId;
      }

      id = R.id.tvRepairsContent;
      TextView repairsContent = rootView.findViewById(id);
      if (repairsContent == null) {
        break missingId;
      }

      id = R.id.tvRepairsCrtTime;
      TextView repairsCrtTime = rootView.findViewById(id);
      if (repairsCrtTime == null) {
        break missingId;
      }

      // Only reached when all 29 views were found. The cast still throws ClassCastException if the
      // root is not a RelativeLayout, even though every child lookup succeeded.
      return new ActivityRepairsDetailBinding((RelativeLayout) rootView, detailId,
          detailTime, detailTimeLayout, detailTitle, degreeLayout, degreeLayout2, degreeLayout3,
          fragment, repairType2Layout, repairType3Layout, workorderList, repairsDetailGrid,
          repairsDetailAfterGrid, repairsDetailEvaluateGrid, repairAfter, repairBefore,
          repairEvaluate, repairsDetailScroll, degreeText, degreeText2, degreeText3, makeRepairs,
          repairComplain, repairStatus, repairType, repairType2, repairType3, repairsContent,
          repairsCrtTime);
    }
    // The id left over from the failed lookup is turned into its full resource name for the
    // message. The method throws rather than returning null, so no caller ever receives a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
