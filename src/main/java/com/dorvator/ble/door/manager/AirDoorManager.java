/*
 * Opens doors by BLE advertising. A scanned device becomes bestModel, chooseFloor reads a floor
 * count from the fourth character of its name, and startAdvertising broadcasts an encrypted open
 * command, makes sure a "GDBR" scan runs and arms a 5-second timeout. The static state tracks
 * progress: while it is STATE_DOING, scanned "GDBR" names of length 20 go to onTestResult, which
 * checks the decrypted reply against the device MAC and reports success or failure to DoorManager.
 * Failures hand bestModel to ConnectDoorManager, and below API 21 every device goes there
 * directly. Only STATE_INIT starts floor selection, so reset must run before a new attempt.
 */
package com.dorvator.ble.door.manager;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.utils.DoorNumberUtil;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.BleStatus;
import com.dorvator.ble.door.BleUtil;

public class AirDoorManager {
    public static long delayMillis = 500L;

    private static final int STATE_INIT = 0;
    private static final int STATE_DOING = 2;
    /**
     * 开门成功
     */
    private static final int STATE_OPENED = 3;
    private static final int STATE_FAILED = 4;

    public static Handler handler = new Handler();
    private int retryCount = 1;
    /**
     * Progress of the current attempt, as one of the STATE_ constants. It is static, so every
     * caller shares it.
     */
    private static int state; //测试状态
    private static final String TAG = "AirDoorManager";
    /**
     * Set by chooseFloor to the floor count when that count is above 1, and to 0 otherwise.
     * getFloorOf returns it.
     */
    private static int floor;//楼层
    /**
     * Holds the most recent device that addDevice accepted outside STATE_DOING.
     */
    public static BleDoorModel bestModel;//解析的信号最好的
    /**
     * Runs 5 s after an open broadcast unless a matching reply cancelled it. It records step 6 as
     * a timeout, fails over through failWithMessage and stops advertising.
     */
    public static Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (bestModel != null) {
                BleUtil.recordStepDetail(bestModel.getDevice().getMac(), 6, false, "wait_timeout");
                failWithMessage("回调超时", bestModel.getDevice().getMac(),
                        "Advertising timeOut : " + bestModel.getDevice().getMac());
            } else {
                log("AirDoorManager : bestModel is null");
                failWithMessage("回调超时",null,
                        "Advertising timeOut : " + bestModel);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BleUtil.stopAdvertising();
            }
        }
    };



    public static void addDevice(BleDoorModel model) {

        log("AirDoorManager : addDevice");

        // Below API 21 advertising is unavailable, so the attempt is marked failed and the device
        // goes to the connection-based manager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setFailed();
            ConnectDoorManager.addDevice(model);
        } else {
            if (state == STATE_DOING) {
                // While an attempt is in progress, only names that start with "GDBR" and are
                // exactly 20 characters long are treated as replies. Every other device is
                // ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        model.getDevice().getName().startsWith("GDBR")
                        && model.getDevice().getName().length() == 20) {
                    log("AirDoorManager : addDevice result");
                    onTestResult(model);
                }
                log("AirDoorManager : addDevice STATE_DOING");
            } else {
                // An RSSI below -90 counts as too far away. failWithLog then acts on the
                // previously stored bestModel, or shows a toast when there is none.
                if (model.getDevice().getRssi() < -90) {
                    BleUtil.recordStepDetail(model.getDevice().getMac(), 0, false, "device_too_far");
                    failWithLog("设备距离远，请靠近重试", model.getDevice().getMac(), "device_too_far", false);
                } else {
                    bestModel = model;
                    // Only a device arriving in STATE_INIT starts selection. In other states it
                    // just replaces bestModel.
                    if (state == STATE_INIT) {
                        log("AirDoorManager : addDevice air startChoose");
                        chooseFloor();
                    } else {
                        log("AirDoorManager : addDevice ! STATE_INIT");
                    }
                }
            }
        }
    }

    public static boolean isDoing() {
        return state == STATE_DOING;
    }

    /**
     * Returns to STATE_INIT, forgets bestModel, cancels the timeout and stops advertising,
     * ignoring any exception thrown while stopping.
     */
    public static void reset() {
        state = STATE_INIT;
        bestModel = null;
        handler.removeCallbacks(timeoutTask);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                BleUtil.stopAdvertising();
            }catch (Exception e) {
            }
        }
    }

    /**
     * 蓝牙广播开门
     *  @param mac   目标设备mac地址的后六位
     * @param openKey 秘钥
     * @param floor
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void startAdvertising(String mac, String openKey, int floor) {
        // The text before encryption is the six MAC digits, then "O", then the floor. For example,
        // 445566 and floor 2 give 445566O2, which is encrypted with the key taken from the device
        // name.
        log("AirDoorManager : startAdvertising : " + mac);
        BleUtil.startAdvertising2("GDBO" +
                AesCipher.encrypt(mac + "O" + floor, openKey));
        log("AirDoorManager : startAdvertising isScanning : " + BleUtil.isScanning());
        if (!BleUtil.isScanning()) {
            log("AirDoorManager : searchAirResult : " + mac);
            DoorManager.startGdbrScan();
        }
        // Arms the reply window. A matching reply in onTestResult, or reset, cancels it.
        handler.postDelayed(timeoutTask, 5000L);
    }

    private static BleDoorModel getBestModel() {
        return bestModel;
    }

    /**
     * Returns the stored floor value only when hitMac is the current bestModel's MAC, and 0
     * otherwise.
     */
    public static int getFloorOf(String hitMac) {
        int floor = 0;
        if (bestModel != null && bestModel.getDevice().getMac().equals(hitMac)) {
            floor = AirDoorManager.floor;
        }
        return floor;
    }

    /**
     * 按选择的门号广播开门
     *
     * @param doorMac
     * @param sonNum
     */
    public static void openFloor(String doorMac, int sonNum) {
        // Called after a door number has been chosen. It needs bestModel to still be set, takes
        // the key from bestModel's name after its first four characters, and takes the MAC tail
        // from doorMac.
        String openKey = bestModel.getDevice().getName().substring(4);
        String macLast = doorMac.replace(":", "").substring(6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startAdvertising(macLast, openKey, sonNum);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void onTestResult(BleDoorModel model) {
        // Replies arriving after success or failure are ignored.
        if (state != STATE_DOING) {
            return;
        }
        log("AirDoorManager : testDoor : onResult");
        String broadcast = model.getDevice().getName();
        String mac = model.getDevice().getMac();
        String result = AesCipher.decrypt(broadcast.substring(4));
        // A reply must decrypt to exactly 8 characters, or it is dropped and the timeout stays
        // armed. Its last three characters must also equal the last three hex digits of the MAC
        // without colons, and it must start with "OD". For example, a MAC ending in :EE:FF must
        // give "EFF".
        if (TextUtils.isEmpty(result) || result.length() != 8) {
            //数据错误，不处理异常 todo
        } else if (!result.substring(5).equals(mac.replace(":", "")
                .substring(9)) ||
                !result.substring(0, 2).equals("OD")) {
            //数据不匹配
        } else {
            // Setting STATE_OPENED before notifying stops a repeated reply from being handled
            // again.
            state = STATE_OPENED;
            log("AirDoorManager : onResult : " + model.getDevice().getMac());
            handler.removeCallbacks(timeoutTask);
            BleUtil.stopAdvertising();
            // The third character decides the outcome: "S" means the door opened, and anything
            // else is a reported failure.
            if (result.substring(2, 3).equals("S")) {
                BleUtil.recordStep(bestModel.getDevice().getMac(), 6, true);
                DoorManager.onOpenDoorSucceeded(mac);
                log("AirDoorManager : testDoor : opened");
            } else {
                BleUtil.recordStepDetail(bestModel.getDevice().getMac(), 6, false, "result_failed");
                failWithMessage("开门失败", mac, "result_failed");
            }
        }
    }

    /**
     * Reads the fourth character of the device name as the floor count when it is a digit, and
     * otherwise uses 1. One floor advertises floor 1 at once, and a name whose fourth character is
     * 3 opens a chooser for 3. A count of 0 does neither and leaves the state at DOING until
     * reset.
     */
    public static void chooseFloor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bestModel != null) {
                state = AirDoorManager.STATE_DOING;
                String displayName = bestModel.getDevice().getName();
                String mac = bestModel.getDevice().getMac();
                int floorCount = 1;
                if (DoorNumberUtil.isNumeric(displayName.substring(3, 4)))
                    floorCount = Integer.parseInt(displayName.substring(3, 4));
                floor = floorCount > 1 ? floorCount : 0;
                String openKey = bestModel.getDevice().getName().substring(4);
                String macLast = mac.replace(":", "").substring(6);
                if (floorCount == 1) {
                    startAdvertising(macLast, openKey, 1);
                } else if (floorCount > 1) {
                    showFloorsDialog(mac, floorCount);
                }
            }
        }
    }

    private static void setFailed(){
        log("AirDoorManager : setFailed");
        state = STATE_FAILED;
    }

    /**
     * Uses the same text both as the user message and as the logged operation.
     */
    public static void failSimple(String des, String actualMac) {
        failWithMessage(des, actualMac, des);
    }

    public static void failWithMessage(String text, String actualMac, String operate) {
        failWithLog(text, actualMac, operate, true);
    }

    /**
     * Marks the attempt failed and hands bestModel to ConnectDoorManager so a connection can be
     * tried. When connectNormal is false, it also marks the model FAILED and passes the message to
     * DoorManager. Without a bestModel, the text is only shown as a toast.
     */
    public static void failWithLog(String text, String actualMac, String operate, boolean connectNormal) {
        log("AirDoorManager : " + (TextUtils.isEmpty(operate) ? "air ad failed" : operate));
        setFailed();
        if (bestModel != null) {
            ConnectDoorManager.addDevice(bestModel);
            if (!connectNormal) {
                bestModel.setStatus(BleStatus.FAILED);
                DoorManager.notifyFailure(text,actualMac);
            }
        } else {
            ToastProxy.showToast2(text);
        }
    }

    /**
     * 多楼层选择
     *
     * @param mac
     * @param count
     */
    private static void showFloorsDialog(String mac, int count) {
        // The chosen number comes back to the caller through DoorManager's chooser.
        DoorManager.log("AirDoorManager : showFloorsDialog");
        DoorManager.chooseDoor(mac, count);
    }

    private static void log(String message) {
        DoorManager.log(message);
    }
}
