package com.melvidex.everyenjoy.library.http;

import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.builder.GetRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point of the request builders. Each factory takes the tag the request is filed under, so
 * {@link #cancel(Object)} can drop every request of a screen when it stops. Requests go to the
 * URL as given; the JVM/system proxy settings decide where they are sent.
 */
public class HttpClient {

    /** Preference key (file of PreferenceUtils) that keeps the session token across restarts. */
    private static final String TOKEN_KEY = "token";

    private static volatile HttpClient instance;

    private final OkHttpClient okHttpClient;

    protected HttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** GET; params go into the query string. */
    public static GetRequestBuilder get(Object tag) {
        return new GetRequestBuilder(tag);
    }

    /** GET, same as {@link #get(Object)}. */
    public static GetRequestBuilder request(Object tag) {
        return new GetRequestBuilder(tag);
    }

    /** POST; params are sent as a form, or as multipart parts once a file is added. */
    public static PostRequest post(Object tag) {
        return new PostRequest(tag, "POST");
    }

    /** POST, same as {@link #post(Object)}. */
    public static PostRequest with(Object tag) {
        return new PostRequest(tag, "POST");
    }

    /** POST meant for files (multipart once {@link PostRequest#addFile} is called). */
    public static PostRequest postFile(Object tag) {
        return new PostRequest(tag, "POST");
    }

    /** POST meant for files, same as {@link #postFile(Object)}. */
    public static PostRequest upload(Object tag) {
        return new PostRequest(tag, "POST");
    }

    public static PostRequest put(Object tag) {
        return new PostRequest(tag, "PUT");
    }

    public static PostRequest delete(Object tag) {
        return new PostRequest(tag, "DELETE");
    }

    /**
     * Cancels the queued and running requests filed under the tag. Their callbacks are not run
     * any more, apart from onAfter.
     */
    public void cancel(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelTag(Object tag) {
        cancel(tag);
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }

    public static void setToken(String token) {
        PreferenceUtils.putString2(TOKEN_KEY, token == null ? "" : token);
    }

    /** The stored token, "" when there is none. */
    public static String getToken() {
        return PreferenceUtils.getString2(TOKEN_KEY);
    }

    public static String getAccessToken() {
        return getToken();
    }

    /** Replaces the token only with a non-empty one, so an answer without a token keeps the session. */
    public static void updateToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            setToken(token);
        }
    }

    public static void clearToken() {
        PreferenceUtils.remove2(TOKEN_KEY);
    }
}
