package com.melvidex.everyenjoy.util.scheme;

import com.melvidex.everyenjoy.util.UrlUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public abstract class SchemeUrl {
    protected Map<String, String> params;
    protected abstract String getHost();
    protected abstract Map<String, String> getParams();

    protected String getScheme() {
        return "joylife";
    }

    /**
     * Copies the map so setters never change the caller's map. Passing null makes putAll throw
     * NullPointerException.
     */
    public SchemeUrl(Map<String, String> params) {
        this.params = new HashMap<>();
        this.params.putAll(params);
    }

    public String buildUrl() {
        String scheme = getScheme() + "://" + getHost();
        return UrlUtil.appendParams2Url(scheme, getParams());
    }

    /**
     * Unlike the subclass setters, stores the value URL-encoded.
     */
    protected void putEncodedParam(String key, String value) {
        params.put(key, URLEncoder.encode(value));
    }
}
