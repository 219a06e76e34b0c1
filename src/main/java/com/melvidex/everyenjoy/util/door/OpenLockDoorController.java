/*
 * Controller for doors opened with one fixed command. startOpen connects at once through
 * DoorManager with the stored DoorStatus. The open and no-permission commands are constants, and
 * search does nothing. Writing and notifications share one characteristic UUID.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;

import com.melvidex.everyenjoy.library.util.ble.DoorOpenCallback;

public class OpenLockDoorController extends BleDoorController {

    public OpenLockDoorController(DoorOpenCallback listener, String macAddress) {
        super(listener, macAddress);
    }

    @Override
    public void startOpen(Context context, String macAddress) {
        // type was set by openDoor just before this call.
        DoorManager.connectDevice(context, macAddress, true, type);
    }

    @Override
    public String getOpenCommand() {
        return "AT+OPENLOCK";
    }

    @Override
    public String getNoPermissionCommand() {
        return "AT+NOPERMIS";
    }

    @Override
    public String getWriteCharUuid() {
        return "0000fff6-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyCharUuid() {
        return "0000fff6-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getServiceUuid() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public void startSearch(Context context, String macAddress) {
        // 不需要
    }

}
