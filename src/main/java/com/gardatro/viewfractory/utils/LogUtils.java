/*
 * Debug-level logging under one fixed tag; null prints as "null".
 */
package com.gardatro.viewfractory.utils;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "viewfractory";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
