// Stand-in for the DCloud uni-app SDK (not served): an opened mini program; it records the events the app sends it.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UniMP implements IUniMP {
    private final String appid;
    private final String redirectPath;
    private final JSONObject arguments;
    private final List<Map.Entry<String, Object>> received = new ArrayList<>();
    private boolean running = true;

    UniMP(String appid, String redirectPath, JSONObject arguments) {
        this.appid = appid;
        this.redirectPath = redirectPath;
        this.arguments = arguments;
    }

    @Override
    public synchronized boolean sendUniMPEvent(String event, Object data) {
        if (!running) {
            return false;
        }
        received.add(new AbstractMap.SimpleImmutableEntry<>(event, data));
        return true;
    }

    @Override
    public synchronized boolean closeUniMP() {
        boolean wasRunning = running;
        running = false;
        return wasRunning;
    }

    public String getAppid() {
        return appid;
    }

    /** The page it was opened at; null for the home page. */
    public String getRedirectPath() {
        return redirectPath;
    }

    public JSONObject getArguments() {
        return arguments;
    }

    /** The events the app sent it, oldest first (for tests). */
    public synchronized List<Map.Entry<String, Object>> getReceivedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }
}
