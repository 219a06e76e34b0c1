package com.melvidex.everyenjoy.util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Guards against repeated taps: isFastClick for any two guarded taps in the app, isFastDoubleClick
 * for the same view id within one screen, and setFilter for every touch on one view.
 */
public class ClickUtils {

    /**
     * Taps closer together than this, in milliseconds, count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starts one interval in the past, so the first tap after start-up always passes.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private long lastIdClickTime = -MIN_CLICK_INTERVAL;
    private int lastClickId = View.NO_ID;

    /**
     * True when the previous accepted tap was less than 500 ms ago; the caller then ignores this
     * one. A rejected tap does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True when the view with this id was accepted less than 500 ms ago. A tap on another id is
     * always accepted.
     */
    public boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastClickId && now - lastIdClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickId = viewId;
        lastIdClickTime = now;
        return false;
    }

    /**
     * Drops whole touch gestures on view that start less than 500 ms after the last accepted one,
     * so its click listener, whichever is set, runs once per quick double tap. Replaces any touch
     * listener the view had.
     */
    public static void setFilter(View view) {
        view.setOnTouchListener(new FilterTouchListener());
    }

    private static class FilterTouchListener implements View.OnTouchListener {
        private long lastDownTime = -MIN_CLICK_INTERVAL;
        private boolean dropping;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                long now = SystemClock.elapsedRealtime();
                dropping = now - lastDownTime < MIN_CLICK_INTERVAL;
                if (!dropping) {
                    lastDownTime = now;
                }
            }
            // Returning true consumes the event, so the view never sees the rest of a dropped
            // gesture either.
            return dropping;
        }
    }
}
