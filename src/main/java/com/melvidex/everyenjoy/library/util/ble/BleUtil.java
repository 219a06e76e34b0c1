/*
 * Runs a Bluetooth LE door workflow on top of the BleManager singleton. A name-filtered scan fills
 * connectedDevices, keyed by MAC. Callers then run connect, startNotify and write for each device,
 * and every step reports back through a BleListener. All state is static and shared: reset (called
 * by initAndSearch) clears timers, flags and step logs, and destroy sets destroyed so that late
 * callbacks disconnect everything instead of reporting. Failures go through notifyFailed and
 * showFailed, which stop the MAC's 8000 ms operation timer and tell the listener only in the
 * narrow cases described there. When a prompting search finds nothing, the adapter is turned off
 * and on once and the scan is repeated.
 */
package com.melvidex.everyenjoy.library.util.ble;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.util.ByteUtils;
import com.melvidex.everyenjoy.library.util.CipherUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.dorvator.ble.door.BleDoorModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleUtil {

    private static final String TAG = "BleUtil";

    /**
     * True only between startEnableTimeout and either its timer firing or cancelEnableTimeout;
     * while it is false the state receiver ignores ON and OFF broadcasts.
     */
    private static boolean enabling;
    /**
     * Set by initAndSearch and cleared by destroy; ensureBluetoothEnabled registers its receiver
     * on it, and without it only the timeout can answer.
     */
    private static Activity activity;
    private static BluetoothMonitorReceiver stateReceiver;
    /**
     * The activity the current receiver was registered on, kept separately so unregistering uses
     * the same context even after activity changes.
     */
    private static Activity receiverActivity;
    private static Handler enableHandler;
    private static Runnable enableTimeoutTask;

    /**
     * Once true, showFailed stops passing failures to the listener and onConnectFail skips its
     * single-device cleanup; reset sets it back to false.
     */
    public static boolean operationSuccess;


    /**
     * Handed to the scan rule, so each scan ends after 5000 ms and onScanFinished runs with
     * whatever was collected.
     */
    private static final long SCAN_TIMEOUT_MS = 5000;
    /**
     * 操作超时时间
     */
    private static final int OPERATE_TIMEOUT_MS = 8000;
    /**
     * Preference key for the time a connect attempt started; connect writes it, clearStartTime
     * removes it and getConnectElapsed reads it.
     */
    public static final String START_TIME_KEY = "key.ble.start";

    private static boolean connectStopped;
    /**
     * Set by destroy and cleared by reset; scan, connect, notify and write callbacks check it and
     * call disconnectAll instead of reporting once it is set.
     */
    private static boolean destroyed;

    /**
     * Counts scans for the current search: 0 means the next empty result may trigger one adapter
     * restart, and scanIfEnabled adds 1 so the retry can't repeat.
     */
    public static int searchTimes;

    /**
     * Handler and map are created on the first reset, so startOperateTimer and stopOperateTimer
     * need reset to have run; the map holds at most one pending timeout per MAC.
     */
    private static Handler handler;
    private static Map<String, OperateTimeoutTask> timeoutTasks;

    /**
     * Key passed to CipherUtil.decrypt for every notification payload in startNotify.
     */
    public static final byte[] cipherKey = "YOUR_CIPHER_KEY_".getBytes();


    //失败code
    public static int NO_DEVICE_CODE = 0;
    /**
     * These codes are passed as errorCode to BleListener.onFailed; the operation timeout uses -1
     * instead of any of them.
     */
    public static int CONNECT_FAIL_CODE = 1;
    public static int NOTIFY_FAIL_CODE = 2;
    public static int WRITE_FAIL_CODE = 3;
    public static int DISCONNECT_CODE = 4;
    public static int ERROR_CODE_5 = 5;
    public static int ERROR_CODE_6 = 6;
    public static int ERROR_CODE_7 = 7;
    public static int ERROR_CODE_8 = 8;

    /**
     * Posted for 8000 ms by startOperateTimer for one MAC; if it is not removed first, the
     * operation is reported as failed.
     */
    public static class OperateTimeoutTask implements Runnable {
        public BleListener listener;
        public String mac;

        public void setListener(BleListener listener) {
            this.listener = listener;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        @Override
        public void run() {
            // After destroy the timeout is dropped silently, so nothing reaches a listener of a
            // torn-down screen.
            if (destroyed) {
                return;
            }
            LogUtils.logInfo(TAG, "handler running");
            //操作超时
            BleUtil.recordLog(mac, 2, false, "operate_timeout");
            notifyFailed("操作超时", listener, -1, mac);
        }
    }

    /**
     * Single place where a failure reaches the listener; callers check for null and the reporting
     * rules beforehand.
     */
    private static void callFailed(BleListener listener, String failedMessage, final int errorCode, final String mac) {
        listener.onFailed(failedMessage, errorCode, mac);
    }

    private static int RETRY_DELAY_MS = 1500;

    /**
     * Indexed by the step number given to recordLog, so valid steps are 0 to 5 (0 find, 2 connect,
     * 3 notify, 4 write); any other step throws ArrayIndexOutOfBoundsException.
     */
    public static String[] OPERATION_NAMES = new String[]{"find", "check_auth", "connect", "notify", "write", "notify_result"};

    /**
     * Devices found by the current search, keyed by MAC and capped at the max given to the search;
     * connect, startNotify and write do nothing for a MAC missing here.
     */
    public static final Map<String, BleDoorModel> connectedDevices = new HashMap<>();

    //记录连接连接失败次数
    public static int connectFailCount;

    private static String[] nameFilter;


    /**
     * One record per MAC; each call to recordLog replaces the record but carries its history
     * forward.
     */
    private static Map<String, BleOperationRecord> operationLogs = new HashMap<>();

    /**
     * Same as recordLog with no error text, used for successful steps.
     */
    public static void logStep(String mac, int step, boolean isSuccess) {
        recordLog(mac, step, isSuccess, null);
    }

    /**
     * Builds a fresh record for the step and keeps the previous record's trail in finishTime, so
     * the history grows as comma-separated pairs of time and step. For example, steps 0 then 2
     * give "{t0,0},{t2,2}". An empty or null MAC records nothing.
     */
    public static void recordLog(String mac, int step, boolean isSuccess, String error) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.logInfo("putLog : mac is empty");
            return;
        }
        LogUtils.logInfo("putLog : mac is " + mac);
        LogUtils.logInfo("putLog : step is " + step);
        LogUtils.logInfo("putLog : des is " + error);
        LogUtils.logInfo("putLog : isSuccess " + isSuccess);
        BleOperationRecord operationRecord = new BleOperationRecord();
        operationRecord.step = step;
        operationRecord.operation = OPERATION_NAMES[step];
        operationRecord.isSuccess = isSuccess;
        operationRecord.des = error;
        if (operationLogs.containsKey(mac)) {
            BleOperationRecord previousRecord = operationLogs.get(mac);
            // Only an existing record has its trail and connect time carried over; the first
            // record of a MAC starts a new trail and sets no connect time, even for step 2.
            operationRecord.finishTime = previousRecord.finishTime + ",{" + System.currentTimeMillis() + "," + step + "}";
            // Steps after connect keep the time the connect step was logged, and a new step-2
            // entry resets it to now; steps 0 and 1 leave connectedTime unset.
            if (step > 2) {
                operationRecord.connectedTime = previousRecord.connectedTime;
            } else if (step == 2) {
                operationRecord.connectedTime = System.currentTimeMillis();
            }
        } else {
            operationRecord.finishTime = "{" + System.currentTimeMillis() + "," + step + "}";
        }
        operationLogs.put(mac, operationRecord);
    }


    /**
     * Only onSuccess must be implemented; the other callbacks default to doing nothing, so a
     * listener handles only the events it overrides.
     */
    public abstract static class BleListener {
        public abstract void onSuccess(String mac);

        public void onNotify(String result, String mac) {
        }

        public void onFailed(String failedMessage, int errorCode, String mac) {
        }

        public void onScanFinish(List<BleDevice> devices) {
        }

        public void onSearchSuccess(String mac, String deviceName) {
        }

        public void onChange(BleDevice device) {
        }

        public void onRead(String message, String mac) {
        }
    }

    private static void removeAllCallbacks() {
        BleManager.getInstance().removeAllCallback();
    }

    /**
     * Turns the adapter off and waits for the state broadcasts to turn it back on. The result
     * arrives through callback: onSuccess once the adapter reports on, onFailed when enable() is
     * refused or the 8000 ms timer runs out. The receiver is rebuilt on each call, so its
     * handlers use the listener and callback of the latest call.
     * Without a stored activity, only the timer can answer, so the result is always onFailed after
     * 8000 ms.
     */
    public static void ensureBluetoothEnabled(final BleListener listener, final int max, final String failedMessage, final int errorCode, final ResultCallback callback) {
        // Drops the receiver from any earlier call first, so only one state receiver is registered
        // and its handlers use this call's listener and callback.
        if (activity != null && stateReceiver != null) {
            receiverActivity.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
        // After the block above stateReceiver is always null here, so the receiver is built
        // whenever an activity is stored.
        if (activity != null && stateReceiver == null) {
            stateReceiver = new BluetoothMonitorReceiver(new BluetoothMonitorReceiver.StateListener() {
                @Override
                public void onOpened() {
                    if (!enabling) {
                        //enableBluetooth执行超时只会把enabling置false，但receiver仍然有效。
                        return;
                    }
                    cancelEnableTimeout();
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onClosed() {
                    if (!enabling) {
                        //enableBluetooth执行超时只会把enabling置false，但receiver仍然有效。
                        return;
                    }
                    cancelEnableTimeout();
                    // Reached after the disable below takes effect: the adapter is asked to turn
                    // on, and a new 8000 ms timer waits for the ON broadcast.
                    boolean enableBleResult = BluetoothAdapter.getDefaultAdapter().enable();
                    LogUtils.logInfo("enableBleResult : " + enableBleResult);
                    LogUtils.logInfo("isBlueEnable : " + BleManager.getInstance().isBlueEnable());
                    // Only an accepted enable() while the manager still reports the adapter off
                    // leads to waiting; in every other case the callback's onFailed runs at once.
                    if (enableBleResult && !BleManager.getInstance().isBlueEnable()) {
                        startEnableTimeout(listener, failedMessage, errorCode, callback);
                    } else {
                        if (callback != null) {
                            callback.onFailed();
                        }
                    }
                }

                @Override
                public void onOpening() {

                }

                @Override
                public void onClosing() {

                }
            });

            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // The receiver is registered before disable() below, so the OFF broadcast is not
            // missed.
            activity.registerReceiver(stateReceiver, filter);
            receiverActivity = activity;
        }
        LogUtils.logInfo("disableResult : " + BluetoothAdapter.getDefaultAdapter().disable());
        // This timer also sets enabling, which opens the receiver handlers; if no broadcast
        // arrives within 8000 ms the callback gets onFailed.
        startEnableTimeout(listener, failedMessage, errorCode, callback);
    }

    /**
     * Creates the handler on the calling thread's looper, so that thread must have one (the main
     * thread in practice). On firing it clears enabling before onFailed, so later broadcasts for
     * this attempt are ignored.
     */
    private static void startEnableTimeout(final BleListener listener, final String failedMessage, final int errorCode, final ResultCallback callback) {
        enableHandler = new Handler();
        enableTimeoutTask = new Runnable() {
            @Override
            public void run() {
                enabling = false;
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
        enableHandler.postDelayed(enableTimeoutTask, OPERATE_TIMEOUT_MS);

        // Set after posting, so the receiver only acts on broadcasts handled after this call
        // returns.
        enabling = true;
    }


    /**
     * Prepares shared state for a new search: any scan is cancelled, every pending operation
     * timeout is dropped and the flags and step logs are cleared. connectedDevices is not touched
     * here.
     */
    public static void reset() {
        stopScan();

        if (handler == null) {
            handler = new Handler();
            timeoutTasks = new HashMap<>();
        } else {
            // Passing null removes every pending timeout task at once, and the map is cleared to
            // match.
            handler.removeCallbacksAndMessages(null);
            timeoutTasks.clear();
        }
        connectStopped = false;
        LogUtils.logInfo(TAG, "destroy false");
        destroyed = false;
        operationSuccess = false;
        operationLogs.clear();
    }


    /**
     * Scans with the rule set up by initAndSearch. Matching devices are added under lock until max
     * are held, and the finish callback decides whether the search failed. The stored connect
     * start time is cleared first, so the first connect after the scan sets a new one.
     */
    private static void startScan(final BleListener listener, final int max, final String... nameFilter) {
        LogUtils.logDebug(TAG, "searchDoor : onStartDiscovery()");
        clearStartTime();
        BleUtil.nameFilter = nameFilter;
        BleManager.getInstance().scan(new BleScanCallback() {

            @Override
            public void onScanStarted(boolean success) {
                LogUtils.logInfo(TAG, "scan Start : " + success);
            }

            @Override
            public void onChange(BleDevice bleDevice) {
                if (listener != null) {
                    listener.onChange(bleDevice);
                }
            }

            @Override
            public void onScanning(BleDevice result) {
                synchronized (lock) {
                    if (destroyed) {
                        BleUtil.disconnectAll();
                        LogUtils.logInfo(TAG, "onScanning isDestroy");
                        return;
                    }

                    // Matching is a substring test against the filter strings, whatever fuzzy flag
                    // the scan rule used.
                    boolean nameMatched = matchesName(result.getDevice(), nameFilter);
                    // For example, with max 3 the first three matching devices are stored and each
                    // gives onSearchSuccess; the next scan result of any name stops the scan. If
                    // the scanner reports the same MAC again while there is room, its entry is
                    // replaced and onSearchSuccess fires again.
                    if (nameMatched && connectedDevices.size() < max) {
                        BleDoorModel mDeviceState = new BleDoorModel();
                        mDeviceState.setDevice(result);
                        connectedDevices.put(result.getMac(), mDeviceState);
                        BleUtil.logStep(result.getMac(), 0, true);
                        listener.onSearchSuccess(result.getMac(), result.getName());
                        LogUtils.logInfo(TAG, "onScanning deviceMap.size() < max");
                    } else if (connectedDevices.size() >= max) {
                        LogUtils.logInfo(TAG, "onScanning deviceMap.size() >= max");
                        LogUtils.logInfo(TAG, "onScanning deviceMap : " + connectedDevices.toString());
                        stopScan();
                    } else {
                        LogUtils.logInfo(TAG, "onScanning bleDevice.Name : " + result.getName());
                    }
                    LogUtils.logInfo(TAG, "onScanning complete");
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                LogUtils.logInfo(TAG, "onScanFinished");
                synchronized (lock) {
                    // With searchTimes 0 (a prompting search before its retry) the first scan's
                    // results are not passed to the listener, so that case reports only after the
                    // retry scan.
                    if (listener != null && searchTimes > 0) {
                        listener.onScanFinish(scanResultList);
                    }
                    boolean isTrueDevice = false;
                    // A null or empty result list, or one with no name match, counts as no device
                    // found.
                    if (scanResultList != null && scanResultList.size() != 0) {
                        for (BleDevice result : scanResultList) {
                            if (result != null && matchesName(result.getDevice(), nameFilter)) {
                                isTrueDevice = true;
                                LogUtils.logInfo(TAG, "onScanFinished isTrueDevice : " + result.getMac());
                                break;
                            }
                        }
                        if (!isTrueDevice) {
                            handleNoDevice(listener, max, nameFilter);
                        }
                    } else {
                        handleNoDevice(listener, max, nameFilter);
                    }
                }
            }
        });
    }

    /**
     * Increments searchTimes before scanning, so handleNoDevice sees a non-zero count after this
     * retry and reports failure instead of restarting Bluetooth again.
     */
    private static void scanIfEnabled(final BleListener listener, final int max, final String... nameFilter) {
        searchTimes++;
        if (BleManager.getInstance().isBlueEnable()) {
            LogUtils.logInfo(TAG, "onScanFinished BlueEnable");
            startScan(listener, max, nameFilter);
        } else {
            notifyFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, NO_DEVICE_CODE, null);
        }
    }

    /**
     * 初始化蓝牙连接
     *
     * @param nameLike 名称
     */
    public static void initAndSearch(final Activity activity, final BleListener listener, boolean fuzzy, int max, boolean promptToEnable, String... nameLike) {
        // reset runs first because it creates the timeout handler and map that write and notify
        // rely on, and it clears destroyed left over from an earlier destroy.
        BleUtil.activity = activity;
        reset();
        // promptToEnable true allows one adapter restart and retry when nothing is found; false
        // reports no device after the first empty scan.
        searchTimes = promptToEnable ? 0 : 1;
        if (!connectedDevices.isEmpty()) {
            LogUtils.logVerbose(TAG, "deviceMap is not Empty, some ble is connected");
        }
        LogUtils.logVerbose(TAG, "deviceMap is not Empty, some ble is connected +++++++++++");
        // Entries are dropped without disconnecting them, so a new search starts with an empty
        // device map.
        connectedDevices.clear();

        BleManager.getInstance().init(activity.getApplication());
        BleManager.getInstance().setOperateTimeout(OPERATE_TIMEOUT_MS);
        // The library retries a failed connect 3 times, 600 ms apart, before onConnectFail is
        // called.
        BleManager.getInstance().setReConnectCount(3, 600);
        BleManager.getInstance().setConnectOverTime(OPERATE_TIMEOUT_MS);
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(fuzzy, nameLike)         // 只扫描指定广播名的设备，可选
                .setScanTimeOut(SCAN_TIMEOUT_MS)              // 扫描超时时间
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        if (!BleManager.getInstance().isSupportBle()) {
            notifyFailed("您的手机不支持Ble设备", listener, NO_DEVICE_CODE, null);
            return;
        }
        // If the adapter is off this returns false, at most after showing the prompt dialog, and
        // no scan starts; the caller has to search again once Bluetooth is on.
        if (ensureBleEnabled(activity, promptToEnable)) {
            if (destroyed) return;

            startScan(listener, max, nameLike);
        }
    }

    /**
     * Returns true when the device's advertised name contains any of the given strings; for
     * example "DOOR-12" matches "DOOR". A device without a name, or an empty names array, never
     * matches.
     */
    private static boolean matchesName(BluetoothDevice result, String[] names) {
        String bleName = result.getName();
        boolean finded = false;
        if (bleName == null) {
            return false;
        }
        for (String name : names) {
            if (bleName.contains(name)) {
                finded = true;
                break;
            }
        }
        if (!TextUtils.isEmpty(bleName) && finded) {
            return true;
        }
        return false;
    }

    /**
     * Only the first empty scan of a prompting search (searchTimes 0) turns the adapter off and on
     * and scans again; any later empty scan, or a failed restart, gives NO_DEVICE_CODE.
     */
    private static void handleNoDevice(final BleListener listener, final int max, final String... nameFilter) {
        LogUtils.logInfo("onScanFinished onNoDevice");
        LogUtils.logInfo("onScanFinished searchTimes : " + searchTimes);
        if (searchTimes == 0) {
            LogUtils.logInfo("onScanFinished disable");
            ensureBluetoothEnabled(listener, max, "未找到设备, 请靠近设备重试\n(或重启蓝牙)", NO_DEVICE_CODE, new ResultCallback() {
                @Override
                public void onSuccess() {
                    scanIfEnabled(listener, max, nameFilter);
                }

                @Override
                public void onFailed() {
                    notifyFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, NO_DEVICE_CODE, null);
                }
            });
        } else {
            notifyFailed("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, NO_DEVICE_CODE, null);
        }

    }


    public static interface ResultCallback {
        public void onSuccess();

        public void onFailed();
    }

    /**
     * Always passes promptToEnable true, so a disabled adapter brings up the prompt and an empty
     * first scan allows one adapter restart.
     */
    public static void searchFuzzy(final Activity activity, final BleListener listener, boolean fuzzy, int max, String... nameLike) {
        initAndSearch(activity, listener, fuzzy, max, true, nameLike);
    }

    /**
     * Fuzzy name matching with room for at most 3 devices.
     */
    public static void searchDefault(final Activity activity, BleListener listener, String... nameLike) {
        searchFuzzy(activity, listener, true, 3, nameLike);
    }

    /**
     * Marking success stops showFailed from passing later failures to the listener until the next
     * reset.
     */
    public static void setSuccess(boolean success) {
        operationSuccess = success;
        LogUtils.logVerbose(TAG, "isSuccess : " + operationSuccess);
    }

    /**
     * Stops this MAC's operation timer before reporting, so a timeout can't fire a second failure;
     * with a null or empty MAC the timer step is skipped.
     */
    public static void notifyFailed(final String failedMessage, final BleListener listener, final int errorCode, final String mac) {
        stopOperateTimer(mac);
        showFailed(failedMessage, listener, errorCode, mac, true);
    }

    /**
     * Tells the listener only when no success has been marked and either exactly one device is
     * tracked, or none is tracked and the code is NO_DEVICE_CODE. With two devices tracked, a
     * failure on one is not reported and the device is only disconnected when disconnect is true.
     * After destroy it disconnects everything and reports nothing.
     */
    public static void showFailed(final String failedMessage, final BleListener listener, final int errorCode, final String mac, boolean disconnect) {
        LogUtils.logInfo(TAG, "test errorCode : " + errorCode);
        LogUtils.logInfo(TAG, "showFailed isDestroy " + destroyed);
        if (destroyed) {
            disconnectAll();
            return;
        }
        // Locking connectedDevices keeps the size checks and the disconnect below consistent with
        // each other for threads that also lock on it.
        synchronized (connectedDevices) {
            LogUtils.logInfo(TAG, "test showFailed");
            if (listener != null) {
                LogUtils.logInfo(TAG, "test showFailed success == " + operationSuccess);
                LogUtils.logInfo(TAG, "test showFailed deviceMap.size() == " + connectedDevices.size());
                LogUtils.logInfo(TAG, "test showFailed (deviceMap.size() == 1 || (deviceMap.size() == 0 && errorCode == CODE_NO_DEVICE)) " + (connectedDevices.size() == 1 || (connectedDevices.size() == 0 && errorCode == NO_DEVICE_CODE)));
                if ((connectedDevices.size() == 1 || (connectedDevices.size() == 0 && errorCode == NO_DEVICE_CODE)) && !operationSuccess) {
                    LogUtils.logVerbose(TAG, "test showFailed listener.onFailed : " + mac);
                    callFailed(listener, failedMessage, errorCode, mac);
                } else if (connectedDevices.size() == 0 && errorCode == NO_DEVICE_CODE) {
                    LogUtils.logVerbose(TAG, "test showFailed CODE_NO_DEVICE : " + mac);
                }
            } else {
                LogUtils.logInfo(TAG, "test showFailed listener == null");
            }
            if (disconnect) {
                LogUtils.logVerbose(TAG, "test showFailed disconnectBle");
                disconnect(mac);
            }
        }
    }

    /**
     * Replacing the map entry and removing the previous task keeps one pending timeout per MAC, so
     * a restart pushes the deadline back 8000 ms instead of adding a second timer.
     */
    private static void startOperateTimer(final BleListener listener, final String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        LogUtils.logInfo(TAG, "startHandler 1 ：" + mac);
        OperateTimeoutTask task = new OperateTimeoutTask();
        task.setListener(listener);
        task.setMac(mac);
        OperateTimeoutTask previous = timeoutTasks.put(mac, task);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        handler.postDelayed(task, OPERATE_TIMEOUT_MS);
        LogUtils.logInfo(TAG, "startHandler 2 ：" + mac);
    }

    /**
     * Only clears enabling when a timer exists, so broadcasts stay ignored until the next
     * startEnableTimeout.
     */
    private static void cancelEnableTimeout() {
        if (enableHandler != null && enableTimeoutTask != null) {
            enableHandler.removeCallbacks(enableTimeoutTask);
            enabling = false;
        }
    }

    /**
     * Removes and cancels the MAC's pending timeout; an empty MAC does nothing.
     */
    public static void stopOperateTimer(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        LogUtils.logInfo(TAG, "stopHandler 1 ：" + mac);
        OperateTimeoutTask task = timeoutTasks.remove(mac);
        handler.removeCallbacks(task);
    }

    /**
     * Does nothing and reports nothing when deviceKey is not tracked. With needResult the 8000 ms
     * timer started here is stopped only by a notification or a failure, not by the write
     * succeeding, so a reply must arrive on the notify channel.
     */
    public static void write(final String serviceUUID, final String characterUUID, byte[] value,
                              final BleListener listener, final String deviceKey, boolean needResult) {
        if (connectedDevices.get(deviceKey) == null) {
            return;
        }
        if (needResult) {
            startOperateTimer(listener, deviceKey);
        }
        BleManager.getInstance().write(connectedDevices.get(deviceKey).getDevice(), serviceUUID, characterUUID
                , value, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtils.logVerbose(TAG, "onWriteSuccess");
                        BleUtil.logStep(deviceKey, 4, true);
                        if (destroyed) {
                            disconnectAll();
                        } else {
                            listener.onSuccess(deviceKey);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtils.logVerbose(TAG, "onWriteFailure");
                        BleUtil.recordLog(deviceKey, 4, false,
                                exception.getCode()+"_write_" + "failed_" + exception.getDescription());
                        notifyFailed("通讯失败", listener, WRITE_FAIL_CODE, deviceKey);
                    }
                });
    }

    /**
     * Subscribes to the characteristic; success logs step 3 and calls onSuccess, and each
     * notification is decrypted and handed to onNotify. An untracked deviceKey returns without any
     * callback.
     */
    public static void startNotify(final String serviceUUID, String characterUUID, final BleListener listener, final String deviceKey) {
        if (connectedDevices.get(deviceKey) == null) {
            LogUtils.logVerbose(TAG, "deviceMap isEmpty");
            return;
        }
        BleManager.getInstance().notify(connectedDevices.get(deviceKey).getDevice(), serviceUUID, characterUUID, new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                LogUtils.logVerbose(TAG, "onNotifySuccess");
                if (destroyed) {
                    disconnectAll();
                    return;
                }
                BleUtil.logStep(deviceKey, 3, true);
                listener.onSuccess(deviceKey);
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                if (connectedDevices.get(deviceKey) == null) {
                    LogUtils.logVerbose(TAG, "onNotifyFailure notify deviceMap.get(deviceKey) null");
                }
                if (connectedDevices.containsKey(deviceKey)) {
                    LogUtils.logVerbose(TAG, "onNotifyFailure notify deviceMap containsKey : " + deviceKey);
                }
                // While the device's re-notify count is below 1 the failure goes straight to the
                // listener without disconnecting, so the caller can subscribe again; otherwise it
                // is logged and reported through notifyFailed, which disconnects.
                if (connectedDevices.get(deviceKey) != null
                        && connectedDevices.get(deviceKey).getReNotifyCount() < 1) {
                    LogUtils.logVerbose(TAG, "onNotifyFailure notify retry ");
                    stopOperateTimer(deviceKey);
                    listener.onFailed("notify failed", NOTIFY_FAIL_CODE, deviceKey);
                } else {
                    LogUtils.logVerbose(TAG, "onNotifyFailure notify failed " + exception.getCode() + " des : " +
                            exception.getDescription());
                    BleUtil.recordLog(deviceKey, 3, false,
                            exception.getCode()+"_notify_" + "failed_" + exception.getDescription());
                    notifyFailed("订阅失败", listener, NOTIFY_FAIL_CODE, deviceKey);
                }
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                LogUtils.logInfo(TAG, "notify data : 111");
                // Any notification ends the pending operation timeout for this MAC, even before
                // the payload is decrypted.
                stopOperateTimer(deviceKey);
                LogUtils.logInfo(TAG, "notify data : 222");
                try {
                    if (destroyed) {
                        disconnectAll();
                        return;
                    }
                    LogUtils.logInfo(TAG, "wtf notify data : " + ByteUtils.bytesToString(data));
                    // Each payload is decrypted with cipherKey and read as UTF-8. A payload that
                    // can't be read ends the operation as a failure: the timer is already stopped.
                    String decryptData = new String(CipherUtil.decrypt(cipherKey, data), "utf-8");
                    listener.onNotify(decryptData, deviceKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyFailed("通讯失败", listener, NOTIFY_FAIL_CODE, deviceKey);
                }
            }
        });
    }


    /**
     * Cancels only while the manager reports scanning, so calling it when idle is harmless.
     */
    public static void stopScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Same check as ensureBleEnabled but never shows the prompt dialog.
     */
    public static boolean isBleEnabled(Context context) {
        return ensureBleEnabled(context, false);
    }

    /**
     * Returns false when an adapter exists and is off; with an Activity and enable true it also
     * shows a dialog whose positive button calls enable(). The result does not wait for the user
     * or for the adapter to turn on.
     */
    public static boolean ensureBleEnabled(final Context context, final boolean enable) {
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            if (context instanceof Activity && enable) {
                new AlertDialog.Builder(context).setMessage("请开启蓝牙")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BluetoothAdapter.getDefaultAdapter().enable();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Removing the key makes the next connect write a new start time.
     */
    public static void clearStartTime() {
        PreferenceUtils.remove2(START_TIME_KEY);
    }

    /**
     * Connects to a tracked device by MAC and reports through listener; an untracked deviceKey
     * returns without any callback.
     */
    public static void connect(final BleListener listener, final String deviceKey) {
        if (connectedDevices.get(deviceKey) == null) {
            return;
        }
        // A start time of 0 counts as unset. A stored time is kept for 25000 ms: a reconnect 10 s
        // after the first attempt keeps the first time, one 30 s later replaces it.
        if (PreferenceUtils.getLong2(START_TIME_KEY) == 0
                || System.currentTimeMillis() - PreferenceUtils.getLong2(START_TIME_KEY) > 25000) {
            PreferenceUtils.putLong2(START_TIME_KEY, System.currentTimeMillis());
        }
        BleManager.getInstance().connect(deviceKey, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                LogUtils.logVerbose(TAG, String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (connectedDevices.get(deviceKey) == null || connectStopped) {
                    return;
                }
                LogUtils.logVerbose(TAG, "onConnectFail : " + deviceKey);
                LogUtils.logInfo(TAG, "exception : " + exception.getDescription());
                LogUtils.logInfo(TAG, "deviceMap.size() : " + connectedDevices.size());
                LogUtils.logInfo(TAG, "success : " + operationSuccess);
                // For a lone device that failed before any success, the scan stops, all devices
                // are scheduled for disconnect and the failure count grows.
                if (!operationSuccess && connectedDevices.size() == 1) {
                    stopScan();
                    disconnectAll();
                    connectFailCount++;
                }
                BleUtil.recordLog(deviceKey, 2, false, (exception.getCode() == BleException.ERROR_CODE_TIMER ? "connect_timeout_" :
                        "connect_failed_") + exception.getDescription());
                // With one device, no success and a first failure, the flag is false: the listener
                // gets CONNECT_FAIL_CODE and showFailed does not disconnect, because disconnectAll
                // was already posted above. A second failure (count 2), or any failure with
                // several devices or after success, disconnects here.
                showFailed(exception.getCode() == BleException.ERROR_CODE_TIMER ? "连接超时" : "蓝牙连接失败", listener, CONNECT_FAIL_CODE, deviceKey,
                        operationSuccess || connectedDevices.size() != 1 || connectFailCount > 1);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // connectStopped and destroyed are checked first so a late connect does not
                // advance a flow that was stopped.
                if (connectStopped) {
                    return;
                }
                if (destroyed) {
                    disconnectAll();
                    return;
                }
                // Logging step 2 on success also stamps connectedTime in the MAC's record, which
                // later steps copy.
                BleUtil.logStep(deviceKey, 2, true);
                LogUtils.logVerbose(TAG, "onConnectSuccess");
                LogUtils.logVerbose(TAG, String.valueOf(System.currentTimeMillis()));
                listener.onSuccess(deviceKey);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                LogUtils.logVerbose(TAG, "onServicesDiscovered : onServicesDiscovered received: " +
                        ByteUtils.bytesToString(new byte[]{(byte) status}));
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    LogUtils.logVerbose(TAG, "onServicesDiscovered : onServicesDiscovered GATT_SUCCESS");
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only disconnects the app did not ask for are reported. Those made by disconnect
                // pass through silently.
                if (!isActiveDisConnected) {
                    BleUtil.recordLog(deviceKey, 2, false, "disconnect");
                    notifyFailed("失去连接", listener, DISCONNECT_CODE, deviceKey);
                }
                LogUtils.logVerbose(TAG, "onDisConnected : " + isActiveDisConnected);
                LogUtils.logVerbose(TAG, "onDisConnected mac : " + (bleDevice == null ? "null" : bleDevice.getMac()));
            }
        });
    }

    /**
     * Cancels the enable timer and unregisters the state receiver, then sets destroyed before
     * disconnecting. Callbacks still running see the flag and tear down instead of reporting, and
     * removeAllCallbacks drops what the manager holds.
     */
    public static void destroy() {
        cancelEnableTimeout();
        enableHandler = null;
        enableTimeoutTask = null;
        if (receiverActivity != null && stateReceiver != null) {
            receiverActivity.unregisterReceiver(stateReceiver);
        }
        activity = null;
        receiverActivity = null;
        stateReceiver = null;
        LogUtils.logInfo(TAG, "destroy true");
        destroyed = true;
        disconnectAll();
        removeAllCallbacks();
    }

    /**
     * 无论多少个设备先断开所有设备
     */
    public static void disconnectAll() {
        // The start time is cleared right away, but the disconnects are posted to the main looper,
        // so the device map still holds its entries when this returns.
        clearStartTime();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The keys are copied first because disconnect removes entries from the map while
                // the loop runs.
                String[] deviceKeys = new String[0];
                deviceKeys = connectedDevices.keySet().toArray(deviceKeys);
                for (String deviceKey : deviceKeys) {
                    disconnect(deviceKey);
                }
            }
        });
    }

    /**
     * Drops the device after bad data: its operation timer is stopped and it is disconnected and
     * forgotten, so the next search starts it afresh.
     */
    public static void resetDevice(String deviceKey) {
        stopOperateTimer(deviceKey);
        disconnect(deviceKey);
    }

    /**
     * Acts only when the MAC is tracked with a device: the manager disconnects it and then the
     * entry is removed. Unknown or empty keys and entries without a device are left as they are.
     */
    public static void disconnect(String deviceKey) {
        LogUtils.logInfo(TAG, "disconnect Ble deviceKey : " + deviceKey);
        LogUtils.logInfo(TAG, "disconnect Ble deviceMap.get(deviceKey) : " + connectedDevices.get(deviceKey));
        if (connectedDevices.get(deviceKey) != null) {
            LogUtils.logInfo(TAG, "disconnect Ble deviceMap.get(deviceKey).getDevice() : " + connectedDevices.get(deviceKey)
                    .getDevice());
        }
        if (!TextUtils.isEmpty(deviceKey) && connectedDevices.get(deviceKey) != null &&
                connectedDevices.get(deviceKey).getDevice() != null) {
            BleManager.getInstance().disconnect(connectedDevices.get(deviceKey).getDevice());
            connectedDevices.remove(deviceKey);
            LogUtils.logVerbose(TAG, "onNotifyFailure notify disconnect ");
            LogUtils.logInfo(TAG, "disconnect Ble : " + String.valueOf(System.currentTimeMillis()));
        }
    }

    private static void enableThenScan(final BleListener listener, final int max, final String failedMessage,
                                       final int errorCode, final String... nameLike) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean disableResult = BluetoothAdapter.getDefaultAdapter().enable();
                LogUtils.logInfo("onScanFinished disable " + disableResult);
                if (disableResult) {
                    scanIfEnabled(listener, max, nameLike);
                } else {
                    notifyFailed(failedMessage, listener, errorCode, null);
                }
            }
        }, 500);

    }

    private static final Object lock = new Object();

    /**
     * Milliseconds since the stored connect start, capped at 10000. A start 3 s ago gives 3000 and
     * one 12 s ago gives 10000; with no stored start the cap applies.
     */
    public static long getConnectElapsed() {
        long start = PreferenceUtils.getLong2(START_TIME_KEY);
        long result = System.currentTimeMillis() - start;
        if (result > 10000) {
            result = 10000;
        }
        return result;
    }

    /**
     * Returns the MAC's latest step record with its full trail, or null if nothing was logged
     * since the last reset.
     */
    public static BleOperationRecord getOperationLog(String mac) {
        if (BleUtil.operationLogs != null && BleUtil.operationLogs.get(mac) != null) {
            return BleUtil.operationLogs.get(mac);
        }
        return null;
    }


    /**
     * Initialises the manager without setting scan rules or timeouts and reports whether the phone
     * supports BLE, for use before any search.
     */
    public static boolean initAndCheckSupport(Application application) {
        BleManager.getInstance().init(application);
        return BleManager.getInstance().isSupportBle();
    }

    /**
     * 打印出蓝牙设备中所有特征信息
     *
     * @param gatt 通信通道
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void logServices(BluetoothGatt gatt) {
        List<BluetoothGattService> gattServices = gatt.getServices();
        BluetoothGattService gattService;
        BluetoothGattCharacteristic gattCharacteristic;
        int charaProp; // 特征属性值

        for (BluetoothGattService bluetoothGattService : gattServices) {
            gattService = bluetoothGattService;
            LogUtils.logVerbose(TAG, " : service.getUuid() : " + gattService.getUuid());
            // 获取服务列表中的特征值列表
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            for (int j = 0; j < gattCharacteristics.size(); j++) {
                gattCharacteristic = gattCharacteristics.get(j);
                // 这个属性描述了该特征值遵循哪种常规特征行为，例如是否可读或可写，是否有提示或指定，以及特征值是否可签名的。
                gattCharacteristic.getProperties();
                // 属性是一个用来决定特征是如何被使用的位掩码（示例：可读或可写）。一些关于字节的信息被添加到这个掩码中。
                charaProp = gattCharacteristic.getProperties();

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                    LogUtils.logInfo(TAG, "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    LogUtils.logInfo(TAG, "gattCharacteristic的属性为:  可读");
                }

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    LogUtils.logInfo(TAG, "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    LogUtils.logInfo(TAG, "gattCharacteristic的属性为:  可写");
                }

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0 &&
                        gattCharacteristic.getDescriptors() != null) {
                    LogUtils.logInfo(TAG,
                            "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    LogUtils.logInfo(TAG, "gattCharacteristic的属性为:  具备NOTIFY通知属性");
                }

                if ((charaProp & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0 &&
                        gattCharacteristic.getDescriptors() != null) {
                    LogUtils.logInfo(TAG,
                            "gattCharacteristic的UUID为:" + gattCharacteristic.getUuid());
                    LogUtils.logInfo(TAG, "gattCharacteristic的属性为:  具备INDICATE通知属性");
                }
            }
        }
    }

}
