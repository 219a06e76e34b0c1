package com.melvidex.everyenjoy.library.base;

import android.app.Application;
import android.content.Context;

/**
 * Library side of the Application: hands the application context to library code.
 */
public class MyApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        com.hjq.toast.ToastUtils.init(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
