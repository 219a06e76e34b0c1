/*
 * Continues a rights request after refreshDoors. For an open request on a known door type, it
 * looks up the new right and hands off to DoorLoadCallback. An unknown type is reported as
 * ERROR_CODE_8 instead.
 */
package com.melvidex.everyenjoy.util.door;

import com.melvidex.everyenjoy.library.util.ble.BleUtil;

class DoorRefreshCallback extends DoorManager.DoorCallback {
    final DoorRightCallback rightCallback;

    DoorRefreshCallback(DoorRightCallback doorRightCallback) {
        this.rightCallback = doorRightCallback;
    }

    @Override
    public void onRefreshed() {
        // Sync-only requests stop here.
        if (!rightCallback.open) return;
        if (DoorManager.TYPE_UNKNOWN == rightCallback.type.getType()) {
            // 未知类型门禁，放弃开门
            BleUtil.recordLog(rightCallback.deviceKey, 1, false, "GL_TYPE_UNKNOWN");
            DoorManager.reportError("未知类型门禁", rightCallback.listener,
                    BleUtil.ERROR_CODE_8, rightCallback.deviceKey);
            return;
        }
        DoorManager.queryDoor(rightCallback.deviceKey, new DoorLoadCallback(this));
    }
}
