/*
 * Adds swipe-to-go-back to the base binding activity by creating a SwipeBackHelper after the base
 * onCreate and completing its setup in onPostCreate. The swipe methods all delegate to that
 * helper, so they work only after onCreate has run. View lookups that miss the normal hierarchy
 * fall back to the helper.
 */
package com.melvidex.everyenjoy.library.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackHelper;
import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackLayout;
import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackUtils;
import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackable;

/**
 * 带侧滑返回的Activity
 */
public abstract class BaseSwipeBackCompatActivity<VB extends ViewBinding> extends BaseAppCompatActivity<VB> implements SwipeBackable {

    private SwipeBackHelper swipeBackHelper;

    @Override
    public void scrollToFinishActivity() {
        // The activity is converted to translucent before the layout scrolls it away.
        SwipeBackUtils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeEnabled(boolean b) {
        getSwipeBackLayout().setEnableGesture(b);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // The helper is still null while the base onCreate runs initViews, so lookups made there
        // search only the normal hierarchy.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return (T) view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Completes the helper setup begun by onActivityCreate in onCreate, after the base
        // onPostCreate has run.
        swipeBackHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }
}
