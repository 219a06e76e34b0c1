package com.melvidex.everyenjoy.library.base.file;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * @Description 系统相关工具类
 */
public class SystemUtils {

    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_FLYME = "sys_flyme";

    /**
     * 手机厂商系统类型：华为/荣耀为 "sys_emui"，小米/红米为 "sys_miui"，魅族为 "sys_flyme"，
     * 其它为 ""。
     */
    public static String getSystemType() {
        String maker = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        String brand = (Build.BRAND == null ? "" : Build.BRAND).toLowerCase(Locale.ROOT);
        if (maker.contains("huawei") || maker.contains("honor") || brand.contains("huawei") || brand.contains("honor")) {
            return SYS_EMUI;
        }
        if (maker.contains("xiaomi") || brand.contains("xiaomi") || brand.contains("redmi")) {
            return SYS_MIUI;
        }
        if (maker.contains("meizu") || brand.contains("meizu")) {
            return SYS_FLYME;
        }
        return "";
    }

    /**
     * On EMUI the JPush service is not resumed (see EnjoyReceiver) and no other registration id is
     * kept, so there is no push id to report to the server.
     */
    public static boolean isPushDisabled() {
        return SYS_EMUI.equals(getSystemType());
    }

    /**
     * On MIUI the stored push id comes from the Xiaomi channel (MIReceiver), which the server
     * tells apart by its own openIdType.
     */
    public static boolean useAltOpenIdType() {
        return SYS_MIUI.equals(getSystemType());
    }

    /**
     * null、空串或只含空白时为 true
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0;
    }
}
