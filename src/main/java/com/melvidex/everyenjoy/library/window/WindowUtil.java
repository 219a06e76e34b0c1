package com.melvidex.everyenjoy.library.window;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * @Description 窗口设置工具类
 */
public class WindowUtil {

    /**
     * Lets the screen's window extend into the display cutout (notch) area on the short edges,
     * from Android 9 on, so a translucent status bar set by the screen also covers the notch
     * instead of leaving a black band. Earlier versions have no cutout API and are left as they
     * are.
     */
    public static void init(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }
}
