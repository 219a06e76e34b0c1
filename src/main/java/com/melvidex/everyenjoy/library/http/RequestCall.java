/*
 * Sends a built OkHttp request through HttpClient's shared client and hands the outcome to a
 * StringCallback on the main thread. enqueue first posts onBefore. It then either reports the
 * build error at once or queues the call. The OkHttp callback validates and parses the response on
 * the background thread and posts onResponse or onError, each followed by onAfter. The response
 * body is closed once handling of each response ends.
 */
package com.melvidex.everyenjoy.library.http;

import android.os.Handler;
import android.os.Looper;

import com.melvidex.everyenjoy.library.http.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. execute and enqueue both send it in the background; the callback runs on the
 * main thread: onBefore, then onResponse or onError, then onAfter. A cancelled request gets only
 * onAfter.
 */
public class RequestCall {

    /**
     * Passed as the id argument of every callback method. It is fixed at 0, so callbacks cannot
     * tell requests apart by it.
     */
    private static final int ID = 0;

    private final Request request;
    private final Exception buildError;

    public RequestCall(Request request) {
        this.request = request;
        this.buildError = null;
    }

    /** A request that could not be built; the callback gets the error through onError. */
    public RequestCall(Exception buildError) {
        this.request = null;
        this.buildError = buildError;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Also asynchronous: it returns before the response arrives.
     */
    public void execute(StringCallback callback) {
        enqueue(callback);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void enqueue(StringCallback callback) {
        final StringCallback cb = callback;
        if (cb != null) {
            runOnMain(() -> cb.onBefore(request, ID));
        }
        // A request that failed to build never reaches OkHttp. Its callback gets onError with a
        // null call and the build error, then onAfter.
        if (request == null) {
            if (cb != null) {
                runOnMain(() -> {
                    cb.onError(null, buildError, ID);
                    cb.onAfter(ID);
                });
            }
            return;
        }
        Call call = HttpClient.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, cb);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (cb == null) {
                        return;
                    }
                    // A call cancelled before its response is handled gets only onAfter, and its
                    // body is never parsed.
                    if (call.isCanceled()) {
                        runOnMain(() -> cb.onAfter(ID));
                        return;
                    }
                    // A rejected response becomes an IOException naming the status and the url,
                    // e.g. "HTTP 404 Not Found from " followed by the request url.
                    if (!cb.validateResponse(response, ID)) {
                        deliverError(call, new IOException("HTTP " + response.code() + " " + response.message()
                                + " from " + call.request().url()), cb);
                        return;
                    }
                    // Parsing runs here on the OkHttp thread, before the finally block closes the
                    // body; only the parsed result crosses to the main thread.
                    final Object result = cb.parseNetworkResponse(response, ID);
                    runOnMain(() -> {
                        // A cancel can land between parsing and this posted run, so it is checked
                        // again here.
                        if (!call.isCanceled()) {
                            cb.onResponse(result, ID);
                        }
                        cb.onAfter(ID);
                    });
                } catch (Exception e) {
                    deliverError(call, e, cb);
                } finally {
                    // Runs after early returns and exceptions too, so the body is released even
                    // when cb is null.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void deliverError(final Call call, final Exception e, final StringCallback cb) {
        if (cb == null) {
            return;
        }
        runOnMain(() -> {
            if (!call.isCanceled()) {
                cb.onError(call, e, ID);
            }
            cb.onAfter(ID);
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, so onBefore finishes before enqueue
        // returns; from any other thread it is posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
