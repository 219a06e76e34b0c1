/*
 * Forwards each toast request straight to com.hjq.toast.ToastUtils, either by string or by
 * resource id. Only the centered forms set a gravity of CENTER with zero offsets before showing.
 * showTip is just another name for showCenterToast.
 */
package com.melvidex.everyenjoy.library.base.file;

import android.view.Gravity;

/**
 * desc: Toast代理类
 */
public class ToastProxy {
    /**
     * 显示到屏幕中央
     * @param message
     */
    public static void showCenterToast(String message) {
        // Gravity is set right before show, so this message appears centered.
        com.hjq.toast.ToastUtils.setGravity(Gravity.CENTER,0,0);
        com.hjq.toast.ToastUtils.show(message);
    }
    /**
     * 根据textid显示
     * @param textId
     */
    public static void showTextResource(int textId) {
        com.hjq.toast.ToastUtils.show(textId);
    }
    public static void showToast(String message) {
        com.hjq.toast.ToastUtils.show(message);
    }
    public static void showResourceToast(int resId) {
        com.hjq.toast.ToastUtils.show(resId);
    }

    public static void showToast2(String message) {
        com.hjq.toast.ToastUtils.show(message);
    }

    public static void show(String message) {
        com.hjq.toast.ToastUtils.show(message);
    }

    /**
     * 提示信息显示到屏幕中央
     */
    public static void showTip(String message) {
        showCenterToast(message);
    }
}
