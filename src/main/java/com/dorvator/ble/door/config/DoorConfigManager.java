/*
 * Configures door devices by BLE advertising and reads their settings over a GATT connection. A
 * singleton holds the target MAC and a pending flag, which configure, setTime and setIntensity all
 * share: each one broadcasts an encrypted command prefixed "GDBC", makes sure a scan for "GDBR"
 * names runs, and arms a 5-second timeout. Scan results pass through handleDevice, which sends a
 * matching reply to parseConfigResult and any other device to the listener's onDevice. readConfig
 * instead connects, subscribes to notifications, writes a version query and hands the notified
 * text to the callback.
 */
package com.dorvator.ble.door.config;

import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.utils.Logger2;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.manager.DoorManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class DoorConfigManager {
    public static final String TAG = "DoorConfig";
    /**
     * Created lazily on the first getInstance call. The fields below are shared by every caller.
     */
    private static DoorConfigManager instance;
    /**
     * Created with the constructing thread's looper, so timeoutTask runs on that thread.
     */
    private Handler handler = new Handler();
    private ConfigListener listener;
    private BleUtil.BleListener scanListener;
    /**
     * True while a command waits for its reply. When a scan finishes while it is set, the scan
     * restarts instead of reporting that no device was found.
     */
    private boolean pending;
    /**
     * MAC of the device being configured. A non-empty value lets "GDBR" names be parsed as replies
     * and lets the timeout report failure. It is cleared after a reply or a timeout.
     */
    private String mac;
    /**
     * Runs 5 s after a command is broadcast if no matching reply cancelled it. It clears pending,
     * reports failure only while a target MAC is still set, forgets the MAC and stops advertising.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            pending = false;
            if (listener != null && !TextUtils.isEmpty(mac)) {
                listener.onFailed();
            }
            mac = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BleUtil.stopAdvertising();
            }
        }
    };

    private DoorConfigManager() {
    }

    /**
     * Needs DoorManager's application to be set. If it is not, init logs an error and skips
     * scanning.
     */
    private Application getApplication() {
        return DoorManager.application;
    }

    public static DoorConfigManager getInstance() {
        if (instance == null) {
            instance = new DoorConfigManager();
        }
        return instance;
    }

    /**
     * 找到蓝牙设备时，判定蓝牙类型，相应的各自处理
     *
     * @param model
     */
    private void handleDevice(BleDoorModel model) {
        if (listener != null) {
            // A "GDBR" name counts as a reply only while a target MAC is set. Otherwise the device
            // goes to onDevice, and the flag is true for any name starting with "GDB", which also
            // covers "GDBR".
            if (model.getDevice().getName().startsWith("GDBR") &&
                    !TextUtils.isEmpty(mac)) {
                parseConfigResult(model, mac);
            } else {
                listener.onDevice(model.getDevice().getName().startsWith("GDB"), model);
            }
        }
    }

    /**
     * 解析设置的不同结果
     *
     * @param resultDevice
     * @param operateMac
     */
    private void parseConfigResult(BleDoorModel resultDevice, String operateMac) {
        Logger2.debug(TAG, "parseConfigResult : " + resultDevice.getDevice().getDevice().getName());
        String broadcast = resultDevice.getDevice().getName();
        // Replies from other devices are ignored and leave the pending flag and the timeout
        // untouched.
        if (broadcast.startsWith("GDBR") &&
                resultDevice.getDevice().getMac().equals(operateMac)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BleUtil.stopAdvertising();
            }
            // The timeout is cancelled before the listener is notified, so the listener never
            // receives both a result and a timeout failure.
            handler.removeCallbacks(timeoutTask);
            pending = false;
            // The text after the four-character prefix is decrypted. Only an 8-character plaintext
            // is parsed; anything else reports failure.
            String result = AesCipher.decrypt(broadcast.substring(4));
            if (TextUtils.isEmpty(result) || result.length() != 8) {
                //数据错误
                if (listener != null) {
                    listener.onFailed();
                }
            } else {
                if (result.startsWith("CFR")) {
                    // Characters 5 and 6 of the 8-character plaintext carry the two values. For
                    // example, a plaintext shaped "CFR??ab?" yields onResult("a", "b").
                    String config = result.substring(5, 7);
                    // 返回亮度和时间两个字符
                    if (listener != null) {
                        listener.onResult(config.substring(0, 1), config.substring(1));
                    }
                } else if (result.startsWith("CFS")) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // 检测设置失败
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }
            // Clearing the MAC makes later "GDBR" names go to onDevice instead of being parsed
            // again.
            mac = null;
        }
    }

    /**
     * Short 10-second scan filtered to "GDBR" names. It reuses the listener built in init, so init
     * must have run first.
     */
    private void startScan() {
        BleUtil.scanWithTimeout(getApplication(),
                scanListener,
                true, true, 10000L, "GDBR");
    }

    /**
     * Second step of readConfig. It enables notifications on the service, and once that succeeds
     * it writes the version query. The first notified packet ends the exchange.
     */
    private void subscribe(String deviceKey, final DataCallback callback) {
        BleUtil.subscribe("8653000a-43e6-47b7-9cb0-5fc21d4ae340",
                "8653000b-43e6-47b7-9cb0-5fc21d4ae340", new BleUtil.BleListener() {
                    @Override
                    public void onError(String message, int errorCode, String deviceKey) {
                        super.onError(message, errorCode, deviceKey);
                        // Disconnects on failure so the device is not left connected after the
                        // callback reports it.
                        BleUtil.disconnectDevice(deviceKey);
                        if (callback != null) {
                            callback.onFailed("订阅失败");
                        }
                    }

                    @Override
                    public void onSuccess2(String deviceKey) {
                        queryVersion(deviceKey, callback);
                    }

                    @Override
                    public void onData(byte[] data, String deviceKey) {
                        super.onData(data, deviceKey);
                        //获取到数据后，断开连接，回调结果
                        BleUtil.disconnectDevice(deviceKey);
                        if (callback != null) {
                            try {
                                // The payload is decoded as UTF-8 text before being handed to the
                                // callback.
                                callback.onData(new String(data, "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                callback.onFailed("解析失败");
                            }
                        }
                    }
                }, deviceKey);
    }

    /**
     * Writes the query to another characteristic of the same service. The answer arrives through
     * the notification set up in subscribe, not through this listener.
     */
    private void queryVersion(String deviceKey, final DataCallback callback) {
        // 写入查询版本的指令
        BleUtil.writeData("8653000a-43e6-47b7-9cb0-5fc21d4ae340",
                "8653000c-43e6-47b7-9cb0-5fc21d4ae340",
                "AT+VERSION".getBytes(),
                new BleUtil.BleListener() {
                    @Override
                    public void onError(String message, int errorCode, String deviceKey) {
                        super.onError(message, errorCode, deviceKey);
                        BleUtil.disconnectDevice(deviceKey);
                        if (callback != null) {
                            callback.onFailed("写入失败");
                        }
                    }

                    // Nothing to do when the write succeeds, because the result comes through
                    // subscribe's onData.
                    @Override
                    public void onSuccess2(String deviceKey) {

                    }
                }, deviceKey, false);
    }

    /**
     * 初始化，设置监听，并根据蓝牙权限开启扫描
     *
     * @param removeListener
     */
    public void init(BleUtil.RemoveListener removeListener) {
        // 设置移除的listener监听
        BleUtil.setRemoveListener(removeListener);
        // Without an application context no scan starts, but the remove listener has already been
        // registered.
        if (getApplication() == null) {
            Logger2.error(TAG, "DoorManager is not init!");
        } else if (!BleUtil.isScanning()){
            // The listener is built once and reused by later init calls and by startScan and
            // configure.
            if (scanListener == null) {
                scanListener = new BleUtil.BleListener() {
                    @Override
                    public void onSuccess2(String deviceKey) {

                    }

                    @Override
                    public void onDeviceFound(BleDoorModel model) {
                        super.onDeviceFound(model);
                        handleDevice(model);
                    }

                    @Override
                    public void onScanFinished2(List<BleDevice> scanResultList) {
                        super.onScanFinished2(scanResultList);
                        // While a command waits for its reply, a finished scan restarts as the
                        // short "GDBR" scan. Otherwise the listener is told that nothing was
                        // found.
                        if (pending) {
                            startScan();
                        } else if (listener != null) {
                            listener.onNoDevice();
                        }
                    }

                    @Override
                    public void onScanning2(BleDoorModel model) {
                        super.onScanning2(model);
                        handleDevice(model);
                    }

                };
            }
            // 开启扫描，其目的是能够找到要配置的门禁名称，当符合规则时走上面逻辑，根据不同的前缀执行不同的操作
            BleUtil.scanWithTimeout(getApplication(), scanListener,
                    true, true, 30000L,
                    "GeLin", "GL.DC", "GDB");
        }
    }

    /**
     * Broadcasts "GDBC" followed by the encrypted text of the last six MAC hex digits plus "RC",
     * using the display name after its first four characters as the key. Below API 21 nothing
     * happens.
     */
    public void configure(String targetMac, String displayName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mac = targetMac;
            // displayName must have at least four characters, or substring(4) throws.
            String openKey = displayName.substring(4);
            // Stripping colons turns a 17-character MAC into 12 hex digits, and substring(6) keeps
            // the last six. For example, 11:22:33:44:55:66 becomes 445566.
            String macLast = mac.replace(":", "").substring(6);
            // Passes scanListener, so init should have run before this call.
            if (!BleUtil.isScanning()) {
                BleUtil.scanWithTimeout(getApplication(),
                        scanListener,
                        true, true, 30000L, "GDBR");
            }
            // 开启设置
            BleUtil.startAdvertising2("GDBC" + AesCipher.encrypt(macLast + "RC", openKey));
            pending = true;
            // Removing the timeout before posting it again restarts the 5-second window, so a
            // repeated command gets a full wait of its own.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 5000L);
        }
    }

    /**
     * 读取门禁配置，首先根据DeviceKey连接蓝牙，设置监听本来和监听结果获取返回值
     *
     * @param deviceKey 连接的唯一标示
     * @param dataCallback    数据回调监听
     */
    public void readConfig(String deviceKey, final DataCallback dataCallback) {
        // 通过BLE连接
        BleUtil.connect3(new BleUtil.BleListener() {
            @Override
            public void onError(String message, int errorCode, String deviceKey) {
                super.onError(message, errorCode, deviceKey);
                if (dataCallback != null) {
                    dataCallback.onFailed(message);
                }
            }

            @Override
            public void onSuccess2(String deviceKey) {
                subscribe(deviceKey, dataCallback);
            }
        }, deviceKey);
    }

    public DoorConfigManager setListener(ConfigListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Follows the same flow as configure, but the command is the MAC tail plus "T" and one digit.
     * Time is clamped to 1..9, so it always fits in one digit: 12 becomes 9 and 0 becomes 1.
     */
    public void setTime(int time, String targetMac, String displayName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mac = targetMac;
            if (time < 1)
                time = 1;
            else if (time > 9)
                time = 9;
            String openKey = displayName.substring(4);
            String macLast = targetMac.replace(":", "").substring(6);
            if (!BleUtil.isScanning()) {
                startScan();
            }
            BleUtil.startAdvertising2("GDBC" + AesCipher.encrypt(
                    macLast + "T" + time, openKey));
            pending = true;
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 5000L);
        }
    }

    /**
     * Like setTime with "S" in place of "T". Intensity is clamped to 1..9, so -3 becomes 1 and 15
     * becomes 9.
     */
    public void setIntensity(int intensity, String targetMac, String displayName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mac = targetMac;
            if (intensity < 1)
                intensity = 1;
            else if (intensity > 9)
                intensity = 9;
            String openKey = displayName.substring(4);
            String macLast = targetMac.replace(":", "").substring(6);
            if (!BleUtil.isScanning()) {
                startScan();
            }
            BleUtil.startAdvertising2("GDBC" + AesCipher.encrypt(
                    macLast + "S" + intensity, openKey));
            pending = true;
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 5000L);
        }
    }

    /**
     * 门禁广播相关回调
     *
     */
    public interface ConfigListener {
        void onNoDevice();

        /**
         * Receives the two single-character values from a "CFR" reply, in order.
         */
        void onResult(String... value);

        /**
         * Called on a timeout while a MAC is set, on a reply that fails to decrypt or is not 8
         * characters long, or on an unknown reply prefix.
         */
        void onFailed();

        void onSuccess();

        /**
         * Gets each scanned device that is not handled as a reply. The flag is true when the
         * device name starts with "GDB".
         */
        void onDevice(boolean unBonded, BleDoorModel device);
    }

    /**
     * 订阅门禁notify信息的结果回调
     *
     */
    public interface DataCallback {
        /**
         * Receives the first notification as UTF-8 text, after disconnecting the device has
         * already been requested.
         */
        void onData(String data);

        /**
         * Receives a fixed text for subscribe, write or decode failures, or the connection's own
         * error message.
         */
        void onFailed(String message);
    }
}
