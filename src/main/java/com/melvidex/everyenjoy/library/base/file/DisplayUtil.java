package com.melvidex.everyenjoy.library.base.file;

import android.content.Context;

/**
 * @Description 屏幕尺寸换算
 */
public class DisplayUtil {

    /**
     * dp 转 px，四舍五入；例如密度 3 时 10dp 为 30px
     */
    public static int dp2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
