/*
 * Shows short toasts through one shared Toast, replacing its text on later calls instead of
 * creating new toasts. showToast and showToastRes build the first toast from the caller's
 * application context. The two AppContext variants use the context stored by setAppContext, so it
 * must be set before they run. Once created, the toast is reused by every method, whichever one
 * made it.
 */
package com.gardatro.viewfractory.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {


    /**
     * Created lazily by the first show call and never released.
     */
    private static Toast toast;

    private static Context appContext;

    public static void setAppContext(Context context) {
        ToastUtils.appContext = context;
    }

    public static void showToast(Context context, String msg) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    public static void showToastAppContext(String msg) {

        if (toast == null) {
            toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(msg);
            toast.show();
        }
    }

    public static void showToastAppContextRes(int resMsgId) {
        if (toast == null) {
            toast = Toast.makeText(appContext, appContext.getResources().getString(resMsgId), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            // setText(int) resolves the string through the context the toast was created with.
            toast.setText(resMsgId);
            toast.show();
        }
    }

    public static void showToastRes(Context context, int resMsgId) {

        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), context.getResources().getString(resMsgId), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.setText(resMsgId);
            toast.show();
        }
    }
}
