/*
 * Base class for Bluetooth door controllers. openDoor and searchDoor store the DoorStatus and then
 * hand off to the subclass's startOpen or startSearch. Subclasses supply the command strings and
 * the service and characteristic UUIDs, while open results are forwarded to the DoorOpenCallback.
 * type is set only by openDoor or searchDoor, so getChannelCount and getMenuItems need one of them
 * to have run first.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.ble.BleOperationRecord;
import com.melvidex.everyenjoy.library.util.ble.DoorOpenCallback;
import com.melvidex.everyenjoy.model.door.DoorModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BleDoorController {

    protected String macAddress;
    protected DoorOpenCallback listener;
    protected List<String> menuItems;
    protected DoorStatus type;
    protected DoorModel doorModel;

    public BleDoorController(final DoorOpenCallback listener, final String macAddress) {
        this.listener = listener;
        this.macAddress = macAddress;
    }

    protected String getSonName(int position) {
        // Falls back to the 1-based position when there is no door model or too few sub-devices;
        // for example, position 2 with only two sub-devices gives "3".
        if (null != doorModel && null != doorModel.getDoorDeviceSons() && doorModel.getDoorDeviceSons().size() > position) {
            return doorModel.getDoorDeviceSons().get(position).getName();
        } else {
            return String.valueOf(position + 1);
        }
    }

    public DoorModel getDoorModel() {
        return doorModel;
    }

    public void setDoorModel(DoorModel doorModel) {
        this.doorModel = doorModel;
    }

    public int getChannelCount() {
        // A door count of 0 is treated as two channels, matching the two fixed labels 进入 and 外出 in
        // getMenuItems.
        return type.getDoorCount() == 0 ? 2 : type.getDoorCount();
    }

    public List<String> getMenuItems() {
        // The list is built once and cached, so a later DoorStatus passed to openDoor does not
        // rebuild it.
        if (null == menuItems) {
            menuItems = new ArrayList<>();
            if (type.getDoorCount() == 0) {
                menuItems.add("进入");
                menuItems.add("外出");
            } else if (type.getDoorCount() == 1){
                // A single-door type gets an empty list, so there is no channel to choose.
                return menuItems;
            } else {
                for (int i = 0; i < type.getDoorCount(); i ++) {
                    menuItems.add(getSonName(i));
                }
            }
        }
        return menuItems;
    }

    public void setListener(DoorOpenCallback listener) {
        this.listener = listener;
    }

    // 开门
    public void openDoor(Context context, String macAddress, DoorStatus doorStatus) {
        this.type = doorStatus;
        startOpen(context, macAddress);
    }

    // 搜索
    public void searchDoor(Context context, String macAddress, DoorStatus doorStatus) {
        this.type = doorStatus;
        startSearch(context, macAddress);
    }

    // 开门
    public abstract void startOpen(Context context, String macAddress);

    // 搜索
    public abstract void startSearch(Context context, String macAddress);

    // 获取开门指令
    public abstract String getOpenCommand();

    // 获取无权限指令
    public abstract String getNoPermissionCommand();

    // 获取开锁服务uuid
    public abstract String getServiceUuid();

    // 获取开锁服务特征值uuid
    public abstract String getWriteCharUuid();

    // 获取监听特征值uuid
    public abstract String getNotifyCharUuid();

    public void onOpenSucceeded(String macAddress, BleOperationRecord bleOperationRecord) {
        if (null != listener) {
            LogUtils.logInfo("onOpenDoorSucceeded");
            listener.onOpenDoorSucceeded(macAddress, bleOperationRecord);
        }
    }

    public void onOpenFailed(String des, String macAddress, BleOperationRecord bleOperationRecord) {
        if (null != listener) {
            LogUtils.logInfo("onOpenDoorFailed");
            listener.onOpenDoorFailed(des, macAddress, bleOperationRecord);
        }
    }

}
