/*
 * Opens a multi-door device over a GATT connection. doOpen either uses door 1 directly or asks
 * DoorManager to let the user choose. handleSonNumber then stores the chosen number and connects
 * through ConnectDoorManager, and getOpenCommand later builds the written command from that
 * number. decryptResponse turns the notified bytes into "OK" or "ERROR". The class uses
 * macAddress, bleType and the success and message callbacks from BaseDoor.
 */
package com.dorvator.ble.door.manager;

import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.utils.HexUtil;
import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.DoorLog;

public class AirMuchDoorCallback extends BaseDoor{

    private String deviceName;
    private String sonNumber;
    private static final String TAG = "AirMuchDoorCallback";

    public AirMuchDoorCallback(String mac, String deviceName) {
        super(mac);
        this.deviceName = deviceName;
    }

    @Override
    public byte[] getOpenCommand() {
        // Builds the six MAC digits, then "O", then the door number, encrypts them with the name
        // after its first four characters, and prefixes "GDBO". handleSonNumber must have set
        // sonNumber before this runs.
        String openKey = deviceName.substring(4);
        String macLast = macAddress.replace(":", "").substring(6);
        log("air mac : " + macAddress);
        String result = AesCipher.encrypt(macLast + "O" + sonNumber, openKey);
        log("air result : " + result);
        return ("GDBO" + result).getBytes();
    }

    @Override
    public byte[] getNoPermissionCommand() {
        return null;
    }

    @Override
    public String getServiceUuid() {
        return "8653000A-43E6-47B7-9CB0-5FC21D4AE340";
    }

    @Override
    public String getNotifyUuid() {
        log("air Notify : " + macAddress);
        return "8653000B-43E6-47B7-9CB0-5FC21D4AE340";
    }

    @Override
    public String getWriteUuid() {
        log("air Write : " + macAddress);
        return "8653000C-43E6-47B7-9CB0-5FC21D4AE340";
    }

    @Override
    public String decryptResponse(byte[] data) {
        log("air parseResult : " + macAddress);
        String hexString = HexUtil.formatHexString(data);
        log(TAG + " : hexStr : " + hexString);
        // Drops the last eight hex characters before decrypting, so data shorter than four bytes
        // makes substring throw.
        String temp = hexString.substring(0, hexString.length() - 8);
        log(TAG + " : temp : " + temp);
        String result = AesCipher.decrypt(temp);
        log(TAG + " : result : " + result);
        // Returns "OK" only for a result of at least 8 characters that starts with "OD" and has
        // "S" third, such as "ODS" followed by five more characters.
        if (TextUtils.isEmpty(result) || result.length() < 8) {
            return "ERROR";
        } else {
            if (!result.startsWith("OD")) {
                return "ERROR";

            } else if (result.charAt(2) == 'S'){
                return "OK";
            } else {
                return "ERROR";
            }
        }
    }

    @Override
    public void onOpenSuccess(String deviceKey, DoorLog doorLog) {
        log(TAG + " : much onSuccess");
        super.onOpenSuccess(deviceKey, doorLog);
    }

    @Override
    public void doOpen(String actualMac) {
        // A single door skips the chooser and uses number 1.
        if (bleType.getDoorCount() == 1) {
            // 如果门个数是1
            handleSonNumber(actualMac, "1");
        } else {
            // 弹窗先选择
            DoorManager.chooseDoor(actualMac, bleType.getDoorCount());
        }
    }

    public void handleSonNumber(String targetMac, String number) {
        // Numbers of at most two characters go ahead. A longer number cancels the operation
        // timeout, records step 4 as failed and shows an error message.
        if (number.length() <= 2) {
            sonNumber = number;
            connectDoor(targetMac);
        } else {
            BleUtil.cancelOperateTimeout(targetMac);
            BleUtil.recordStepDetail(targetMac, 4, false, "door data error(son num > 99)");
            notifyMessage("门禁数据错误，请联系物业", targetMac);
        }
    }

    /**
     * 进行连接
     *
     * @param actualMac
     */
    private void connectDoor(String actualMac) {
        log("air connect : " + actualMac);
        // Stops scanning before the connection is started.
        BleUtil.cancelScan();
        ConnectDoorManager.connectDevice(actualMac,true, bleType);
    }

    @Override
    public void init(Context context, String actualMac) {

    }

    private void log(String msg) {
        // Logging is disabled here.
    }

    @Override
    public void notifyMessage(String message, String actualMac) {
        super.notifyMessage(message, actualMac);
    }
}
