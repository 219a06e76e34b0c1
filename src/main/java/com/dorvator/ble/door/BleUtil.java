/*
 * Wraps the FastBle BleManager singleton in static helpers that scan for door devices by name,
 * connect, subscribe to notifications, write data and run LE advertising, reporting results
 * through a caller-supplied BleListener. Scanned devices are kept in deviceMap keyed by MAC, and
 * recordMap holds a per-MAC DoorLog that each step updates, using a step index into STEP_NAMES. A
 * typical flow is a scan call, then connect3, subscribe and writeData for one MAC; each reports
 * success to onSuccess2 and failure mostly to onError with one of the ERR_ codes. Shared static
 * flags such as cancelScan and connectTimedOut are reset by resetState, which also creates the
 * Handler and map used for per-MAC operate timeouts, so resetState (directly or through clearAll)
 * must run before any timeout is started or cancelled. During a scan a CountDownTimer ticks once a
 * second and marks devices not seen recently as not alive.
 */
package com.dorvator.ble.door;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.dorvator.ble.crypto.AesCipher;
import com.dorvator.ble.door.manager.AirDoorManager;
import com.dorvator.ble.door.manager.DoorManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleUtil {

    /**
     * Prefix put in front of most log messages below so they can be told apart in the DoorManager
     * log.
     */
    private static final String TAG = "NewBleUtil";

    /**
     * Age in milliseconds after which removeStaleDevices treats a model as stale; it is also the
     * threshold a requested scan time must exceed before scanWithOptions replaces scanTimeMs.
     */
    private static final long DEVICE_TIMEOUT_MS = 5000;
    /**
     * Scan length used both for the FastBle scan rule and the CountDownTimer; it keeps its last
     * value across calls, because scanWithOptions only overwrites it for requests longer than
     * DEVICE_TIMEOUT_MS.
     */
    private static long scanTimeMs = DEVICE_TIMEOUT_MS;

    /**
     * Used as the FastBle operate and connect timeout, as the delay of each per-MAC
     * OperateTimeoutTask and as the delay of the runnable posted by startTimeout.
     */
    private static final int OPERATE_TIMEOUT_MS = 8000;

    /**
     * Key bytes come from the platform default charset; encryptWithDate takes its key as a
     * parameter and does not read this field itself.
     */
    public static final byte[] AES_KEY = "YOUR_AES_KEY_16B".getBytes();

    /**
     * Set by markScanStart when advertising or a connection starts and zeroed by resetScanStart;
     * elapsedSinceScanStart measures from it.
     */
    public static long scanStartMillis = 0;

    /**
     * Error codes passed as errorCode to BleListener.onError; they are public and non-final, so
     * callers should compare against these fields rather than copy the numbers.
     */
    public static int ERR_NOT_FOUND = 0;
    public static int ERR_CONNECT = 1;
    public static int ERR_NOTIFY = 2;
    public static int ERR_WRITE = 3;
    public static int ERR_DISCONNECTED = 4;

    public static int ERR_CODE_5 = 5;
    public static int ERR_BLUETOOTH_UNSUPPORTED = 6;
    public static int ERR_CODE_7 = 7;
    public static int ERR_CODE_8 = 8;
    public static int ERR_OUT_OF_RANGE = 9;

    /**
     * While true, connect3 callbacks drop both connection success and failure without telling the
     * listener; resetState clears it.
     */
    private static boolean connectTimedOut;
    /**
     * Timer for the current scan; startScanTimer cancels and replaces it, and
     * ScanAdapter.onScanFinished calls its onFinish.
     */
    private static CountDownTimer scanTimer;
    /**
     * Flag field, separate from the disconnectAll() method: startTimeout sets it true, and it goes
     * back to false when that timeout fires or cancelTimeout runs.
     */
    private static boolean disconnectAll;
    /**
     * When true, scan, connect, notify and write callbacks and notifyFailure disconnect every
     * device instead of reporting to the listener; resetState clears it, and the cancelScan()
     * method does not set it.
     */
    private static boolean cancelScan;
    /**
     * Asked for each stale model; only a true answer marks it not alive, and with no listener set
     * nothing is marked.
     */
    private static RemoveListener removeListener;
    /**
     * Created on the first resetState call and then reused; it runs the OperateTimeoutTask
     * instances posted by startOperateTimeout.
     */
    private static Handler taskHandler;
    /**
     * Holds at most one pending OperateTimeoutTask per MAC, so a newer timeout for the same device
     * replaces the older one.
     */
    private static Map<String, OperateTimeoutTask> operateTasks;
    /**
     * Handler and runnable from the latest startTimeout call; cancelTimeout removes the runnable
     * only while both are non-null.
     */
    private static Handler timeoutHandler;
    private static Runnable stopAll;
    private static int SCAN_RETRY_DELAY_MS = 1500;

    /**
     * Adapter name saved before advertising renames the adapter; it is restored when advertising
     * fails to start and in stopAdvertising.
     */
    private static String originalBluetoothName;

    /**
     * Indexed by the step argument of recordStep and recordStepDetail, so the valid step values
     * are 0 to 6; any other index throws ArrayIndexOutOfBoundsException there.
     */
    public static String[] STEP_NAMES = new String[]{"find", "check_auth", "connect", "notify", "write", "notify_result", "advertising"};

    /**
     * Cancels the pending startTimeout runnable first, so it cannot call onFailed later, then
     * disconnects every known device.
     */
    public static void stopAll() {
        cancelTimeout();
        disconnectAll();
    }

    public static void disconnectAll() {
        // Zeroing scanStartMillis makes elapsedSinceScanStart return its 10000 cap until the next
        // markScanStart.
        resetScanStart();
        String[] keys = new String[0];
        // The keys are copied into an array so the loop works on a snapshot, even if callbacks
        // change deviceMap meanwhile.
        String[] macs = deviceMap.keySet().toArray(keys);
        for (String s : macs) {
            disconnectDevice(s);
        }
    }

    /**
     * Does nothing for an empty MAC, for a MAC with no model, or for a model without a BleDevice.
     */
    public static void disconnectDevice(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            if (deviceMap.get(mac) != null && deviceMap.get(mac).getDevice() != null) {
                BleManager.getInstance().disconnect(deviceMap.get(mac).getDevice());
            }
        }
    }

    /**
     * MAC to model map; scan callbacks add entries through putDevice, and only clearAll removes
     * them, because removeDevice just marks a model not alive. ConcurrentHashMap rejects null
     * keys, so a device without a MAC cannot be stored.
     */
    public static final Map<String, BleDoorModel> deviceMap = new ConcurrentHashMap<>();
    /**
     * One DoorLog per MAC; recordStepDetail only writes one for a MAC that is already in
     * deviceMap.
     */
    private static Map<String, DoorLog> recordMap = new ConcurrentHashMap<>();
    /**
     * Serialises onScanning and onScanFinished so that results and the final list are not handled
     * at the same time.
     */
    private static final Object lock = new Object();

    /**
     * Only onSuccess2 must be implemented; connect3, subscribe and writeData call it with the MAC
     * on success, and the other hooks default to doing nothing.
     */
    public abstract static class BleListener {

        public abstract void onSuccess2(String mac);

        public void onData(byte[] data, String mac) {
        }

        public void onError(String code, int errorCode, String mac) {
        }

        public void onMessage(String message, String mac) {
        }

        public void onDeviceFound(BleDoorModel bleModel) {
        }

        public void onScanning2(BleDoorModel bleModel) {
        }

        public void onScanFinished2(List<BleDevice> scanResultList) {

        }
    }

    /**
     * Posted per MAC by startOperateTimeout; when it fires it records a failure at step 2 with
     * description operate_timeout and reports errorCode -1 through failAndDisconnect, which also
     * removes it from operateTasks and disconnects the device.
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
            // With cancelScan set the timeout ends silently: no record, no listener call, no
            // disconnect.
            if (cancelScan) {
                return;
            }
            log("NewBleUtil : handler running");
            recordStepDetail(mac, 2, false, "operate_timeout");
            failAndDisconnect("操作超时", listener, -1, mac);
        }
    }

    /**
     * Passed to startTimeout, whose runnable calls onFailed when OPERATE_TIMEOUT_MS passes without
     * cancelTimeout.
     */
    public interface ResultListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * Lets the caller veto marking a stale model not alive; returning false keeps it alive for
     * this tick.
     */
    public interface RemoveListener {
        boolean shouldRemove(BleDoorModel model);
    }

    /**
     * Adapts FastBle scan callbacks to a BleListener and only passes on devices whose names pass
     * matchesName.
     */
    static class ScanAdapter extends BleScanCallback {
        private BleListener listener;
        private String[] nameLike;

        public ScanAdapter(BleListener listener, String[] nameLike) {
            this.listener = listener;
            this.nameLike = nameLike;
        }

        @Override
        public void onScanStarted(boolean success) {
        }

        @Override
        public void onChange(BleDevice bleDevice) {
            // Unlike onScanning, this path checks the listener for null and does not record a find
            // step.
            if (listener != null && matchesName(bleDevice.getDevice(), nameLike)) {
                BleDoorModel model = new BleDoorModel();
                model.setDevice(bleDevice);
                putDevice(model);
                listener.onDeviceFound(model);
            }
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // If the scan was cancelled, every device is disconnected and the result is dropped
            // without touching deviceMap.
            synchronized (lock) {
                if (cancelScan) {
                    disconnectAll();
                    return;
                }
                if (matchesName(bleDevice.getDevice(), nameLike)) {
                    BleDoorModel model = new BleDoorModel();
                    model.setDevice(bleDevice);
                    // putDevice must come before recordStep, since recordStepDetail ignores any
                    // MAC that is not in deviceMap yet.
                    putDevice(model);
                    recordStep(bleDevice.getMac(), 0, true);
                    // The listener is not null-checked here, so a scan started with a null
                    // listener fails on the first matching result.
                    listener.onScanning2(model);
                }
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            synchronized (lock) {
                // A null or empty list reports not found, then passes the list to onScanFinished2
                // and finishes the timer.
                if (scanResultList == null || scanResultList.size() == 0) {
                    notifyNotFound(listener);
                } else {
                    // The first device whose name matches makes this call report the full list
                    // once and return; only when none match is not found reported before the list
                    // is passed on.
                    for (BleDevice device : scanResultList) {
                        if (device != null) {
                            if (matchesName(device.getDevice(), nameLike)) {
                                if (listener != null) {
                                    listener.onScanFinished2(scanResultList);
                                }
                                // a matching device ends the scan without finishing the timer
                                return;
                            }
                        }
                    }
                    notifyNotFound(listener);
                }
                if (listener != null) {
                    listener.onScanFinished2(scanResultList);
                }
            }
            // Reached only when no device matched; with scanTimeMs of 0 and a scan still running
            // the timer restarts, otherwise it cancels itself.
            BleUtil.scanTimer.onFinish();
        }
    }

    @SuppressLint("NewApi")
    private static AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settings) {
            super.onStartSuccess(settings);
            log("开启广播成功");
        }

        @Override
        public void onStartFailure(int errorCode) {
            super.onStartFailure(errorCode);
            log("开启广播失败！！！");
            if (!TextUtils.isEmpty(originalBluetoothName)) {
                BleManager.getInstance().getBluetoothAdapter().setName(originalBluetoothName);
            }
            // ADVERTISE_FAILED_ALREADY_STARTED is inherited from AdvertiseCallback; in that case
            // the running advertisement is left alone and nothing is reported.
            if (ADVERTISE_FAILED_ALREADY_STARTED == errorCode) {
                log("开启广播失败！！！errorCode");
                return;
            }
            // Needs AirDoorManager.bestModel and its device to be set, since its MAC identifies
            // the failing operation.
            AirDoorManager.failSimple("not_support_advertise", AirDoorManager.bestModel.getDevice().getMac());
        }
    };

    /**
     * Default exclusion list; scanWithOptions replaces it on each scan that gets as far as
     * startScan, using its default again when none is given.
     */
    private static String[] excludeNames = {"GDBO"};

    // A name matches if it contains one of nameLike and none of excludeNames
    private static boolean matchesName(BluetoothDevice device, String[] nameLike) {
        // Devices that report no name never match, whatever the patterns.
        String name = device.getName();
        if (name == null) {
            return false;
        }
        // Example: with nameLike {"DOOR"} the name "DOOR_A" matches, but "GDBO_DOOR" contains
        // "DOOR" and then also "GDBO", so match drops back to false and the loop goes on to the
        // next pattern; an empty nameLike array never matches.
        boolean match = false;
        for (String s : nameLike) {
            if (name.contains(s)) {
                match = true;
                if (excludeNames != null && excludeNames.length > 0) {
                    for (String exclude : excludeNames) {
                        if (name.contains(exclude)) {
                            match = false;
                            break;
                        }
                    }
                }
                if (match) {
                    break;
                }
            }
        }
        // The empty-name check matters because an empty pattern is contained in every string, even
        // the empty one; this way an empty name is still rejected.
        return !TextUtils.isEmpty(name) && match;
    }

    /**
     * Unlike notifyFailure it checks neither the listener for null nor the cancelScan flag, and it
     * never disconnects.
     */
    private static void notifyError(BleListener listener, String s, int errorCode, String mac) {
        listener.onError(s, errorCode, mac);
    }

    /**
     * Reports ERR_NOT_FOUND with a null MAC and without any disconnect, since no device was
     * picked.
     */
    private static void notifyNotFound(final BleListener listener) {
        notifyFailure("未找到设备, 请靠近设备重试\n(或重启蓝牙)", listener, ERR_NOT_FOUND, null, false);
    }

    public static void recordStep(String mac, int i, boolean success) {
        recordStepDetail(mac, i, success, null);
    }

    /**
     * Appends "millis,step" to finishTimes and overwrites the step, operation, success and
     * description, so the DoorLog shows the latest step plus a timestamp history. Example: a
     * connect success at 1000 adds "1000,2" and sets connectedTime to about 1000.
     */
    public static void recordStepDetail(String mac, int i, boolean success, String description) {
        // Skipped for empty MACs and for MACs not in deviceMap, so nothing is logged before a scan
        // has stored the device.
        if (!TextUtils.isEmpty(mac) && deviceMap.containsKey(mac)) {
            DoorLog log;
            if (recordMap.containsKey(mac) && recordMap.get(mac) != null) {
                log = recordMap.get(mac);
            } else {
                log = new DoorLog();
                log.deviceName = deviceMap.get(mac).getDevice().getName();
                log.finishTimes = new ArrayList<>();
            }
            log.finishTimes.add(System.currentTimeMillis() + "," + i);
            log.step = i;
            log.operation = STEP_NAMES[i];
            log.success = success;
            log.description = description;
            // End date and RSSI are only taken for failures and for steps 5 and 6, the end points
            // of a flow.
            if (!success || i == 5 || i == 6) {
                log.authEndDate = deviceMap.get(mac).getEndDate();
                log.rssi = deviceMap.get(mac).getDevice().getRssi();
            }
            // connectedTime is also set for step 2 failures, such as an operate timeout or a lost
            // connection, because only the index is checked.
            if (i == 2) {
                log.connectedTime = System.currentTimeMillis();
            }
            recordMap.put(mac, log);
        }
    }

    /**
     * Capped at 10000 ms. Example: a start 3500 ms ago gives 3500, while a scanStartMillis of 0
     * gives a huge difference and so returns 10000.
     */
    public static long elapsedSinceScanStart() {
        return System.currentTimeMillis() - scanStartMillis > 10000 ?
                10000 :
                System.currentTimeMillis() - scanStartMillis;
    }

    public static DoorLog getRecord(String mac) {
        // Returns null for an empty MAC or one with no record.
        return (recordMap == null || TextUtils.isEmpty(mac) || recordMap.get(mac) == null) ? null : recordMap.get(mac);
    }

    private static void removeAllCallbacks() {
        BleManager.getInstance().removeAllCallback();
    }

    /**
     * Candidates are collected first and handled in a second pass, so removeListener runs outside
     * the iteration over deviceMap. A model is stale when it is still alive and its timestamp is
     * older than now minus DEVICE_TIMEOUT_MS; with 5000 and now at 20000, a model stamped at 14000
     * qualifies.
     */
    private static void removeStaleDevices() {
        List<BleDoorModel> removes = new ArrayList<>();
        for (BleDoorModel model : deviceMap.values()) {
            if (model.getTimestamp() < System.currentTimeMillis() - DEVICE_TIMEOUT_MS && model.isAlive()) {
                removes.add(model);
            }
        }
        for (BleDoorModel remove : removes) {
            if (removeListener != null && removeListener.shouldRemove(remove)) {
                removeDevice(remove.getDevice().getMac());
            }
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the first call must come
     * from a thread that has one; later calls cancel every pending operate timeout before clearing
     * the map.
     */
    public static void resetState() {
        if (taskHandler == null) {
            taskHandler = new Handler();
            operateTasks = new ConcurrentHashMap<>();
        } else {
            for (Runnable runnable : operateTasks.values()) {
                taskHandler.removeCallbacks(runnable);
            }
            operateTasks.clear();
        }
        connectTimedOut = false;
        cancelScan = false;
    }

    public static void clearAll() {
        // Stops any running scan before the timeouts are cleared and every device and record is
        // forgotten.
        cancelScan();
        resetState();
        recordMap.clear();
        deviceMap.clear();
    }

    /**
     * Returns whether the device supports BLE; the adapter being switched on is not checked.
     */
    public static boolean initBle(Application application) {
        BleManager.getInstance().init(application);
        return BleManager.getInstance().isSupportBle();
    }

    private static void startScan(final BleListener listener, final String... nameLike) {
        // The timer starts before the scan, so its ticks cover the whole scan window.
        startScanTimer();
        BleManager.getInstance().scan(new ScanAdapter(listener, nameLike));
    }

    private static void startScanTimer() {
        cancelScanTimer();
        // A scanTimeMs of 0 uses 6000 ms instead; ticks come every 1000 ms, so a 5000 ms scan gets
        // about five stale-device checks.
        scanTimer = new CountDownTimer(scanTimeMs == 0 ? 6000 : scanTimeMs, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                BleUtil.onTick();
            }

            @Override
            public void onFinish() {
                // With scanTimeMs of 0 the timer restarts for as long as FastBle still reports a
                // running scan, so stale checks go on.
                if (scanTimeMs == 0 && isScanning()) {
                    scanTimer.start();
                }
                this.cancel();
            }
        };
        scanTimer.start();
    }

    /**
     * Exceptions from cancelling are swallowed, so replacing a timer never aborts a new scan.
     */
    private static void cancelScanTimer() {
        try {
            if (scanTimer != null) {
                scanTimer.cancel();
            }
        } catch (Exception e) {
        }
    }

    static void onTick() {
        removeStaleDevices();
    }

    public static boolean isScanning() {
        return BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING;
    }

    /**
     * For a known MAC only the BleDevice inside the existing model is replaced, so state kept on
     * that model survives repeated scan results; a new MAC gets the given model.
     */
    private static void putDevice(BleDoorModel bleModel) {
        if (deviceMap.containsKey(bleModel.getDevice().getMac()) &&
                deviceMap.get(bleModel.getDevice().getMac()) != null) {
            deviceMap.get(bleModel.getDevice().getMac()).setDevice(bleModel.getDevice());
        } else {
            deviceMap.put(bleModel.getDevice().getMac(), bleModel);
        }
    }

    public static void scanByName(Application application, final BleListener listener, boolean isLike, boolean destroy, long scanTime, boolean clearCache, String... nameLike) {
        // A null exclude list makes scanWithOptions fall back to the default {"GDBO"}.
        scanWithOptions(application, listener, isLike, destroy, scanTime, clearCache, null, nameLike);
    }

    public static void scanWithOptions(Application application, final BleListener listener, boolean isLike, boolean destroy, long scanTime, boolean clearCache, String[] excludeNames, String... nameLike) {
        // clearCache wipes devices, records and timeouts and also resets cancelScan, so a new scan
        // is not blocked by an earlier cancel.
        if (clearCache) {
            clearAll();
        }
        if (scanTime > DEVICE_TIMEOUT_MS) {
            // Rounded down to whole seconds: 7500 becomes 7000, while 5000 or less leaves the
            // previous scanTimeMs in place.
            scanTimeMs = scanTime / 1000 * 1000;
        }
        BleManager.getInstance().init(application);
        BleManager.getInstance().setOperateTimeout(OPERATE_TIMEOUT_MS);
        // FastBle retries a failed connection up to 3 times, 600 ms apart, within the
        // OPERATE_TIMEOUT_MS connect limit.
        BleManager.getInstance().setReConnectCount(3, 600);
        BleManager.getInstance().setConnectOverTime(OPERATE_TIMEOUT_MS);

        // isLike asks FastBle for fuzzy name matching; ScanAdapter still applies matchesName to
        // each result afterwards.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(isLike, nameLike)
                .setScanTimeOut(scanTimeMs)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
        if (!BleManager.getInstance().isSupportBle()) {
            notifyFailure(("您的手机不支持Ble设备"), listener, ERR_BLUETOOTH_UNSUPPORTED, null, false);
            return;
        }
        // destroy decides whether a Bluetooth-off prompt may be shown; when Bluetooth is off the
        // scan is not started and the listener hears nothing.
        if (checkBluetoothEnabled(application.getApplicationContext(), destroy)) {
            if (cancelScan) {
                return;
            }
            BleUtil.excludeNames = excludeNames != null ? excludeNames : new String[]{"GDBO"};
            startScan(listener, nameLike);
            return;
        }
    }

    public static void scanWithTimeout(Application application, final BleListener listener, boolean isLike, boolean destroy, long scanTime, String... nameLike) {
        scanByName(application, listener, isLike, destroy, scanTime, true, nameLike);
    }

    public static void scanWithResponse(Application application, final BleListener listener, boolean isLike, boolean destroy, String... nameLike) {
        // Reuses the current scanTimeMs, so the scan length is whatever an earlier call left in
        // place.
        scanWithTimeout(application, listener, isLike, destroy, scanTimeMs, nameLike);
    }

    public static void scanFuzzy(Application application, final BleListener listener, boolean isLike, String... nameLike) {
        scanWithResponse(application, listener, isLike, true, nameLike);
    }

    public static void scanFuzzyDefault(Application application, BleListener listener, String... nameLike) {
        scanFuzzy(application, listener, true, nameLike);
    }

    private static void removeDevice(String mac) {
        // Only marks the model not alive; the entry stays, so later lookups still find it.
        if (deviceMap.get(mac) != null) {
            deviceMap.get(mac).setAlive(false);
        }
    }

    public static void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    /**
     * Stops a running FastBle scan but does not set the cancelScan flag.
     */
    public static void cancelScan() {
        if (isScanning()) {
            BleManager.getInstance().cancelScan();
        }
    }

    public static void markScanStart() {
        scanStartMillis = System.currentTimeMillis();
    }

    public static void resetScanStart() {
        scanStartMillis = 0;
    }

    public static void failAndDisconnect(String message, BleListener listener, int errorCode, String mac) {
        // The operate timeout is removed first so it cannot fire a second failure for the same MAC
        // afterwards.
        cancelOperateTimeout(mac);
        notifyFailure(message, listener, errorCode, mac, true);
    }

    public static void notifyFailure(String message, BleListener listener, int errorCode, String mac, boolean disconnect) {
        // A pending cancel takes precedence: every device is disconnected and the listener is not
        // told.
        if (cancelScan) {
            disconnectAll();
            return;
        }
        if (listener != null) {
            listener.onError(message, errorCode, mac);
        }
        if (disconnect) {
            disconnectDevice(mac);
        }
    }

    private static void log(String msg) {
        DoorManager.log(msg);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void startAdvertising2(final String adName) {
        // Marks the start so elapsedSinceScanStart can time the advertising step.
        log(new StringBuilder().append(TAG).append(" : ").append("startAdvertising").append(" ").append("----").append(" ").toString());
        markScanStart();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            log(TAG + " : startAdvertising return");
            return;
        }
        log(TAG + " : startAdvertising " + "----" + " 1");
        String oldName = BleManager.getInstance().getBluetoothAdapter().getName();
        log(TAG + " : startAdvertising " + "----" + " 2");
        // && binds tighter than ||, so the current name is saved when nothing was saved yet, or
        // when it is non-empty and does not start with "GDB". Example: with "Phone" already saved
        // and the adapter named "GDB123", "Phone" is kept.
        if (TextUtils.isEmpty(originalBluetoothName) || !TextUtils.isEmpty(oldName) && !oldName.startsWith("GDB")) {
            originalBluetoothName = oldName;
        }
        log(TAG + " : startAdvertising " + "----" + " 3");
        // The name is set before advertising because the advertise data below includes the device
        // name.
        BleManager.getInstance().getBluetoothAdapter().setName(adName);
        new Thread() {
            @Override
            public void run() {
                super.run();
                log(TAG + " : startAdvertising run");
                // wait for the adapter to take the new name; give up after 20 attempts
                int tries = 0;
                // Polls every 80 ms and gives up silently after 20 tries, about 1.6 s; an
                // interrupted sleep is not counted as a try.
                while (!adName.equals(BleManager.getInstance().getBluetoothAdapter().getName())) {
                    try {
                        Thread.sleep(80);
                        if (++tries >= 20) {
                            return;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                log(TAG + " : startAdvertising handler");
                // Advertising starts on the main thread: connectable, with a timeout of 0, which
                // per AdvertiseSettings means no time limit.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser() != null) {
                        log(TAG + " : start 广播");
                        BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser().startAdvertising(
                                buildAdvertiseSettings(true, 0),
                                buildAdvertiseData(true),
                                buildBeaconData((short) 12, (short) 23, (byte) 34),
                                advertiseCallback
                        );
                    } else {
                        log(TAG + " : not support 广播");
                        AirDoorManager.failSimple("not_support_advertise", AirDoorManager.bestModel.getDevice().getMac());
                    }
                });
            }
        }.start();
        log(TAG + " : startAdvertising " + "----" + " ***");
    }

    /**
     * Low-latency mode and high TX power; returns null below Lollipop.
     */
    private static AdvertiseSettings buildAdvertiseSettings(boolean connectable, int timeoutMillis) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        AdvertiseSettings.Builder settingsBuilder = new AdvertiseSettings.Builder();
        settingsBuilder.setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY);
        settingsBuilder.setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
        settingsBuilder.setConnectable(connectable);
        settingsBuilder.setTimeout(timeoutMillis);
        return settingsBuilder.build();
    }

    private static AdvertiseData buildAdvertiseData(boolean includeDeviceName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        // Main advertise data carries the TX power level and, if asked, the adapter name.
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeTxPowerLevel(true);
        dataBuilder.setIncludeDeviceName(includeDeviceName);
        return dataBuilder.build();
    }

    private static AdvertiseData buildBeaconData(short major, short minor, byte power) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        // Builds the scan-response data, which carries only the device name.
        AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();
        dataBuilder.setIncludeDeviceName(true);
        return dataBuilder.build();
    }

    private static void startTimeout(final BleListener listener, final String message, final int errorCode, final ResultListener resultListener) {
        // Each call makes a new Handler on the calling thread's Looper and overwrites the previous
        // runnable, so cancelTimeout can only remove the latest one.
        timeoutHandler = new Handler();
        stopAll = new Runnable() {
            @Override
            public void run() {
                disconnectAll = false;
                if (resultListener != null) {
                    resultListener.onFailed();
                }
            }
        };
        timeoutHandler.postDelayed(stopAll, OPERATE_TIMEOUT_MS);
        // The flag is set after posting and stays true until the runnable runs or cancelTimeout is
        // called.
        disconnectAll = true;
    }

    private static void startOperateTimeout(BleListener listener, String mac) {
        // An empty MAC starts no timeout; otherwise taskHandler and operateTasks must already
        // exist, so resetState has to have run.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        OperateTimeoutTask task = new OperateTimeoutTask();
        task.setListener(listener);
        task.setMac(mac);
        // put returns the task it replaces, whose callback is removed so only the newest timeout
        // per MAC can fire.
        OperateTimeoutTask previous = operateTasks.put(mac, task);
        if (previous != null) {
            taskHandler.removeCallbacks(previous);
        }
        taskHandler.postDelayed(task, OPERATE_TIMEOUT_MS);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void stopAdvertising() {
        // The adapter name is restored both before and after stopping, so it is put back even if
        // stopping changes the adapter state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (BleManager.getInstance().getBluetoothAdapter() == null) {
            return;
        }
        if (!TextUtils.isEmpty(originalBluetoothName)) {
            BleManager.getInstance().getBluetoothAdapter().setName(originalBluetoothName);
        }
        if (BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser() != null) {
            BleManager.getInstance().getBluetoothAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
        }
        if (!TextUtils.isEmpty(originalBluetoothName)) {
            BleManager.getInstance().getBluetoothAdapter().setName(originalBluetoothName);
        }
    }

    private static void cancelTimeout() {
        // Clears the flag only when a runnable was ever set up by startTimeout.
        if (timeoutHandler != null && stopAll != null) {
            timeoutHandler.removeCallbacks(stopAll);
            disconnectAll = false;
        }
    }

    /**
     * Needs operateTasks from resetState; removing the entry means startOperateTimeout later sees
     * no previous task for this MAC.
     */
    public static void cancelOperateTimeout(String mac) {
        if (!TextUtils.isEmpty(mac)) {
            Runnable task = operateTasks.remove(mac);
            taskHandler.removeCallbacks(task);
        }
    }

    public static void writeData(final String serviceUUID, final String characterUUID, byte[] bytes, final BleListener listener, final String mac, boolean happenTimeout) {
        // A MAC not in deviceMap is reported as out of range without a disconnect or a timeout.
        if (deviceMap.get(mac) == null) {
            notifyFailure("设备超出距离", listener, ERR_OUT_OF_RANGE, mac, false);
            return;
        }
        // A write success does not cancel this timeout; it stays pending until notification data
        // arrives in subscribe, a failure goes through failAndDisconnect, or resetState runs.
        if (happenTimeout) {
            startOperateTimeout(listener, mac);
        }
        BleManager.getInstance().write(deviceMap.get(mac).getDevice(), serviceUUID, characterUUID, bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                log(TAG + " : onWriteSuccess");
                recordStep(mac, 4, true);
                if (cancelScan) {
                    disconnectAll();
                    return;
                }
                listener.onSuccess2(mac);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                log(TAG + " : onWriteFailure");
                // Description format is code_write_failed_description, taken from the FastBle
                // exception.
                recordStepDetail(mac, 4, false, exception.getCode() + "_" + "write_failed" + "_" + exception.getDescription());
                failAndDisconnect("通讯失败", listener, ERR_WRITE, mac);
            }
        });
    }

    public static void subscribe(final String serviceUUID, final String characterUUID, final BleListener listener, final String mac) {
        // Same out-of-range guard as writeData; no operate timeout is started here.
        if (deviceMap.get(mac) == null) {
            notifyFailure("设备超出距离", listener, ERR_OUT_OF_RANGE, mac, false);
            log(TAG + " : deviceMap isEmpty");
            return;
        }
        BleManager.getInstance().notify(
                deviceMap.get(mac).getDevice(),
                serviceUUID,
                characterUUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        log(TAG + " : onNotifySuccess");
                        if (cancelScan) {
                            disconnectAll();
                            return;
                        }
                        recordStep(mac, 3, true);
                        listener.onSuccess2(mac);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        if (deviceMap.get(mac) == null) {
                            log(TAG + " : onNotifyFailure notify deviceMap.get(deviceKey) null");
                        }
                        if (deviceMap.containsKey(mac)) {
                            log(TAG + " : onNotifyFailure notify deviceMap containsKey : " + mac);
                        }
                        // While the model's reNotifyCount is below 1 the failure is only passed to
                        // onError with ERR_NOTIFY, after cancelling the timeout, with no record
                        // and no disconnect, so the caller can try again; otherwise the failure is
                        // recorded and the device disconnected.
                        if (deviceMap.get(mac) != null && deviceMap.get(mac).getReNotifyCount() < 1) {
                            log(TAG + " : onNotifyFailure notify retry ");
                            cancelOperateTimeout(mac);
                            listener.onError("notify failed", ERR_NOTIFY, mac);
                            return;
                        }
                        log(TAG + " : onNotifyFailure notify failed " + exception.getCode() + " des : " + exception.getDescription());
                        recordStepDetail(mac, 3, false, exception.getCode() + "_" + "notify_failed" + "_" + exception.getDescription());
                        failAndDisconnect("订阅失败", listener, ERR_NOTIFY, mac);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        log(TAG + " : notify data : 111");
                        // Any notification counts as a reply and cancels the MAC's operate
                        // timeout, even when cancelScan then drops the data.
                        cancelOperateTimeout(mac);
                        log(TAG + " : notify data : 222");
                        try {
                            if (cancelScan) {
                                disconnectAll();
                                return;
                            }
                            log(TAG + " : wtf notify data : " + HexUtil.formatHexString(data));
                            listener.onData(data, mac);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    public static boolean checkBluetooth(Context activity) {
        // Never shows the enable-Bluetooth dialog.
        return checkBluetoothEnabled(activity, false);
    }

    public static boolean checkBluetoothEnabled(final Context activity, boolean auto) {
        // Returns true when the device has no adapter at all or when Bluetooth is on; false only
        // when an adapter exists and is off.
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter
                .getDefaultAdapter().isEnabled()) {
            // The dialog needs an Activity context and auto set to true; its positive button
            // switches the adapter on directly, and the method still returns false this time.
            if (activity instanceof Activity && auto) {
                new AlertDialog.Builder(activity)
                        .setMessage("请开启蓝牙")
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BluetoothAdapter
                                        .getDefaultAdapter().enable();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            return false;
        }
        return true;
    }

    public static void connect3(final BleListener listener, final String mac) {
        // Out-of-range guard; a MAC must come from a scan, although the connection is opened by
        // the MAC string.
        if (deviceMap.get(mac) == null) {
            notifyFailure("设备超出距离", listener, ERR_OUT_OF_RANGE, mac, false);
            return;
        }
        markScanStart();
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                log(TAG + " : startConnect" + String.valueOf(System.currentTimeMillis()));
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // After a timeout has been flagged, late failures are ignored.
                if (connectTimedOut) {
                    return;
                }
                log(TAG + " : onConnectFail : " + mac);
                log(TAG + " : exception : " + exception.getDescription());
                log(TAG + " : deviceMap.size() : " + deviceMap.size());
                // A FastBle timer error is recorded and reported as a timeout, any other code as a
                // connection failure; the device is not disconnected in either case.
                recordStepDetail(mac, 2, false, ((exception.getCode() == BleException.ERROR_CODE_TIMER ? "connect_timeout_" : "connect_failed_") + exception.getDescription()));
                notifyFailure(exception.getCode() == BleException.ERROR_CODE_TIMER ? "连接超时" : "蓝牙连接失败", listener, ERR_CONNECT, mac, false);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                log(TAG + " : onConnectSuccess timeout : " + connectTimedOut);
                log(TAG + " : onConnectSuccess isDestroy : " + cancelScan);
                if (connectTimedOut) {
                    return;
                }
                if (cancelScan) {
                    disconnectAll();
                    return;
                }
                recordStep(mac, 2, true);
                log(TAG + " : onConnectSuccess");
                log(TAG + " : " + System.currentTimeMillis());
                log(TAG + " :  " + String.valueOf(System.currentTimeMillis()));
                listener.onSuccess2(mac);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only a disconnect not started by this app is recorded as a step 2 failure and
                // reported with ERR_DISCONNECTED.
                if (!isActiveDisConnected) {
                    recordStepDetail(mac, 2, false, "disconnect");
                    notifyFailure("失去连接", listener, ERR_DISCONNECTED, mac, false);
                }
                log(TAG + " : onDisConnected : " + isActiveDisConnected);
                log(TAG + " : onDisConnected mac : " + (bleDevice == null ? "null" : bleDevice.getMac()));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            }
        });
    }

    public static byte[] encryptWithDate(String uuidString, byte[] aesKey) throws Exception {
        // The plaintext is uuidString, then today's date as yyMMdd in the default time zone, then
        // "0", read with the default charset. The standard Java AES/ECB/NoPadding transformation
        // needs a multiple of 16 bytes, so a 9-character ASCII uuidString gives 9 + 6 + 1 = 16.
        return AesCipher.encrypt(aesKey, "AES/ECB/NoPadding", (uuidString + new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE).format(new Date(System.currentTimeMillis())) + "0").getBytes());
    }

}
