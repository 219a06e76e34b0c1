/*
 * Runnable that sets the listener's titleView top padding to the activity's status bar height.
 */
package com.melvidex.everyenjoy.activity.base;

final class TitlePaddingTask implements Runnable {

    final TitlePaddingListener listener;

    TitlePaddingTask(final TitlePaddingListener listener) {
        this.listener = listener;
    }

    public void run() {
        // The height is read when the task runs, not when it is created.
        this.listener.titleView.setPadding(0, this.listener.webActivity.getStatusBarHeight(), 0, 0);
    }
}
