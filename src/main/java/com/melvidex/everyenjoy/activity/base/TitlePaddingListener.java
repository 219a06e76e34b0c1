/*
 * One-shot global layout listener. After its first layout pass, it schedules top padding of a
 * title view on the main thread 100 ms later, but only if the owning activity enables title
 * padding. The constructor used decides which of activity and webActivity is set, and each branch
 * posts its own task.
 */
package com.melvidex.everyenjoy.activity.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

class TitlePaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Read by TitlePaddingRunnable; null when built for a web activity.
     */
    final NewBaseActivity activity;
    // Set instead of activity when the listener pads the title of a NewBaseWebActivity.
    final NewBaseWebActivity webActivity;
    final View titleView;

    TitlePaddingListener(final NewBaseActivity activity, final View titleView) {
        this.activity = activity;
        this.webActivity = null;
        this.titleView = titleView;
    }

    TitlePaddingListener(final NewBaseWebActivity activity, final View tempView) {
        this.activity = null;
        this.webActivity = activity;
        this.titleView = tempView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so however many layout passes follow, each listener schedules the padding
        // at most once.
        titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (webActivity != null) {
            if (webActivity.isTitlePaddingEnabled()) {
                new Handler(Looper.getMainLooper()).postDelayed(new TitlePaddingTask(this), 100);
            }
            return;
        }
        if (activity.isTitlePaddingEnabled()) {//解决沉浸式布局之后，View盖在状态栏上的问题
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new TitlePaddingRunnable(this), 100);
        }
    }
}
