// Stand-in for the Alibaba UT analytics tracker (not served): a plain tracker that reports nowhere.
package com.ut.mini;

import java.util.Map;

public class UTTracker {

    /** Sets a property that every later hit would carry. */
    public void setGlobalProperty(String key, String value) {
    }

    /** Sends one hit. */
    public void send(Map<String, String> hit) {
    }
}
