package com.melvidex.everyenjoy.activity.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

final class TitlePaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NewBaseWebActivity activity;
    final View titleView;

    TitlePaddingListener(final NewBaseWebActivity activity, final View tempView) {
        this.activity = activity;
        this.titleView = tempView;
    }

    public void onGlobalLayout() {
        // Removes itself on the first layout pass so later passes do not reapply the padding.
        this.titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (this.activity.isTitlePaddingEnabled()) {
            // isTitlePaddingEnabled is checked now, not when the task runs 100 ms later on the
            // main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new TitlePaddingTask(this), 100);
        }
    }
}
