// Stand-in for the Alibaba mobile analytics (MAN) SDK's analytics object (not served): works through the UT tracker.
package com.alibaba.sdk.android.man;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;

import java.util.HashMap;
import java.util.Map;

public class MANAnalytics {
    MANAnalytics() {
    }

    /** Sets the signed-in account on every later hit; empty strings clear it. */
    public void updateUserAccount(String userNick, String userId) {
        UTTracker tracker = getDefaultTracker();
        tracker.setGlobalProperty("userNick", userNick);
        tracker.setGlobalProperty("userId", userId);
    }

    /** Records a registration as a hit. */
    public void userRegister(String userNick) {
        Map<String, String> hit = new HashMap<>();
        hit.put("event", "register");
        hit.put("userNick", userNick);
        getDefaultTracker().send(hit);
    }

    public UTTracker getDefaultTracker() {
        return UTAnalytics.getInstance().getDefaultTracker();
    }
}
