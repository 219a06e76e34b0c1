/*
 * Builds an "activity" link from a copy of the constructor's parameters. setId and setStaffId
 * write "id" and "staffId" into that copy and return this, so they chain before buildUrl.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.Map;

public class ActivityUrl extends SchemeUrl {
    public static final String HOST = "activity";

    public static final String KEY_ID = "id";
    public static final String KEY_STAFF_ID = "staffId";

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    public ActivityUrl(Map<String, String> params) {
        super(params);
    }

    /**
     * Replaces any "id" already copied from the constructor map.
     */
    public ActivityUrl setId(String activityId) {
        this.params.put(KEY_ID, activityId);
        return this;
    }

    public ActivityUrl setStaffId(String staffId) {
        this.params.put(KEY_STAFF_ID, staffId);
        return this;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
