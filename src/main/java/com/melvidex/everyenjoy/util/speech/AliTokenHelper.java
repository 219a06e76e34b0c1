// Stand-in for the token fetch of the Ali speech recognition service (an outside service that is
// not reachable here): it keeps the token state only and fetches nothing, so no token is ever
// held and SpeechRecognizer reports voice input as unavailable.
package com.melvidex.everyenjoy.util.speech;

import android.content.Context;

public class AliTokenHelper {

    private static String token;
    /**
     * Wall-clock time in milliseconds after which token is no longer valid.
     */
    private static long expireTime;

    /**
     * Called when the home page opens. Drops an expired token; with the service out of reach no
     * new one is fetched.
     */
    public static synchronized void fetchTokenIfNeeded(Context context) {
        if (context == null || hasToken()) {
            return;
        }
        token = null;
        expireTime = 0;
    }

    static synchronized boolean hasToken() {
        return token != null && System.currentTimeMillis() < expireTime;
    }
}
