/*
 * After a server sync, looks up the stored right for the device. With a record, the device's
 * controller opens the door. Without one, the controller's searchDoor runs and the missing right
 * is reported.
 */
package com.melvidex.everyenjoy.util.door;

import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.model.door.DoorModel;

class DoorLoadCallback extends DoorManager.DoorCallback {
    final DoorRefreshCallback refreshCallback;

    DoorLoadCallback(DoorRefreshCallback doorRefreshCallback) {
        this.refreshCallback = doorRefreshCallback;
    }

    /**
     * Each step reads the controller from callbackMap again. A device whose controller was removed
     * during the sync, for example by reportError, ends here without action.
     */
    @Override
    public void onComplete(DoorModel doorModel) {
        // 可以开门
        if (null == DoorManager.callbackMap.get(refreshCallback.rightCallback.deviceKey))
            return;
        BleUtil.logStep(refreshCallback.rightCallback.deviceKey, 1, true);
        DoorManager.callbackMap.get(refreshCallback.rightCallback.deviceKey).setDoorModel(doorModel);
        DoorManager.callbackMap.get(refreshCallback.rightCallback.deviceKey)
                .openDoor(refreshCallback.rightCallback.context,
                        refreshCallback.rightCallback.deviceKey,
                        refreshCallback.rightCallback.type);
    }

    @Override
    public void onFailed() {
        super.onFailed();
        if (null == DoorManager.callbackMap.get(refreshCallback.rightCallback.deviceKey))
            return;
        BleUtil.recordLog(refreshCallback.rightCallback.deviceKey, 1, false, "noAuth");
        // searchDoor must run before reportError, because reportError removes the controller from
        // callbackMap.
        DoorManager.callbackMap.get(refreshCallback.rightCallback.deviceKey)
                .searchDoor(refreshCallback.rightCallback.context,
                        refreshCallback.rightCallback.deviceKey,
                        refreshCallback.rightCallback.type);
        DoorManager.reportError("需补充权限，请联系管家",
                refreshCallback.rightCallback.listener, BleUtil.ERROR_CODE_5,
                refreshCallback.rightCallback.deviceKey);
    }
}
