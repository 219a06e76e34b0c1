/*
 * Holds one door's MAC address and count type, and defines what each door type supplies:
 * characteristic UUIDs, open and no-permission commands, response decoding and the open step.
 * connect stores the type before calling init, and openDoor hands the stored MAC to doOpen.
 * Success and failure are forwarded to the door managers.
 */
package com.dorvator.ble.door.manager;

import android.content.Context;

import com.dorvator.ble.door.DoorCount;
import com.dorvator.ble.door.DoorLog;

import java.util.List;

/**
 * 门禁处理对象
 */
public abstract class BaseDoor {

    protected List<String> uuidList;

    protected String macAddress;

    protected DoorCount bleType;

    private DoorCount cachedType;

    public BaseDoor(String macAddress) {
        this.macAddress = macAddress;
    }

    public abstract void init(Context context, String mac);

    public abstract String getServiceUuid();

    public abstract String getWriteUuid();

    public abstract String getNotifyUuid();

    public abstract void doOpen(String mac);

    public abstract byte[] getOpenCommand();

    //开门成功
    public void onOpenSuccess(String mac, DoorLog doorLog) {
        DoorManager.onOpenDoorSucceeded(mac);
    }

    //解析门禁返回的数据信息
    public abstract String decryptResponse(byte[] result);

    public abstract byte[] getNoPermissionCommand();

    public void openDoor() {
        this.doOpen(macAddress);
    }

    public void notifyMessage(String s, String mac) {
        ConnectDoorManager.notifyFailure(s, mac);
    }


    public DoorCount getBleType() {
        return bleType;
    }

    public void setBleType(DoorCount bleType) {
        this.bleType = bleType;
    }

    /**
     * The count is the type number of the stored DoorCount, so bleType must be set by connect or
     * setBleType first. A type of 0 gives 2, and any other value is returned unchanged.
     */
    public int getOpenCount() {
        int count = this.bleType.getType();
        // 类型为0时默认开门次数为2
        if (count == 0) {
            count = 2;
        }
        return count;
    }

    public void connect(Context context, String mac, DoorCount bleType) {
        this.bleType = bleType;
        init(context, mac);
    }
}
