/*
 * Handles the server's door-rights response. On success, the returned doors are stored through
 * refreshDoors and DoorRefreshCallback continues the chain. On failure, the missing right is
 * reported for the device and its controller removed. The open flag, device key, listener and door
 * status are carried along so the chain can still open the door.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.model.door.DoorResult;

final class DoorRightCallback extends BaseCallback<DoorResult> {
    final boolean open;
    final String deviceKey;
    final BleUtil.BleListener listener;
    final DoorStatus type;

    DoorRightCallback(Context context, boolean showMsg, boolean open,
                      DoorStatus type, String deviceKey,
                      BleUtil.BleListener listener) {
        super(context, showMsg);
        this.open = open;
        this.type = type;
        this.deviceKey = deviceKey;
        this.listener = listener;
    }

    @Override
    protected void onFailed(int code, String message, DoorResult doorResult) {
        super.onFailed(code, message, doorResult);
        // Pairs with the onEmpty call in DoorManager.requestDoorRight, which also only happens
        // when open is set.
        if (open && context != null && context instanceof StateCallbacks)
            ((StateCallbacks) context).onDismiss();

        // A missing body and error code 21 are always reported. Any other failure is reported only
        // for an open request on a known door type, so a sync-only request stays silent then. The
        // server's errMsg replaces the default text when present.
        if (doorResult == null) {
            BleUtil.recordLog(deviceKey, 1, false, "request_auth_failed");
            DoorManager.reportError("权限不足，请联网同步", listener, BleUtil.ERROR_CODE_5, deviceKey);

        } else if (doorResult.getErrCode() == 21) {
            BleUtil.recordLog(deviceKey, 1, false, "auth_empty");
            String showMsg = "需补充权限，请联系管家";
            if (!TextUtils.isEmpty(doorResult.getErrMsg()))
                showMsg = doorResult.getErrMsg();
            DoorManager.reportError(showMsg, listener, BleUtil.ERROR_CODE_5, deviceKey);

        } else if (open && DoorManager.TYPE_UNKNOWN != type.getType()) {
            BleUtil.recordLog(deviceKey, 1, false, "getAuth_failed");
            String showMsg = "需补充权限，请联系管家";
            if (!TextUtils.isEmpty(doorResult.getErrMsg()))
                showMsg = doorResult.getErrMsg();
            DoorManager.reportError(showMsg, listener, BleUtil.ERROR_CODE_5, deviceKey);
        }
    }

    @Override
    public void onSuccess(DoorResult result, int id) {
        if (open && context != null && context instanceof StateCallbacks)
            ((StateCallbacks) context).onDismiss();
        DoorManager.refreshDoors(context, result.doors, new DoorRefreshCallback(this));


    }
}
