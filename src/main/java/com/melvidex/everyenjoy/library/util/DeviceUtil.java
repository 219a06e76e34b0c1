package com.melvidex.everyenjoy.library.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Device identity sent with the login requests.
 */
public class DeviceUtil {
    private static final String PREFERENCE_NAME = "device.info";
    private static final String DEVICE_ID_KEY = "key.device.id";

    /**
     * A stable key for this installation on this device: the MD5 of the Android id, or of a
     * random id created once and kept in preferences when the Android id is not available.
     */
    public static String getMacKey(Context context) {
        return Md5Util.md5(getDeviceId(context));
    }

    private static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID_KEY, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID_KEY, deviceId).apply();
        }
        return deviceId;
    }
}
