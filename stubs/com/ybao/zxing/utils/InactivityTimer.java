// Stand-in for a ZXing scanner helper library (not served): closes the scan screen after five idle minutes.
package com.ybao.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        finish = activity::finish;
    }

    /** Something happened: the idle time starts again. */
    public void onActivity() {
        handler.removeCallbacks(finish);
        if (!activity.isFinishing()) {
            handler.postDelayed(finish, INACTIVITY_DELAY_MS);
        }
    }

    /** Stops the timer. */
    public void close() {
        handler.removeCallbacks(finish);
    }
}
