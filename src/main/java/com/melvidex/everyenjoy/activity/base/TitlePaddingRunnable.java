/*
 * After the delay, runs on the main thread and pads the listener's title view through
 * setTitlePadding on the base activity.
 */
package com.melvidex.everyenjoy.activity.base;

class TitlePaddingRunnable implements Runnable {
    final TitlePaddingListener listener;

    TitlePaddingRunnable(final TitlePaddingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        NewBaseActivity baseActivity = listener.activity;
        baseActivity.setTitlePadding(listener.titleView, baseActivity.getStatusBarHeight());
    }
}
