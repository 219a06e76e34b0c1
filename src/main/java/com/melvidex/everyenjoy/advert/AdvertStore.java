/*
 * Keeps one advert in a private SharedPreferences file and reads it back. Every method gets the
 * file through getPrefs, which creates the shared instance once. Both save methods clear the whole
 * file before writing, so each save replaces anything stored before. Reads fall back to empty
 * strings and 0 when nothing is saved.
 */
package com.melvidex.everyenjoy.advert;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.model.DailyNewResult;

public class AdvertStore {

    /**
     * Stays null until the first getPrefs call and is then reused by every method.
     */
    private static SharedPreferences prefs;

    public static final String PREFS_NAME = "advert_sp";
    public static final String KEY_URL = "advert_url";

    /**
     * On first use this needs EveryEnjoyApplication.getInstance() to return the running
     * application.
     */
    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = EveryEnjoyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void saveAdvertUrl(String url) {
        prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // clear() runs first, so saving only the URL also drops any stored target, name and id.
        // commit writes synchronously.
        editor.clear().putString(KEY_URL, url).commit();
    }

    public static void saveAdvert(DailyNewResult result) {
        prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear().putString("advert_url", result.image)
                .putString("advert_target", result.url)
                .putString("advert_name", result.name)
                .putInt("advert_id", result.id).commit();
    }

    public static String getAdvertUrl() {
        prefs = getPrefs();
        return prefs.getString(KEY_URL, "");
    }

    public static DailyNewResult getAdvert() {
        prefs = getPrefs();
        DailyNewResult result = new DailyNewResult();
        result.image = prefs.getString("advert_url", "");
        result.url = prefs.getString("advert_target", "");
        result.name = prefs.getString("advert_name", "");
        result.id = prefs.getInt("advert_id", 0);
        return result;
    }

}
