/*
 * Opens a single door by connecting straight to its MAC, and it writes to and listens on the same
 * characteristic. The open and no-permission commands are fixed strings, padded with clock digits
 * to a multiple of 8 characters and encrypted with AES under the shared key. Responses are
 * decrypted with that same key.
 */
package com.dorvator.ble.door.manager;

import android.content.Context;

import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.utils.Logger2;
import com.dorvator.ble.door.BleUtil;

/**
 * 单门处理
 */
public class SingleDoor extends BaseDoor {

    public SingleDoor(String macAddress) {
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
        return "0000fff6-0000-1000-8000-00805f9b34fb";
    }

    @Override
    public String getNotifyUuid() {
        return "0000fff6-0000-1000-8000-00805f9b34fb";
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
        Logger2.debug("SingleDoorCallback", "doOpen : " + mac);
        // There is no sub-door selection step here; the connection starts at once with the stored
        // type.
        ConnectDoorManager.connectDevice(mac, true, bleType);
    }

    @Override
    public byte[] getNoPermissionCommand() {
        byte[] result = null;
        try {
            result = encryptCommand("AT+NOPERMIS", BleUtil.AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public byte[] getOpenCommand() {
        byte[] result = null;
        try {
            result = encryptCommand("AT+OPENLOCK", BleUtil.AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String decryptResponse(byte[] result) {
        String response = null;
        try {
            // Any decryption or decoding error is printed and null is returned, so callers must
            // handle a null response.
            byte[] pass = AesCipher.decrypt(BleUtil.AES_KEY, result);
            response = new String(pass, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

}
