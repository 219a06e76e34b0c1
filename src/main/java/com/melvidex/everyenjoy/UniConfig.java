/*
 * Constants for opening an embedded app: an id prefix, the full app id built from that prefix, and
 * a staff page path.
 */
package com.melvidex.everyenjoy;

public interface UniConfig {

    String UNI_APP_ID_PREFIX = "__UNI__";

    interface UniAppPaths {
        /**
         * Ends with "staffId=", so callers append the staff id to form the full page path.
         */
        String staffPagePath = "pages/staff/staff?staffId=";
        String appId = UNI_APP_ID_PREFIX + "YOUR_UNI_APP_ID";
    }

}
