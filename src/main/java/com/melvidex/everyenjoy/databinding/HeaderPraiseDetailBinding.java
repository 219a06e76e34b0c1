/*
 * Gives typed access to the header_praise_detail layout. inflate builds the view tree and hands
 * its root to bind, which finds four required descendants by ID. bind stores them, with the
 * LinearLayout root, in final fields. Code that already holds an inflated tree can call bind
 * directly, and both paths end in the same checks, so a binding exists only when every view was
 * found. A missing view stops construction with a NullPointerException naming the first ID that
 * was not found.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public final class HeaderPraiseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerPraiseDetailContent;

  @NonNull
  public final TagFlowLayout headerPraiseDetailFlow;

  @NonNull
  public final TextView headerPraiseDetailStatus;

  @NonNull
  public final TextView headerPraiseDetailTitle;

  /**
   * Private, so every instance passes through bind, which has already checked each view against
   * null.
   */
  private HeaderPraiseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerPraiseDetailContent, @NonNull TagFlowLayout headerPraiseDetailFlow,
      @NonNull TextView headerPraiseDetailStatus, @NonNull TextView headerPraiseDetailTitle) {
    this.rootView = rootView;
    this.headerPraiseDetailContent = headerPraiseDetailContent;
    this.headerPraiseDetailFlow = headerPraiseDetailFlow;
    this.headerPraiseDetailStatus = headerPraiseDetailStatus;
    this.headerPraiseDetailTitle = headerPraiseDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPraiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to build layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPraiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the parent only supplies layout params for
    // the root. The returned view is therefore always the layout root that bind expects.
    View root = inflater.inflate(R.layout.header_praise_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPraiseDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, so a break leaves id holding the first
    // missing view. Checks run in the order content, flow, status, title.
    missingId: {
      id = R.id.header_praise_detail_content;
      TextView headerPraiseDetailContent = rootView.findViewById(id);
      if (headerPraiseDetailContent == null) {
        break missingId;
      }

      id = R.id.header_praise_detail_flow;
      TagFlowLayout headerPraiseDetailFlow = rootView.findViewById(id);
      if (headerPraiseDetailFlow == null) {
        break missingId;
      }

      id = R.id.header_praise_detail_status;
      TextView headerPraiseDetailStatus = rootView.findViewById(id);
      if (headerPraiseDetailStatus == null) {
        break missingId;
      }

      id = R.id.header_praise_detail_title;
      TextView headerPraiseDetailTitle = rootView.findViewById(id);
      if (headerPraiseDetailTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups succeed.
      return new HeaderPraiseDetailBinding((LinearLayout) rootView, headerPraiseDetailContent,
          headerPraiseDetailFlow, headerPraiseDetailStatus, headerPraiseDetailTitle);
    }
    // getResourceName turns the int ID into its full resource name, so a tree lacking the flow
    // view gives a message ending in header_praise_detail_flow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
