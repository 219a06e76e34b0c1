// Stand-in for the Alibaba mobile analytics (MAN) SDK's page-hit builder (not served).
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitBuilder {
    private final String pageName;
    private long durationOnPage;
    private String referPage;
    private final Map<String, String> properties = new HashMap<>();

    public MANPageHitBuilder(String pageName) {
        this.pageName = pageName;
    }

    public MANPageHitBuilder setDurationOnPage(long durationMs) {
        durationOnPage = durationMs;
        return this;
    }

    public MANPageHitBuilder setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
    }

    /** Custom properties sent with the hit. */
    public MANPageHitBuilder setProperties(Map<String, String> properties) {
        if (properties != null) {
            this.properties.putAll(properties);
        }
        return this;
    }

    /** The hit as sent: the custom properties, page name, time on page in ms and the page before it. */
    public Map<String, String> build() {
        Map<String, String> hit = new HashMap<>(properties);
        hit.put("page", pageName);
        hit.put("duration", String.valueOf(durationOnPage));
        if (referPage != null) {
            hit.put("referPage", referPage);
        }
        return hit;
    }
}
