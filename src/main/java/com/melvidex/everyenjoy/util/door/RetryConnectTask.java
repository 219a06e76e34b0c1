/*
 * Performs the single delayed reconnect after a notify failure. If the device is still tracked
 * with reNotifyCount 0, the count becomes 1 and it reconnects straight into notify. Otherwise the
 * original failure goes to the controller.
 */
package com.melvidex.everyenjoy.util.door;

import com.melvidex.everyenjoy.library.util.ble.BleUtil;

class RetryConnectTask implements java.lang.Runnable {
    final BleNotifyListener listener;
    final String deviceKey;
    final String message;

    RetryConnectTask(BleNotifyListener bleNotifyListener, String deviceKey, String message) {
        this.listener = bleNotifyListener;
        this.deviceKey = deviceKey;
        this.message = message;
    }

    @Override
    public void run() {
        if (BleUtil.connectedDevices.containsKey(deviceKey)
                && BleUtil.connectedDevices.get(deviceKey) != null
                && 0 == (BleUtil.connectedDevices.get(deviceKey).getReNotifyCount())) {
            // Raising the count before connecting makes a second notify failure report instead of
            // retrying again.
            BleUtil.connectedDevices.get(deviceKey).setReNotifyCount(BleUtil.connectedDevices.get(deviceKey).getReNotifyCount() + 1);
            DoorManager.connectDevice(listener.context, deviceKey, true, listener.type);
        } else {
            if (DoorManager.callbackMap.get(deviceKey) != null)
                DoorManager.callbackMap.get(deviceKey)
                        .onOpenFailed(message, deviceKey,
                                BleUtil.getOperationLog(deviceKey));
        }
    }
}
