/*
 * Reads and writes single values in one SharedPreferences file, named by PREFERENCE_NAME and
 * opened through the application context on every call. Mode 0 is the same value as
 * Context.MODE_PRIVATE, so all methods use the same file. Writes go through commit, which saves on
 * the calling thread; its result is dropped. The plain-named methods only delegate to the
 * digit-suffixed ones, and get returns a raw value without a type.
 */
package com.melvidex.everyenjoy.library.base.file;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.MyApplication;

/**
 * 配置文件通用工具类
 */
public class PreferenceUtils {
    //保存的配置文件名称
    private final static String PREFERENCE_NAME = "awhh.everyenjoy";
    /**
     * Returns false when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds a different type.
     */
    public static Boolean getBoolean3(String key) {
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).getBoolean(key,false);
    }

    public static Boolean getBoolean2(String key,boolean defaultValue) {
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).getBoolean(key,defaultValue);
    }
    public static float getFloat2(String key,float defaultValue) {
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE).getFloat(key,defaultValue);
    }
    public static int getInt2(String key) {
        // Default 0, so an absent key and a stored 0 read the same; get(key) returns null in the
        // first case.
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).getInt(key, 0);
    }

    public static long getLong2(String key) {
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).getLong(key, 0);
    }


    /**
     * 根据key值获取对应的String值. value==null, 默认值是""
     */
    public static String getString2(String key) {
        // An absent key reads as "" instead of null.
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).getString(key,
                "");
    }

    public static void remove2(String key) {
        // Each write opens its own editor and commits at once, so a run of puts is several
        // separate saves.
        MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).edit()
                .remove(key).commit();
    }

    public static void putFloat2(String key,float value) {
        MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).edit()
                .putFloat(key, value).commit();
    }
    public static void putInt2(String key,int value) {
        MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).edit()
                .putInt(key, value).commit();
    }
    public static void putLong2(String key,long value) {
        MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).edit()
                .putLong(key, value).commit();
    }

    /**
     * value is unboxed for the editor, so a null Boolean throws NullPointerException.
     */
    public static void putBoolean2(String key,Boolean value) {
        MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).edit()
                .putBoolean(key, value).commit();
    }
    public static void putString2(String key, String value) {
        MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).edit()
                .putString(key, value).commit();
    }

    // The plain names below read and write the same file as the digit-suffixed ones above, with
    // the same defaults, so a value stored under either spelling is read back by both.
    public static boolean getBoolean(String key) {
        // Cannot be null here, since getBoolean3 falls back to false.
        return getBoolean3(key);
    }

    public static int getInt(String key) {
        return getInt2(key);
    }

    public static String getString(String key) {
        return getString2(key);
    }

    /**
     * The stored value whatever its type (Integer, String, Boolean, ...), or null when absent.
     */
    public static Object get(String key) {
        // Loads the whole map of stored entries for one lookup.
        return MyApplication.getAppContext().getSharedPreferences(PREFERENCE_NAME, 0).getAll().get(key);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void putInt(String key, int value) {
        putInt2(key, value);
    }

    public static void putString(String key, String value) {
        putString2(key, value);
    }

    public static void remove(String key) {
        remove2(key);
    }

}
