// Stand-in for the ToastUtils library (not served): shows toasts through the application set by init.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;
    private static boolean gravitySet;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;

    /** Must run once, in Application.onCreate, before any toast is shown. */
    public static void init(Application app) {
        application = app;
    }

    /** Where later toasts appear. */
    public static void setGravity(int newGravity, int x, int y) {
        gravitySet = true;
        gravity = newGravity;
        xOffset = x;
        yOffset = y;
    }

    /** Shows text; an empty text shows nothing. The previous toast is replaced. */
    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> showNow(text));
        }
    }

    /** Shows a string resource. */
    public static void show(int resId) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        show(application.getText(resId));
    }

    private static void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(application, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravitySet) {
            current.setGravity(gravity, xOffset, yOffset);
        }
        current.show();
    }
}
