/*
 * Lists advices in two tabs, 待回复 and 已回复, paged by InspectListAdapter. The toolbar's right text
 * 提建议 opens InspectAdviceActivity. initViews builds the adapter, binds the pager, links the tab
 * layout to it and then swaps each tab for a custom title view. The toolbar title comes from the
 * extras, with a string-resource fallback.
 */
package com.melvidex.everyenjoy.activity.inspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.InspectListAdapter;
import com.melvidex.everyenjoy.databinding.ActivityInspectListBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.google.android.material.tabs.TabLayout;

public class InspectListActivity extends NewBaseActivity<ActivityInspectListBinding> {

    private String title;
    private InspectListAdapter adapter;

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private void initAdapter(){
        String[] titles = new String[]{"待回复", "已回复"};
        adapter = new InspectListAdapter(getSupportFragmentManager(), titles);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        openActivity(InspectAdviceActivity.class);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        title = bundle.getString("BUNDLE_KEY_TITLE");
        // A missing or empty "BUNDLE_KEY_TITLE" falls back to the module label string.
        if (StringUtil.isEmpty(title)){
            title = getString(R.string.module_label_9);
        }
    }

    /**
     * Must run after setupWithViewPager, because only then do the tabs exist. A null tab is
     * skipped, so its title stays the default one.
     */
    protected void setupTabs() {
        for (int i = 0; i < adapter.getTitles().length; i++) {
            TabLayout.Tab tabAt = getBinding().listTab.getTabAt(i);
            if (tabAt != null) {
                // Inflated with a null parent, so the layout's root params are not applied until
                // setCustomView attaches it.
                View tabLayout = LayoutInflater.from(this).inflate(R.layout.tab_title_layout, null);
                TextView textView = (TextView) tabLayout.findViewById(R.id.tv_title);
                textView.setText(adapter.getTitles()[i]);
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
        setToolbarTitle(title);
        showRightText("提建议");

        initAdapter();
        getBinding().listPager.setAdapter(adapter);
        // The tab layout is linked to the pager only after the adapter is set, so its tabs are
        // created from the adapter's titles.
        getBinding().listTab.setupWithViewPager(getBinding().listPager);
        setupTabs();
    }

}
