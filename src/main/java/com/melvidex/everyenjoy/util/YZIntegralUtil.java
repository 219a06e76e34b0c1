/*
 * Declares add and subtract integral operations that take an amount and a string callback; both
 * bodies are empty.
 */
package com.melvidex.everyenjoy.util;

import com.melvidex.everyenjoy.library.http.callback.StringCallback;

public class YZIntegralUtil {
    public static void addIntegral(int money, StringCallback<String> stringCallback) {
    }

    public static void subtractIntegral(int money, StringCallback<String> stringCallback) {
    }
}
