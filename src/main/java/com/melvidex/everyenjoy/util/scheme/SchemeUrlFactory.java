/*
 * Maps a host name to one of the three link classes that convertHttpUrl can produce. Any other
 * name, including null, yields null.
 */
package com.melvidex.everyenjoy.util.scheme;

import java.util.Map;

public class SchemeUrlFactory {
    public static SchemeUrl create(String uriName, Map<String, String> params) {
        if (ActivityUrl.HOST.equals(uriName)) {
            return new ActivityUrl(params);
        } else if (MaintainUrl.HOST.equals(uriName)) {
            return new MaintainUrl(params);
        } else if (MaintainCreateUrl.HOST.equals(uriName)) {
            return new MaintainCreateUrl(params);
        }
        return null;
    }
}
