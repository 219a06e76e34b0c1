// Stand-in for the DCloud uni-app SDK (not served): an opened mini program; it takes events while running.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IUniMP;

public class UniMP implements IUniMP {
    private boolean running = true;

    @Override
    public synchronized boolean sendUniMPEvent(String event, Object data) {
        return running;
    }

    @Override
    public synchronized boolean closeUniMP() {
        boolean wasRunning = running;
        running = false;
        return wasRunning;
    }
}
