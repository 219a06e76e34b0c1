/*
 * Builds a "servicenavigation" link. The map constructor copies the given parameters, while the
 * no-argument constructor starts with no parameters.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.HashMap;
import java.util.Map;

public class ServiceNavigationUrl extends SchemeUrl {
    public static final String HOST = "servicenavigation";
    public ServiceNavigationUrl(Map<String, String> params) {
        super(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public ServiceNavigationUrl() {
        super(new HashMap<String, String>());
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
