// Stand-in for the Alibaba UT analytics tracker (not served): keeps global properties and the hits sent, in memory.
package com.ut.mini;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UTTracker {
    private final Map<String, String> globalProperties = new HashMap<>();
    private final List<Map<String, String>> sent = new ArrayList<>();

    /** Sets a property that every later hit carries. */
    public synchronized void setGlobalProperty(String key, String value) {
        globalProperties.put(key, value);
    }

    /** Sends one hit; the global properties are added to it, its own values win. */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(globalProperties);
        if (hit != null) {
            merged.putAll(hit);
        }
        sent.add(merged);
    }

    /** The hits sent so far (read-only; for tests). */
    public synchronized List<Map<String, String>> getSentHits() {
        return Collections.unmodifiableList(new ArrayList<>(sent));
    }
}
