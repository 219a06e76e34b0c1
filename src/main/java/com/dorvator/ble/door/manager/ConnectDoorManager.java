/*
 * Drives one connection-based door-lock open attempt at a time through static state shared by all
 * callers. addDevice parses the advertised name into a DoorCount, builds the matching BaseDoor as
 * currentConnection and asks it to open. connectDevice either subscribes for notifications and
 * writes the open command, or writes the no-permission command. Lock replies are decrypted,
 * recorded and turned into success or failure. Failures go to DoorManager.notifyFailure, which
 * clears busy. reset() or notifyFailure must run before another device can be added.
 */
package com.dorvator.ble.door.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.clj.fastble.BleManager;
import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.utils.DoorNumberUtil;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.BleStatus;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.DoorCount;

public class ConnectDoorManager {
    private static final String logTag = "ConnectDoorManager";

    /**
     * Index order matters: parseDeviceType returns the matching index, and index 2 selects the
     * air-door handling and the shorter name layout.
     */
    public static final String[] doorNamePrefixes = new String[]{"GeLin", "GL.DC", "GDB"};

    public static BleDoorModel currentDevice;
    /**
     * Set once when the first successful reply arrives; afterwards write and subscribe errors for
     * this attempt are no longer reported.
     */
    public static boolean opened;
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    /**
     * Guards addDevice so a second call is ignored until reset() or notifyFailure clears it.
     */
    private static boolean busy;
    private static BaseDoor currentConnection;

    /**
     * The device is bound (currentConnection created) before the signal check, so a failure still
     * leaves currentConnection set. Example: an RSSI of -95 records the "device_too_far" step and
     * fails without opening.
     */
    public static void addDevice(BleDoorModel bleDoorModel) {
        if (busy) {
            return;
        }
        busy = true;
        currentDevice = bleDoorModel;
        log("ConnectDoorManager : addDevice : " + currentDevice.getDevice().getMac());
        bindDevice(currentDevice.getDevice().getMac(), currentDevice.getDevice().getName());
        if (currentDevice.getDevice().getRssi() < -90) {
            BleUtil.recordStepDetail(currentDevice.getDevice().getMac(), 0, false, "device_too_far");
            notifyFailure("设备距离远，请靠近重试", currentDevice.getDevice().getMac());
            return;
        }
        log("ConnectDoorManager : addDevice : 2");
        currentConnection.openDoor();
    }

    public static void reset() {
        opened = false;
        currentDevice = null;
        busy = false;
        currentConnection = null;
        BleUtil.disconnectAll();
    }

    /**
     * When openAfterConnect is true the flow is subscribe, then open request. Otherwise only the
     * init command is written and no reply listener is attached.
     */
    public static void connectDevice(final String deviceKey, final boolean openAfterConnect, final DoorCount doorType) {
        log("ConnectDoorManager : connectDevice : " + deviceKey);
        BleUtil.connect3(new BleUtil.BleListener() {
            @Override
            public void onError(final String message, int code, final String deviceKey) {
                if (currentConnection != null) {
                    currentConnection.notifyMessage(message, deviceKey);
                } else {
                    log("device lost : " + deviceKey);
                }
            }

            @Override
            public void onSuccess2(String deviceKey) {
                log("connect success : " + deviceKey);
                // 门锁
                if (openAfterConnect) {
                    requestOpen(deviceKey, doorType);
                } else {
                    sendInit(deviceKey);
                }
            }
        }, deviceKey);
    }

    /**
     * Selection order: any "GDB…" name becomes AirMuchDoorCallback whatever its count. A door
     * count of exactly 1 gives MuchDoor, and every other count, including 0 for an unparsable
     * name, gives SingleDoor.
     */
    private static void createConnection(String deviceKey, String deviceName, DoorCount result) {
        BaseDoor baseDoor;
        if (deviceName.startsWith(doorNamePrefixes[2])) {
            baseDoor = new AirMuchDoorCallback(deviceKey, deviceName);
        } else if (result.getDoorCount() == 1) {
            baseDoor = new MuchDoor(deviceKey);
        } else {
            baseDoor = new SingleDoor(deviceKey);
        }
        baseDoor.setBleType(result);
        currentConnection = baseDoor;
    }

