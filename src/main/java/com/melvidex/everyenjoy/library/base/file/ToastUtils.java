/*
 * Shows short, long and centered messages through a single Toast kept in a static field. The toast
 * is built from the application context the first time, and each later call only changes its text
 * and duration, so a new message replaces the one on screen. Resource-id forms turn the id into a
 * string first, and showConfirmDialog builds a separate dialog that only its button closes.
 */
package com.melvidex.everyenjoy.library.base.file;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

import com.melvidex.everyenjoy.library.base.MyApplication;

/**
 * Description:Toast提示工具类
 */
public class ToastUtils {
    /**
     * Shared by all show calls; made by whichever obtain method runs first.
     */
    private static Toast toast;

    @SuppressLint("ShowToast")
    private static Toast obtainToast(String message, int duration) {
        // Made with the application context so the static field holds no activity.
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getAppContext(), message,
                    duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        return toast;
    }

    @SuppressLint("ShowToast")
    private static Toast obtainPositionedToast(String message, int duration, int gravity, int offsetX, int offsetY) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getAppContext(), message,
                    duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }

        // Gravity stays on the shared toast, since obtainToast never resets it, so later short and
        // long toasts keep this position.
        toast.setGravity(gravity, offsetX, offsetY);
        return toast;
    }

    public static void showCenterToast(String message) {
        obtainPositionedToast(message, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0).show();
    }

    public static void showLongToast(int resId) {
        // The id is resolved through the application context; an unknown id throws
        // Resources.NotFoundException.
        showLongToast(MyApplication.getAppContext().getString(resId));
    }

    public static void showLongToast(String message) {
        obtainToast(message, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(int resId) {
        showShortToast(MyApplication.getAppContext().getString(resId));
    }

    public static void showShortToast(String message) {
        obtainToast(message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows message on the shared toast, long when longDuration is set.
     */
    public static void show(Context context, String message, boolean longDuration) {
        // Picks LENGTH_LONG when longDuration is true and LENGTH_SHORT otherwise, on the same
        // shared toast.
        obtainToast(message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * A message with one button; the listener runs when it is pressed. The context must be an
     * activity.
     */
    public static void showConfirmDialog(Context context, String message, String buttonText,
                                         DialogInterface.OnClickListener listener) {
        // setCancelable(false) stops the back key and taps outside from closing it, so only the
        // button does.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
