/*
 * Adds swipe-to-go-back to BaseFragmentActivity through a SwipeBackHelper created after
 * super.onCreate and completed in onPostCreate. Finishing by swipe, gesture toggling and layout
 * access all delegate to the helper, so they need onCreate to have run first. findViewById falls
 * back to the helper when the normal lookup returns null.
 */
package com.melvidex.everyenjoy.library.base.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackHelper;
import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackLayout;
import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackUtils;
import com.melvidex.everyenjoy.library.base.swipeback.SwipeBackable;

public abstract class BaseSwipeBackFragmentActivity extends BaseFragmentActivity implements SwipeBackable {
    private SwipeBackHelper swipeBackHelper;

    @Override
    public void scrollToFinishActivity() {
        // Converts the activity to translucent before the layout scrolls it away.
        SwipeBackUtils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeEnabled(boolean b) {
        getSwipeBackLayout().setEnableGesture(b);
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // The helper is null until super.onCreate returns, so earlier lookups use only the normal
        // hierarchy.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return view;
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
        swipeBackHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }
}
