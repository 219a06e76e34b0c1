package com.melvidex.everyenjoy.util.speech;

import android.content.Context;

import com.melvidex.everyenjoy.ApiUrls;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.AliAccessTokenResult;

/**
 * The token of the speech recognition service, which the app's server hands out
 * (aapi/getAudioToWordToken); SpeechRecognizer listens only while one is held.
 */
public class AliTokenHelper {

    private static String token;
    /**
     * Wall-clock time in milliseconds after which token is no longer valid.
     */
    private static long expireTime;

    /**
     * Called when the home page opens: fetches a token unless a valid one is held.
     */
    public static synchronized void fetchTokenIfNeeded(Context context) {
        if (context == null || hasToken()) {
            return;
        }
        HttpClient.get(context).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(ApiUrls.audioToWordTokenUrl)
                .build()
                .execute(new BaseCallback<AliAccessTokenResult>(context, false) {
                    @Override
                    public void onSuccess(AliAccessTokenResult result, int id) {
                        synchronized (AliTokenHelper.class) {
                            token = result.token;
                            expireTime = result.expireTime;
                        }
                    }
                });
    }

    public static synchronized boolean hasToken() {
        return token != null && System.currentTimeMillis() < expireTime;
    }
}
