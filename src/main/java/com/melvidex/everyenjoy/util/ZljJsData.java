/*
 * Exposes getUserInfo to WebView JavaScript; each call logs a debug line and returns the same
 * fixed string literal.
 */
package com.melvidex.everyenjoy.util;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class ZljJsData {
    private Activity activity;

    public ZljJsData(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getUserInfo() {
        Log.d("ZljJsData", "getUserInfo");
        return "13800000000";
    }
}
