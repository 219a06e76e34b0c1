/*
 * Builds a "maintain" link from a copy of the constructor's parameters. setId stores a value under
 * "id" and returns this for chaining.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.Map;

public class MaintainUrl extends SchemeUrl {

    public static final String HOST = "maintain";
    public static final String KEY_ID = "id";

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public MaintainUrl(Map<String, String> params) {
        super(params);
    }

    /**
     * Overwrites any "id" from the constructor map. The HashMap copy also accepts a null value.
     */
    public MaintainUrl setId(String repairId) {
        this.params.put(KEY_ID, repairId);
        return this;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
