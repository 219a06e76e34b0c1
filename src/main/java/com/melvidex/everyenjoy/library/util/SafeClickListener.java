package com.melvidex.everyenjoy.library.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Wraps a click listener so that a second click arriving within {@link #MIN_INTERVAL_MS} of the
 * last accepted one is dropped. Each wrapper keeps its own time, so two different views never
 * block each other.
 */
public class SafeClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500;

    private final View.OnClickListener listener;
    private long lastClickTime;

    public SafeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
