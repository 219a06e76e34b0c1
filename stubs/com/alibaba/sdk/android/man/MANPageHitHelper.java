// Stand-in for the Alibaba mobile analytics (MAN) SDK's page tracker (not served): sends one hit per page span.
package com.alibaba.sdk.android.man;

import android.app.Activity;
import android.os.SystemClock;

import com.ut.mini.UTAnalytics;
import com.ut.mini.base.UTMIVariables;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitHelper {
    private final Map<String, String> pageProperties = new HashMap<>();
    private String currentPage;
    private long appearTime;

    MANPageHitHelper() {
    }

    /** Properties sent with the current page's hit. */
    public synchronized void updatePageProperties(Map<String, String> properties) {
        if (properties != null) {
            pageProperties.putAll(properties);
        }
    }

    public synchronized void pageAppear(Activity activity) {
        currentPage = activity.getClass().getSimpleName();
        appearTime = SystemClock.elapsedRealtime();
    }

    /** Ends the page span begun by pageAppear and sends its hit. */
    public synchronized void pageDisAppear(Activity activity) {
        String page = activity.getClass().getSimpleName();
        if (!page.equals(currentPage)) {
            return;
        }
        MANPageHitBuilder builder = new MANPageHitBuilder(page)
                .setDurationOnPage(SystemClock.elapsedRealtime() - appearTime)
                .setReferPage(UTMIVariables.getInstance().getRefPage());
        Map<String, String> hit = builder.build();
        hit.putAll(pageProperties);
        UTAnalytics.getInstance().getDefaultTracker().send(hit);
        UTMIVariables.getInstance().setRefPage(page);
        pageProperties.clear();
        currentPage = null;
    }
}
