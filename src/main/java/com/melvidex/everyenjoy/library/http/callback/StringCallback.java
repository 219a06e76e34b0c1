package com.melvidex.everyenjoy.library.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of a request. parseNetworkResponse runs on the network thread and turns the answer into
 * T (by default the body text); every other method runs on the main thread.
 */
public abstract class StringCallback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Only answers that pass this reach parseNetworkResponse; the others go to onError. */
    public boolean validateResponse(Response response, int id) {
        return response.isSuccessful();
    }

    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return (T) response.body().string();
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
