/*
 * Writes door SDK messages to Android's log: info under a fixed tag, debug and error under the
 * caller's tag, and null as "null".
 */
package com.dorvator.ble.utils;

import android.util.Log;

/**
 * Logging of the door SDK.
 */
public class Logger2 {
    private static final String TAG = "DoorSDK";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
