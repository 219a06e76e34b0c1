/*
 * Stores and reads small per-user values in the app's ACache, each under a fixed key with its own
 * lifetime in seconds. Every method fetches the cache through the application context held by
 * AppManager. When no cache is obtained, a setter does nothing and a getter returns a default.
 * Each getter reads the key its matching setter writes.
 */
package com.melvidex.everyenjoy.util;

import com.melvidex.everyenjoy.library.base.file.AppManager;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.ACache;

public class ACacheUtil {
    public static void putSmdseq(String cmdseq) {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        if (cache != null) {
//        缓存有效期是3天
            cache.put("cmdseq", cmdseq, 60 * 60 * 24 * 3);
        }
    }

    public static String getCmdSeq() {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        // Falls back to an empty string only when no cache is obtained; whatever getAsString
        // returns is passed through unchanged.
        return cache == null ? "" : cache.getAsString("cmdseq");
    }

    public static void saveUserType(String userType) {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        if (cache != null) {
//        缓存有效期是7天
            cache.put("USERTYPE", userType, 60 * 60 * 24 * 7);
        }
    }

    public static String getUserType() {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        LogUtils.logDebug("userType -> " + (cache == null ? "" : cache.getAsString("USERTYPE")));
        // Unlike getCmdSeq, a null stored value is also mapped to an empty string.
        return (cache == null || cache.getAsString("USERTYPE") == null) ? "" : cache.getAsString("USERTYPE");
    }

    public static void saveUserPointCount(int pointCount) {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        if (cache != null) {
            // The count is stored as its decimal text, so 42 is saved as "42", for 2592000 seconds
            // (30 days).
            cache.put("UserPointCount", pointCount + "", 60 * 60 * 24 * 30);
        }
    }

    public static int getUserPointCount() {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        // Integer.parseInt throws NumberFormatException when the stored string is null or not
        // numeric. The 0 fallback covers a missing cache or a missing stored value.
        String count = cache == null ? null : cache.getAsString("UserPointCount");
        return count == null ? 0 : Integer.parseInt(count);
    }

    public static void saveUserTargetUri(String targetUri) {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        if (cache != null) {
            cache.put("UsertargetUri", targetUri, 60 * 60 * 24 * 30);
        }
    }

    public static String getUserTargetUri() {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        return cache == null ? "" : cache.getAsString("UsertargetUri");
    }

    public static void saveUserPointImgUri(String imgUri) {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        if (cache != null) {
            cache.put("UserImgUri", imgUri, 60 * 60 * 24 * 30);
        }
    }

    public static String getUserPointImgUri() {
        ACache cache = ACache.get(AppManager.getInstance().getContext());
        return cache == null ? "" : cache.getAsString("UserImgUri");
    }


}
