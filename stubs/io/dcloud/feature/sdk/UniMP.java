// Stand-in for the DCloud uni-app SDK (not served): an opened mini program, with the page and the arguments it was
// opened with; while running it takes the events the app sends it.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.AbstractMap;
import java.util.ArrayList;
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
        if (running) {
            received.add(new AbstractMap.SimpleImmutableEntry<>(event, data));
        }
        return running;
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

    /** The page it was opened at; null for its home page. */
    public String getRedirectPath() {
        return redirectPath;
    }

    public JSONObject getArguments() {
        return arguments;
    }

    /** The events the app sent it, oldest first. */
    public synchronized List<Map.Entry<String, Object>> getReceivedEvents() {
        return new ArrayList<>(received);
    }
}
