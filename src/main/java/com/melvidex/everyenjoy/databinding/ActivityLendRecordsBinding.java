package com.melvidex.everyenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.melvidex.everyenjoy.R;

/**
 * Borrowing records: a tab strip above the pager that holds one records list per tab.
 */
public final class ActivityLendRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout recordTab;

  @NonNull
  public final ViewPager recordPager;

  private ActivityLendRecordsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout recordTab,
      @NonNull ViewPager recordPager) {
    this.rootView = rootView;
    this.recordTab = recordTab;
    this.recordPager = recordPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLendRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLendRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params; attaching happens below and then needs a parent.
    View root = inflater.inflate(R.layout.activity_lend_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLendRecordsBinding bind(@NonNull View rootView) {
    int id;
    // The first view that is absent ends the block with its id still set, so the error names it.
    missingId: {
      id = R.id.record_tab;
      TabLayout recordTab = rootView.findViewById(id);
      if (recordTab == null) {
        break missingId;
      }

      id = R.id.record_pager;
      ViewPager recordPager = rootView.findViewById(id);
      if (recordPager == null) {
        break missingId;
      }

      return new ActivityLendRecordsBinding((LinearLayout) rootView, recordTab, recordPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
