// Stand-in for the Alibaba UT analytics SDK (not served): only the members this app calls.
package com.ut.mini;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker defaultTracker = new UTTracker();

    private UTAnalytics() {
    }

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }
}
