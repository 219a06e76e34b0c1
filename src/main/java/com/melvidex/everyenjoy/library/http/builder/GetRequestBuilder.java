/*
 * Builds a GET request from the values collected in RequestBuilder. The url is parsed, each param
 * is appended as a query parameter, and headers and tag are copied into the OkHttp request.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request; params are added to the query string of the url (after any query it already has).
 */
public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> {

    public GetRequestBuilder(Object tag) {
        super(tag);
    }

    @Override
    public RequestCall build() {
        // A null or unparsable url does not throw here; it becomes a RequestCall that reports the
        // error through onError.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return new RequestCall(new IllegalArgumentException("invalid url: " + url));
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // addQueryParameter encodes values, e.g. param q with value a b is appended as q=a%20b
            // after any query the url already has.
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .headers(buildHeaders())
                .tag(tag)
                .get()
                .build();
        return new RequestCall(request);
    }
}
