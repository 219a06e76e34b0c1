/*
 * Saves the current system Wi-Fi sleep policy in default shared preferences and forces it to never
 * sleep. restoreWifiSleepPolicy writes the saved value back, defaulting to 0 if nothing was
 * stored.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

// wifi休眠策略
public class WifiSleepPolicy {

    // 恢复WIFI设置
    private void restoreWifiSleepPolicy(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        int settings = prefs.getInt("wifi_sleep_policy_default", 0);
        Settings.System.putInt(mContext.getContentResolver(), Settings.System.WIFI_SLEEP_POLICY, settings);
    }

    // WIFI保持唤醒
    public void keepWifiAwake(Context mContext) {
        // set wifi stay
        ContentResolver cr = mContext.getContentResolver();
        // Reads 0 if the setting is absent.
        int value = Settings.System.getInt(cr, Settings.System.WIFI_SLEEP_POLICY, 0);

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // Stored on every call, so a second call saves the already-forced value over the earlier
        // one.
        editor.putInt("wifi_sleep_policy_default", value);
        editor.apply();

        // 2: wifi never sleeps
        if (Settings.System.WIFI_SLEEP_POLICY_NEVER != value) {
            // Writes only when the value differs, avoiding a system settings write when it is
            // already set.
            Settings.System.putInt(cr, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }
        System.out.println("wifi value:" + value);
    }
}
