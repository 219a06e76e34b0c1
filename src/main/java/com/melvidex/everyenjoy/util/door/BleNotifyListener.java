/*
 * Handles the notify stage of opening a door. Once notifications are on, it writes the open
 * command. Each notification then becomes success or failure for that device's controller in
 * DoorManager.callbackMap. If notify setup fails on a connected device that has not retried yet,
 * the device is disconnected and handed to RetryConnectTask 500 ms later. The static
 * DoorManager.notified flag lets only the first successful open count; after that, failures are
 * ignored and answering devices are just disconnected.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.clj.fastble.BleManager;

final class BleNotifyListener extends BleUtil.BleListener {
    /**
     * Kept so RetryConnectTask can reconnect with the same context and door status.
     */
    final DoorStatus type;
    final Context context;

    BleNotifyListener(Context context, DoorStatus type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onSuccess(String deviceKey) {
        DoorManager.sendOpenMessage(deviceKey);
    }

    @Override
    public void onFailed(String message, int errorCode, final String deviceKey) {
        if (!DoorManager.notified) {

            // A reNotifyCount of 0 means this connection has not retried yet. RetryConnectTask
            // sets it to 1, so each connection reconnects at most once.
            if (BleUtil.connectedDevices.containsKey(deviceKey)
                    && BleUtil.connectedDevices.get(deviceKey) != null
                    && 0 == (BleUtil.connectedDevices.get(deviceKey).getReNotifyCount())) {
                // 成功连接但 notify 失败

                LogUtils.logInfo("disconnect notify retry");
                BleManager.getInstance().disconnect(BleUtil.connectedDevices.get(deviceKey).getDevice());
                LogUtils.logInfo("disconnect notify retry 2");
                // Posted on the main looper, so the retry runs on the main thread whichever thread
                // delivered this failure.
                new Handler(Looper.getMainLooper()).postDelayed(new RetryConnectTask(this, deviceKey, message), 500);

            } else {
                if (DoorManager.callbackMap.get(deviceKey) != null) {
                    DoorManager.callbackMap.get(deviceKey)
                            .onOpenFailed(message, deviceKey,
                                    BleUtil.getOperationLog(deviceKey));
                }

            }
        }
    }

    @Override
    public void onNotify(String message, String deviceKey) {

        LogUtils.logInfo("onNotify notify data message : " + message);
        // An empty or error reply uses up the retry, so a later onFailed for this connection
        // reports instead of reconnecting.
        if (TextUtils.isEmpty(message) || message.contains("DATEERROR") || message.contains("ERROR")) {
            if (BleUtil.connectedDevices.containsKey(deviceKey) && BleUtil.connectedDevices.get(deviceKey) != null) {
                BleUtil.connectedDevices.get(deviceKey).setReNotifyCount(1);
            }
        }
        // "DATEERROR" also contains "ERROR", so it is tested first to keep its own log tag. Every
        // error branch ends in reportError, which also removes the controller.
        if (TextUtils.isEmpty(message)) {
            BleUtil.recordLog(deviceKey, 5, false, "notify_empty");
            DoorManager.reportError("开门结果为空", this, BleUtil.ERROR_CODE_7,
                    deviceKey);

        } else if (message.contains("DATEERROR")) {
            BleUtil.recordLog(deviceKey, 5, false, "notify_date_error");
            DoorManager.reportError("日期错误", this, BleUtil.ERROR_CODE_7,
                    deviceKey);

        } else if (message.contains("ERROR")) {
            BleUtil.recordLog(deviceKey, 5, false, "notify_error");
            DoorManager.reportError("开门失败", this, BleUtil.ERROR_CODE_7,
                    deviceKey);

        } else {
            if (!DoorManager.notified) {
                // While a multi-channel password door is in the search (hasMany), two kinds of
                // result are dropped without setting notified: results from other doors and from a
                // one-channel password door.
                if (DoorManager.hasMany
                        && null != DoorManager.callbackMap.get(deviceKey)
                        && (!(DoorManager.callbackMap.get(deviceKey) instanceof PasswordDoorController)
                        || DoorManager.callbackMap.get(deviceKey).getChannelCount() == 1)) {
                    LogUtils.logInfo("onNotify return");
                    DoorManager.removeCallback(deviceKey);
                    return;
                }
                // Set before the callbacks run, so later results in this search are ignored.
                DoorManager.notified = true;
                LogUtils.logInfo("onNotify hasMany : " + DoorManager.hasMany);
                LogUtils.logInfo("onNotify null != callbackMap.get(deviceKey) : "
                        + (DoorManager.callbackMap.get(deviceKey) != null));
                LogUtils.logInfo("onNotify !callbackMap.get(deviceKey) instanceof MuchDoorCallback : "
                        + (!(DoorManager.callbackMap.get(deviceKey) instanceof PasswordDoorController)));
                BleUtil.recordLog(deviceKey, 5, message.contains("OK"), message.contains("OK") ? null : "result parse failed");
                BleUtil.setSuccess(true);
                if (DoorManager.callbackMap.get(deviceKey) != null) {
                    LogUtils.logInfo("onNotify 2 : ");
                    DoorManager.callbackMap.get(deviceKey)
                            .onOpenSucceeded(deviceKey, BleUtil.getOperationLog(deviceKey));
                }
                LogUtils.logInfo("onNotify 3 : ");
                DoorManager.removeCallback(deviceKey);
                // open is false here, so this only syncs the stored rights and opens nothing.
                DoorManager.requestDoorRightDefault(context);
            }
            LogUtils.logInfo("onNotify 4 : ");
            BleUtil.disconnect(deviceKey);

        }
    }
}