    /**
     * Pads the password to a 16-byte boundary for the no-padding AES/ECB call using digits from a
     * doubled millisecond timestamp. With a 13-digit timestamp the doubled string has 26
     * characters, so a 5-character password takes substring(15), 11 characters, giving 16. A
     * length already a multiple of 16 gets no padding.
     */
    public static byte[] encryptPassword(String plainPassword, byte[] key) throws Exception {
        StringBuilder sb = new StringBuilder(plainPassword);
        if (plainPassword.length() % 16 > 0) {
            String stamp = String.valueOf(System.currentTimeMillis());
            sb.append((stamp + stamp).substring(plainPassword.length() % 16 + 10));
        }
        return AesCipher.encrypt(key, "AES/ECB/NoPadding", sb.toString().getBytes());
    }

    private static void sendInit(String deviceKey) {
        // Requires currentConnection to be set, since its command is read before writeMessage
        // checks for null.
        sendPlainMessage(deviceKey, currentConnection.getNoPermissionCommand(), false);
    }

    /**
     * Reads a single digit from a fixed position after the prefix. For "GDB2…" it takes index 3,
     * giving 2. For "GL.DC1…" it takes index 5, giving 1. A name with no known prefix keeps index
     * -1 and still reads position 5. A short name or non-digit yields a count of 0.
     */
    private static DoorCount parseDeviceType(String deviceName) {
        int index = -1;
        for (int i = 0; i < doorNamePrefixes.length; i++) {
            if (deviceName.startsWith(doorNamePrefixes[i])) {
                index = i;
                break;
            }
        }
        String suffix = "";
        if (index == 2) {
            if (deviceName.length() >= 4) {
                suffix = deviceName.substring(3, 4);
            }
        } else {
            if (deviceName.length() >= 6) {
                suffix = deviceName.substring(5, 6);
            }
        }
        int doorCount = 0;
        if (DoorNumberUtil.isNumeric(suffix)) {
            doorCount = Integer.parseInt(suffix);
        }
        return new DoorCount(index, doorCount);
    }

    /**
     * Returns the open count only when the current connection is a MuchDoor for the same MAC
     * (case-insensitive), otherwise 0.
     */
    public static int getSonCount(String macAddress) {
        if (currentConnection instanceof MuchDoor && currentConnection.macAddress.equalsIgnoreCase(macAddress)) {
            return currentConnection.getOpenCount();
        }
        return 0;
    }

    private static DoorCount bindDevice(String deviceKey, String deviceName) {
        DoorCount result = parseDeviceType(deviceName);
        createConnection(deviceKey, deviceName, result);
        return result;
    }

    public static boolean isConnectFailed() {
        // Assumes currentDevice is set; it is null before addDevice and after reset().
        return currentDevice.getStatus() == BleStatus.FAILED;
    }

    /**
     * Subscribes to the lock's notifications first; the open command is written only once the
     * subscription succeeds, so the reply cannot be missed.
     */
    private static void requestOpen(final String deviceKey, final DoorCount result) {
        // 通知权限
        if (currentConnection == null) {
            return;
        }
        BleUtil.subscribe(currentConnection.getServiceUuid(), currentConnection.getWriteUuid(), new BleUtil.BleListener() {
            @Override
            public void onError(final String message, int code, final String deviceKey) {
                // Retry rule: while reNotifyCount is 0, the first subscribe failure disconnects
                // and reconnects after 500 ms on the main looper, incrementing the count. A second
                // failure, or one after an error reply set the count to 1, is reported directly.
                if (!opened) {
                    // 发起通知权限失败间隔500ms后重新发起连接
                    if (currentDevice != null && currentDevice.getReNotifyCount() == 0) {
                        BleManager.getInstance().disconnect(currentDevice.getDevice());
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 第二次失败后直接提示失败信息
                                if (currentDevice != null && currentDevice.getReNotifyCount() == 0) {
                                    currentDevice.setReNotifyCount(currentDevice.getReNotifyCount() + 1);
                                    connectDevice(deviceKey, true, result);
                                } else if (currentConnection != null){
                                    currentConnection.notifyMessage(message, deviceKey);
                                }
                            }
                        }, 500);
                    } else if (currentConnection != null){
                        currentConnection.notifyMessage(message, deviceKey);
                    }
                }
            }

