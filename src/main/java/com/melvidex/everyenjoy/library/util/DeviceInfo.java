/*
 * Collects basic device and app facts from Build, the default Locale and the PackageManager.
 * getDeviceInfo gathers five of them into a map under fixed keys such as "system version". Every
 * value is a String except the app version code, which is stored as an Integer.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Description : 设备信息
 */

public class DeviceInfo {
    public static Map<String, Object> getDeviceInfo(Context context) {
        // Values mix Strings and an Integer, hence Object as the value type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("language", getLanguage());
        map.put("system version", getSystemVersion());
        map.put("system model", getModel());
        map.put("brand", getBrand());
        map.put("appVersion", getAppVersionCode(context));
        return map;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            // 获得初始化的PackageInfo对象
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns -1 when the package lookup throws, so callers can tell a failed lookup from a
        // real version code.
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    public static String getLanguage() {
        // Gives only the language code of the default locale, for example "en", without the
        // country part.
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
