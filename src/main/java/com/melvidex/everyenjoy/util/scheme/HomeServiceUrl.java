/*
 * Builds a "homeservice" link that carries only the parameters passed to the constructor, because
 * it has no setters.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.Map;

public class HomeServiceUrl extends SchemeUrl {

    public static final String HOST = "homeservice";

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public HomeServiceUrl(Map<String, String> params) {
        super(params);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
