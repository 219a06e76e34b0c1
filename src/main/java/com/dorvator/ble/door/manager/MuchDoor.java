/*
 * Opens a door that has sub-doors. Type 1 records sub-door 1 and connects at once, while other
 * types pass the MAC and type to DoorManager.chooseDoor. The open command joins a two-digit
 * sub-door, two random digits and a yyMMdd date, then pads it and encrypts it with AES under the
 * shared key.
 */
package com.dorvator.ble.door.manager;

import android.content.Context;

import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.utils.Logger2;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.DoorLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 多门处理
 */
public class MuchDoor extends BaseDoor {

    /**
     * Set by openWithSubNumber and read by getOpenCommand, so it must be set before the command is
     * built; it holds at most two characters.
     */
    private String subNumber;

    private static final String TAG = "MuchDoorCallback";

    public MuchDoor(String macAddress) {
        super(macAddress);
    }

    @Override
    public void init(Context context, String mac) {

    }

    @Override
    public String getServiceUuid() {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getWriteUuid() {
        return "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyUuid() {
        return "0000fff2-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public byte[] getNoPermissionCommand() {
        return null;
    }


    private void sendOpenCommand(String mac) {
        BleUtil.cancelScan();
        ConnectDoorManager.connectDevice(mac, true, bleType);
    }

    // 不足8位的倍数时用当前时间戳的尾部补齐
    private byte[] encryptCommand(String str, byte[] pwd) throws Exception {
        StringBuilder pass = new StringBuilder(str);
        int len = str.length();
        if (len % 8 > 0) {
            String tail = String.valueOf(System.currentTimeMillis());
            pass.append(tail.substring(len % 8 + 5));
        }
        return AesCipher.encrypt(pwd, "AES/ECB/NoPadding", pass.toString().getBytes());
    }


    @Override
    public void doOpen(String mac) {
        DoorManager.log(TAG + " : doOpen ");
        if (bleType.getType() == 1) {
            openWithSubNumber(mac, "1");
        } else {
            DoorManager.log(TAG + " : doOpen " + mac);
            DoorManager.chooseDoor(mac, bleType.getType());
        }
    }

    @Override
    public byte[] getOpenCommand() {
        byte[] result = null;
        try {
            // 指令: AT+MJ + 两位子门号 + 两位随机数 + 日期(yyMMdd)
            String command = "AT+MJ%1$s" + (new Random()).nextInt(10) +
                    (new Random()).nextInt(10) + "%2$s";
            // A one-digit sub-door gets a leading 0, so "3" becomes "03"; openWithSubNumber caps
            // it at two characters.
            String subNum = subNumber.length() == 1 ? ("0" + subNumber) : subNumber;
            SimpleDateFormat df = new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE);
            // The result has 5 + 2 + 2 + 6 = 15 characters, for example AT+MJ03 followed by two
            // random digits and six date digits.
            command = String.format(command, subNum, df.format(new Date(System.currentTimeMillis())));
            result = encryptCommand(command, BleUtil.AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onOpenSuccess(String mac, DoorLog doorLog) {
        Logger2.debug(TAG, "much onSuccess");
        super.onOpenSuccess(mac, doorLog);
    }

    @Override
    public String decryptResponse(byte[] result) {
        String response = null;
        try {
            byte[] pass = AesCipher.decrypt(BleUtil.AES_KEY, result);
            response = new String(pass, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public void notifyMessage(String s, String mac) {
        super.notifyMessage(s, mac);
    }


    public void openWithSubNumber(String mac, String subNum) {
        // A sub-door longer than two characters ends the attempt without connecting. The operation
        // timeout is cancelled, step 4 is recorded as failed and a failure message is sent through
        // notifyMessage.
        if (subNum.length() > 2) {
            BleUtil.cancelOperateTimeout(mac);
            BleUtil.recordStepDetail(mac, 4, false, "door data error(son num > 99)");
            notifyMessage("\u95e8\u7981\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7269\u4e1a", mac);
            return;
        }
        subNumber = subNum;
        sendOpenCommand(mac);
    }
}
