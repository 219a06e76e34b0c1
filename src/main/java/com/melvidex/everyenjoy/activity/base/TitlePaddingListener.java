package com.melvidex.everyenjoy.activity.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

class TitlePaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewBaseActivity activity;
    final View titleView;

    TitlePaddingListener(final NewBaseActivity activity, final View titleView) {
        this.activity = activity;
        this.titleView = titleView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed on the first call, so each registration pads only once.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.isTitlePaddingEnabled()) {//解决沉浸式布局之后，View盖在状态栏上的问题
            Handler handler = new Handler(Looper.getMainLooper());
            // Measures 100 ms after the first layout, on the main thread.
            handler.postDelayed(new TitlePaddingRunnable(this), 100);
        }
    }
}
