/*
 * Answers connectivity questions from the system connectivity service's active network. Each
 * public query goes through getActiveNetworkInfo, which turns a null context or a missing service
 * into null, and each query reads null as no network.
 */
package com.melvidex.everyenjoy.library.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @Description 网络状态工具类
 */
public class NetworkUtil {

    /**
     * 当前是否有可用网络（已连接或正在连接）
     * A null context or a missing connectivity service counts as no network.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Also true while still connecting, so it can be true before data flows;
        // isNetworkConnected is the stricter check.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 当前网络是否已连接（不含正在连接）
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * 当前连接的网络类型；未连接时为 {@link NetType#NONE}
     */
    public static NetType getNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is only connecting counts as NONE, matching isNetworkConnected rather
        // than isNetworkAvailable.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported as WIFI too, so a wired connection gives WIFI, not OTHER.
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetType.MOBILE;
            default:
                return NetType.OTHER;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
