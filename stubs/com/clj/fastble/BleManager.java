// Stand-in for the FastBle library (not served): a BLE controller with no radio. It answers from the phone's
// BluetoothAdapter state; a scan finds only the devices a test added, hearing each again at the advertising
// interval, and connect/write/notify run the callbacks in the order the library does, on the main thread.
// A device with a part of its own (a Peripheral: the door and lift controllers' stand-ins) hears what is
// written to it and what the phone advertises, and answers.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    /** Bytes per written packet; longer data is split. */
    private static final int PACKET_SIZE = 20;

    /** A scan first hears the devices in range this long after it starts, then again at each advertising interval. */
    private static final long FIRST_HEARD = 100;
    private static final long ADVERTISING_INTERVAL = 1000;
    /** A connection to a device in range is made this long after it is asked for. */
    private static final long CONNECT_TIME = 300;

    private static final BleManager INSTANCE = new BleManager();

    /** A device's own part, as a controller runs it. */
    public interface Peripheral {
        /** The device as it advertises now; the phone advertises under phoneName (its adapter's name). */
        BleDevice advertisement(String phoneName);

        /** The phone wrote data to a characteristic; the device answers through notifyData. */
        void onWrite(String characterUuid, byte[] data);
    }

    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private long connectOverTime = 10000;

    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private Handler scanHandler;
    private final Runnable scanTimeout = this::finishScan;
    private final Runnable advertising = new Runnable() {
        @Override
        public void run() {
            for (String mac : new ArrayList<>(inRange.keySet())) {
                report(heard(mac));
            }
            if (scanHandler != null) {
                scanHandler.postDelayed(this, ADVERTISING_INTERVAL);
            }
        }
    };

    /** Devices in range: only those a test added. */
    private final Map<String, BleDevice> inRange = new LinkedHashMap<>();
    private final Map<String, Peripheral> peripherals = new HashMap<>();
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    private static final class Connection {
        final BleDevice device;
        BleGattCallback gattCallback;
        final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();

        Connection(BleDevice device, BleGattCallback gattCallback) {
            this.device = device;
            this.gattCallback = gattCallback;
        }
    }

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isSupportBle() {
        return getBluetoothAdapter() != null;
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void disableBluetooth() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }
    }

    public BleManager setOperateTimeout(int timeoutMs) {
        // Operations answer at once in the stand-in, so they never run into this timeout.
        return this;
    }

    public BleManager setReConnectCount(int count, long intervalMs) {
        // A connection either succeeds or times out in the stand-in; a retry would end the same way.
        return this;
    }

    public BleManager setConnectOverTime(long timeoutMs) {
        connectOverTime = timeoutMs;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        if (callback == null) {
            return;
        }
        if (!isBlueEnable() || scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        scanResults.clear();
        callback.onScanStarted(true);
        scanHandler = new Handler(Looper.getMainLooper());
        scanHandler.postDelayed(advertising, FIRST_HEARD);
        if (scanState == BleScanState.STATE_SCANNING && scanRule.getScanTimeOut() > 0) {
            scanHandler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) {
            finishScan();
        }
    }

    /** The device as the phone hears it now. */
    private BleDevice heard(String mac) {
        Peripheral peripheral = peripherals.get(mac);
        if (peripheral != null) {
            inRange.put(mac, peripheral.advertisement(getBluetoothAdapter().getName()));
        }
        return inRange.get(mac);
    }

    private void report(BleDevice device) {
        BleScanCallback callback = scanCallback;
        if (callback == null || !scanRule.matchesName(device.getName())) {
            return;
        }
        for (int i = 0; i < scanResults.size(); i++) {
            if (scanResults.get(i).getMac().equals(device.getMac())) {
                scanResults.set(i, device);
                callback.onChange(device);
                return;
            }
        }
        scanResults.add(device);
        callback.onScanning(device);
    }

    private void finishScan() {
        if (scanHandler != null) {
            scanHandler.removeCallbacks(scanTimeout);
            scanHandler.removeCallbacks(advertising);
            scanHandler = null;
        }
        scanState = BleScanState.STATE_IDLE;
        BleScanCallback callback = scanCallback;
        scanCallback = null;
        if (callback != null) {
            List<BleDevice> seen = new ArrayList<>(scanResults);
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanFinished(seen));
        }
    }

    public void connect(String mac, final BleGattCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStartConnect();
        final BleDevice device = inRange.get(mac);
        if (!isBlueEnable()) {
            final BleDevice unknown = deviceFor(mac);
            main.post(() -> callback.onConnectFail(unknown,
                    new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!")));
        } else if (device == null) {
            // Nothing answers: the attempt runs into the connect timeout.
            final BleDevice unknown = deviceFor(mac);
            main.postDelayed(() -> callback.onConnectFail(unknown,
                    new BleException(BleException.ERROR_CODE_TIMER, "Timeout Exception Occurred!")), connectOverTime);
        } else {
            connections.put(mac, new Connection(device, callback));
            main.postDelayed(() -> callback.onConnectSuccess(device, null, BluetoothGatt.GATT_SUCCESS), CONNECT_TIME);
        }
    }

    private BleDevice deviceFor(String mac) {
        try {
            BluetoothAdapter adapter = getBluetoothAdapter();
            return adapter == null ? null : new BleDevice(adapter.getRemoteDevice(mac), 0, null, 0);
        } catch (IllegalArgumentException notAnAddress) {
            return null;
        }
    }

    public void write(BleDevice device, String serviceUuid, String characterUuid, byte[] data,
            final BleWriteCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Connection connection = device == null ? null : connections.get(device.getMac());
        if (data == null || data.length == 0) {
            main.post(() -> callback.onWriteFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty")));
            return;
        }
        if (connection == null) {
            main.post(() -> callback.onWriteFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        final int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        for (int i = 0; i < total; i++) {
            final byte[] packet = Arrays.copyOfRange(data, i * PACKET_SIZE, Math.min(data.length, (i + 1) * PACKET_SIZE));
            final int current = i + 1;
            main.post(() -> callback.onWriteSuccess(current, total, packet));
        }
        final Peripheral peripheral = peripherals.get(device.getMac());
        if (peripheral != null) {
            main.post(() -> peripheral.onWrite(characterUuid, data));
        }
    }

    public void notify(BleDevice device, String serviceUuid, String characterUuid, final BleNotifyCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Connection connection = device == null ? null : connections.get(device.getMac());
        if (connection == null) {
            main.post(() -> callback.onNotifyFailure(
                    new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        connection.notifyCallbacks.put(characterUuid.toLowerCase(), callback);
        main.post(callback::onNotifySuccess);
    }

    public void disconnect(BleDevice device) {
        if (device == null) {
            return;
        }
        final Connection connection = connections.remove(device.getMac());
        if (connection != null && connection.gattCallback != null) {
            final BleGattCallback callback = connection.gattCallback;
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onDisConnected(true, connection.device, null, BluetoothGatt.GATT_SUCCESS));
        }
    }

    public void disconnectAllDevice() {
        for (Connection connection : new ArrayList<>(connections.values())) {
            disconnect(connection.device);
        }
    }

    /** Drops every callback: the scan, the connections and the notifications report nothing more. */
    public void removeAllCallback() {
        scanCallback = null;
        for (Connection connection : connections.values()) {
            connection.gattCallback = null;
            connection.notifyCallbacks.clear();
        }
    }

    public void destroy() {
        disconnectAllDevice();
        if (scanState == BleScanState.STATE_SCANNING) {
            scanCallback = null;
            finishScan();
        }
        connections.clear();
    }

    // ---- Test hooks: there is no radio, so a test places devices in range and plays their answers.

    /** Puts a device in range; a running scan sees it at once. */
    public void addDevice(BleDevice device) {
        inRange.put(device.getMac(), device);
        if (scanState == BleScanState.STATE_SCANNING) {
            report(device);
        }
    }

    /** Puts a device with a part of its own in range. */
    public void addDevice(Peripheral peripheral) {
        BleDevice device = peripheral.advertisement(null);
        peripherals.put(device.getMac(), peripheral);
        addDevice(device);
    }

    /** Takes every device out of range. */
    public void clearDevices() {
        inRange.clear();
        peripherals.clear();
    }

    /** A connected device sends a notification on a characteristic the app subscribed to. */
    public void notifyData(String mac, String characterUuid, final byte[] data) {
        Connection connection = connections.get(mac);
        final BleNotifyCallback callback = connection == null ? null
                : connection.notifyCallbacks.get(characterUuid.toLowerCase());
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCharacteristicChanged(data));
        }
    }
}