            @Override
            public void onData(byte[] responseBytes, String deviceKey) {
                if (currentConnection == null) {
                    return;
                }
                String message = currentConnection.decryptResponse(responseBytes);
                log("result msg : " + message);
                // 日期错误情况下没有必要发起重试
                if (TextUtils.isEmpty(message) || message.contains("DATEERROR") || message.contains("ERROR")) {
                    if (currentDevice != null) {
                        currentDevice.setReNotifyCount(1);
                    }
                }
                if (TextUtils.isEmpty(message)) {
                    BleUtil.recordStepDetail(deviceKey, 5, false, "notify_empty");
                    notifyFailure("开门结果为空", deviceKey);
                } else if (message.contains("DATEERROR")) {
                    BleUtil.recordStepDetail(deviceKey, 5, false, "notify_date_error");
                    notifyFailure("日期错误", deviceKey);
                } else if (message.contains("ERROR")) {
                    BleUtil.recordStepDetail(deviceKey, 5, false, "notify_error");
                    notifyFailure("开门失败", deviceKey);
                } else {
                    log("result isOpened : " + opened);
                    // Only the first successful reply is recorded and reported. The step counts as
                    // successful only if the text contains "OK". The device is disconnected on
                    // every non-error reply.
                    if (!opened) {
                        opened = true;
                        BleUtil.recordStepDetail(deviceKey, 5, message.contains("OK"), message.contains("OK") ? null : "result parse failed");
                        if (currentConnection != null) {
                            currentConnection.onOpenSuccess(deviceKey, BleUtil.getRecord(deviceKey));
                        }
                    }
                    BleUtil.disconnectDevice(deviceKey);
                }
            }

            @Override
            public void onSuccess2(String deviceKey) {
                sendOpenRequest(deviceKey);
            }
        }, deviceKey);
    }

    public static void updateSonNum(String deviceKey, int doorNum) {
        // Only multi-door connections with more than one door accept a sub-door number; other
        // cases are silently ignored.
        if (currentConnection instanceof MuchDoor) {
            if (currentConnection.getOpenCount() > 1) {
                ((MuchDoor)currentConnection).openWithSubNumber(deviceKey, String.valueOf(doorNum));
            }
        }
    }

    private static void sendOpenRequest(String deviceKey) {
        // The last argument turns encryption off for AirMuchDoorCallback connections and on for
        // the others.
        writeMessage(deviceKey, currentConnection.getOpenCommand(), true, !(currentConnection instanceof AirMuchDoorCallback));
    }

    /**
     * With an active device, this marks it FAILED and frees the manager for another addDevice.
     * With no device it only shows a toast.
     */
    public static void notifyFailure(String message, String deviceKey) {
        if (currentDevice != null) {
            currentDevice.setStatus(BleStatus.FAILED);
            busy = false;
            DoorManager.notifyFailure(message, deviceKey);
        } else {
            ToastProxy.showToast2(message);
        }
    }

    private static void log(String msg) {
        DoorManager.log(msg);
    }

    private static void sendPlainMessage(String deviceKey, byte[] writeMessage, boolean doCallback) {
        writeMessage(deviceKey, writeMessage, doCallback, true);
    }


    private static void writeMessage(final String deviceKey, final byte[] writeMessage, boolean doCallback, boolean encrypt) {
        // An empty key is reported through the connection, but a null message or a missing
        // connection returns without any report.
        if (writeMessage == null) {
            return;
        }
        if (currentConnection == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceKey)) {
            currentConnection.notifyMessage("deviceKey is Empty", "");
            return;
        }
        // Write errors are suppressed once the door has opened, so a late failure cannot override
        // a success.
        BleUtil.BleListener writeListener = new BleUtil.BleListener() {
            @Override
            public void onError(String message, int code, String deviceKey) {
                if (!opened && currentConnection != null) {
                    log("write onFailed " + code + " : " + deviceKey);
                    currentConnection.notifyMessage(message, deviceKey);
                }
            }

            @Override
            public void onSuccess2(String deviceKey) {
                log("write success : " + deviceKey);
            }
        };
        BleUtil.writeData(currentConnection.getServiceUuid(), currentConnection.getNotifyUuid(), writeMessage, writeListener, deviceKey, doCallback);
    }

}
