/*
 * Callback for QR image saving whose notify methods post onSuccess or onFailure to the main
 * looper, so background workers can report results that then run on the UI thread.
 */
package com.melvidex.everyenjoy.library.util.qrcode;

import android.os.Handler;
import android.os.Looper;

public abstract class QrCodeCallback {
    /**
     * 生成成功
     *
     * @param filePath 生成二维码图片文件的文件路径
     */
    public abstract void onSuccess(String filePath);

    /**
     * 生成失败
     */
    public abstract void onFailure();

    /**
     * 让接口回调在主线程执行
     */
    public void notifySuccess(final String filePath) {
        // A new main-looper Handler per call; onSuccess runs later, even when notified from the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(filePath);
            }
        });
    }

    public void notifyFailure() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                onFailure();
            }
        });
    }
}
