/*
 * Builds a "maintaincreate" link from the constructor's parameters. Nothing here writes KEY_ID_NO
 * or KEY_STAFF_ID, so those keys appear only when the passed map holds them.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.Map;

public class MaintainCreateUrl extends SchemeUrl {

    public static final String HOST = "maintaincreate";
    public static final String KEY_ID_NO = "idNo";
    public static final String KEY_STAFF_ID = "staffId";

    public MaintainCreateUrl(Map<String, String> params) {
        super(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
