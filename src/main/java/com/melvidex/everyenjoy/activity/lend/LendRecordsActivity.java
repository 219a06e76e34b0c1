/*
 * Shows borrowing records in a tabbed pager. Normally there are two tabs, 借出中 and 已归还. When opened
 * with KEY_BUNDLE_TO_RETURN true, only the 借出中 page exists and the tab bar is hidden. initViews
 * builds the adapter from the flag, binds the pager, links the tabs and applies custom tab views.
 */
package com.melvidex.everyenjoy.activity.lend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.lend.LendRecordsPagerAdapter;
import com.melvidex.everyenjoy.databinding.ActivityLendRecordsBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.google.android.material.tabs.TabLayout;

public class LendRecordsActivity extends NewBaseActivity<ActivityLendRecordsBinding> {

    public static final String KEY_BUNDLE_TO_RETURN = "key.bundle.to.return";

    TabLayout tabLayout;
    private LendRecordsPagerAdapter pagerAdapter;

    /**
     * Read in handleExtras, and must be set before initAdapter picks the titles. A missing key
     * reads as false, which gives the two-tab view.
     */
    private boolean returnOnly;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event event) {

    }

    private void initAdapter(){
        String[] titles;
        // The titles array decides how many pages LendRecordsPagerAdapter gets: 2 normally, 1 in
        // return-only mode.
        if (!returnOnly) {
            titles = new String[]{"借出中", "已归还"};
        } else {
            titles = new String[]{"借出中"};
        }

        pagerAdapter = new LendRecordsPagerAdapter(getSupportFragmentManager(), titles);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        returnOnly = bundle.getBoolean(KEY_BUNDLE_TO_RETURN);
    }

    protected void setupTabs() {
        for (int i = 0; i < pagerAdapter.getTitles().length; i++) {
            // This reads the tabLayout field, which initViews assigns before calling setupTabs.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                // The local variable shadows the field, so this.tabLayout is the parent. Passing
                // false applies its layout params without attaching the view.
                View tabLayout = LayoutInflater.from(this).inflate(R.layout.tab_title_layout, this.tabLayout, false);
                TextView textView = (TextView) tabLayout.findViewById(R.id.tv_title);
                textView.setText(pagerAdapter.getTitles()[i]);
                tabAt.setCustomView(tabLayout);

                // 第一个默认选中
                if (i == 0){
                    //noinspection ConstantConditions
                    ((RelativeLayout) textView.getParent()).setSelected(true);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        tabLayout = getBinding().recordTab;
        setToolbarTitle("借用记录");

        initAdapter();
        getBinding().recordPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(getBinding().recordPager);
        setupTabs();
        // With a single page a tab bar is pointless, so it is hidden in return-only mode.
        tabLayout.setVisibility(returnOnly ? View.GONE : View.VISIBLE);
    }

}
