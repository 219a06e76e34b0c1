/*
 * Vibrates the device through the activity's system Vibrator, either for a fixed time or by an
 * on/off pattern, and skips the call when no vibrator service is returned.
 */
package com.melvidex.everyenjoy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorUtil {

    /**
     * 获取手机系统振动器
     */
    private static Vibrator getVibrator(Activity activity) {
        return (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 手机震动指定毫秒数
     *
     * @param milliseconds 震动的时长，单位是毫秒
     */
    public static void vibrate(long milliseconds, Activity activity) {
        Vibrator vibrator = getVibrator(activity);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * @param pattern 自定义震动模式 。数组中数字的含义依次是[静止时长，震动时长，静止时长，震动时长。。。]时长的单位是毫秒
     */
    public static void vibrate(long[] pattern, Activity activity) {
        Vibrator vibrator = getVibrator(activity);
        if (vibrator != null) {
            // A repeat index of -1 plays the pattern once.
            vibrator.vibrate(pattern, -1);
        }
    }

}
