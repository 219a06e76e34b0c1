/*
 * Builds an update prompt whose positive button starts a DownloadUtil download of the given URL. A
 * non-mandatory prompt adds a second button that calls the optional cancel listener and then
 * dismisses; a mandatory one offers only the download button. Back presses and outside touches
 * cannot cancel the dialog, and it is shown only while the static canShow switch is on and the
 * activity is still alive.
 */
package com.melvidex.everyenjoy.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.melvidex.everyenjoy.download.DownloadUtil;

/**
 *@Description: 升级提示弹窗
 */
public class UpdateDialog {

    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    // 是否允许展示弹窗
    public static boolean canShow = true;

    public static void showUpdateDialog(Activity activity, boolean mandatory, String title,
                                 String message, String downloadUrl, CancelListener cancelListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("后台下载", (dialog, which) ->
                        new DownloadUtil(downloadUrl,activity).startDownload());
        // 不强制更新
        if (!mandatory) {
            // The listener runs before the dismiss, and only when one was given.
            builder.setNegativeButton("下次再说", (dialog, which) -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dialog.dismiss();
            });
        }
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // Returning true consumes the search key; every other key passes through.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // 拦截搜索键
            return keyCode == KeyEvent.KEYCODE_SEARCH;
        });
        // The dialog is already built when these checks run, and is simply not shown if any of
        // them fails.
        if (canShow && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            alertDialog.show();
        }
    }


    public interface CancelListener {
        void onCancel();
    }


}
