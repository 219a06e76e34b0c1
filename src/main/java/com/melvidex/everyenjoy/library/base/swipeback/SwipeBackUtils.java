package com.melvidex.everyenjoy.library.base.swipeback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * @Description 侧滑返回工具类
 */
public class SwipeBackUtils {

    /**
     * 把界面窗口转为半透明，使滑动时能看到下面的界面。
     * <p>
     * From Android 11 this is public API; before that the same platform method is reached by
     * reflection. Where neither works the screen still slides away, over a plain background.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(true);
                return;
            }
            Class<?> listenerClass = null;
            for (Class<?> clazz : Activity.class.getDeclaredClasses()) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    listenerClass = clazz;
                }
            }
            if (listenerClass == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass, ActivityOptions.class);
                method.setAccessible(true);
                method.invoke(activity, null, null);
            } else {
                Method method = Activity.class.getDeclaredMethod("convertToTranslucent", listenerClass);
                method.setAccessible(true);
                method.invoke(activity, new Object[]{null});
            }
        } catch (Throwable e) {
            // The platform refused; the activity stays opaque.
            e.printStackTrace();
        }
    }
}
