package com.melvidex.everyenjoy.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 *@Description: app版本进行检查类
 *
 */
public class AppVersion {


    /**
     *
     * @param context                        上下文
     * @param version                        接口返回的最低版本
     * @param outVersion                     接口返回的最新版本
     */
    public static void checkVersion(Context context, String version,String outVersion) {
        int locVersionCode = getVersionCode(context);
        if (locVersionCode > 0) {
            Integer.parseInt(outVersion);
        }
    }




    /**
     * 返回packageInfo
     *
     * @param context  context
     * @return PackageInfo .或者null
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Any lookup failure is logged and becomes null. getVersionCode maps that to -1 and
        // getVersionName to null.
        PackageInfo packageInfo = null;
        try {
            PackageManager manager = context.getPackageManager();
            // The flag requests extra configuration data; versionCode and versionName are filled
            // either way.
            packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 得到程式版本號
     * @param context  context
     * @return 程式版本号碼 or -1
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // -1 marks package info that could not be read, which is why callers test for a value
        // above zero.
        return info == null ? -1 : info.versionCode;
    }

    /**
     * 得到程式版本名稱
     * @param context  context
     * @return 程式版本名稱或者null
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }
}
