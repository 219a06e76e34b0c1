/*
 * Collects url, tag, headers and params for a request in insertion order. Each setter returns
 * self() so calls chain on the concrete builder type, and each subclass turns the collected values
 * into a RequestCall in build.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * Collects url, tag, headers and params of a request; subclasses decide how params are sent.
 * Null header or param values are left out.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

    protected String url;
    protected Object tag;
    /**
     * Keeps first-insertion order; adding a name again replaces its value, so each header name is
     * sent once.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Same order and replace rule, e.g. addParam("p","1") followed by addParam("p","2") sends p=2
     * once.
     */
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected RequestBuilder(Object tag) {
        this.tag = tag;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T addHeader(String name, String value) {
        if (name != null && value != null) {
            headers.put(name, value);
        }
        return self();
    }

    public T addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public T addParams(String key, String value) {
        return addParam(key, value);
    }

    /**
     * Copies entries one by one through addParam, so null keys or values are skipped and keys
     * already present are overwritten.
     */
    public T params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    public abstract RequestCall build();

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }
}
