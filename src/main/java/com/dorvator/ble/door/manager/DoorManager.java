/*
 * Coordinates scanning, authorization and open-door results for all nearby door devices through
 * static state. startSearch scans and feeds each found device to an AuthListener, which marks it
 * CHECK_AUTH and then AUTH or NO_AUTH. Each device is saved in deviceMap keyed by MAC, and
 * eligible updates go to the registered DoorListener. authorizeDevice then hands a chosen device
 * to AirDoorManager for "GDB…" names or ConnectDoorManager otherwise. Failures pass through
 * notifyFailure, which debounces them with one reusable delayed task. A "not found" report fires 8
 * s after a search unless a device arrives first.
 */
package com.dorvator.ble.door.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.BleStatus;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.DoorLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DoorManager {
    private static final String logTag = "DoorManager";

    private static AuthListener authListener;
    private static DoorListener openDoorListener;
    /**
     * True from startSearch until a success or a posted failure report runs; notifyFailure only
     * reports while it is set.
     */
    private static boolean searching;

    public static boolean enabled;
    public static Application application;
    /**
     * Insertion-ordered map keyed by MAC address. Entries are never removed by removeDevice, only
     * cleared when a new scan starts.
     */
    private static final Map<String, BleDoorModel> deviceMap= new LinkedHashMap<>();

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * initializes this class.
     */
    private final static Handler handler = new Handler();
   /**
    * Posted 8000 ms after startSearch and cancelled whenever a device update or found device
    * arrives.
    */
   private static final java.lang.Runnable notFoundTask = () -> notifyFailure("未找到设备", null);
    private static DoorTimeoutTask timeoutTask;

    /**
     * Listeners only see devices that are past the authorization stage; NO_AUTH, CHECK_AUTH and
     * INIT states are kept internal.
     */
    private static void handleDeviceUpdate(BleDoorModel bleModel) {
        handler.removeCallbacks(notFoundTask);
        saveDevice(bleModel);
        BleDoorModel deviceModel = deviceMap.get(bleModel.getDevice().getMac());
        if (deviceModel != null && deviceModel.getStatus() != BleStatus.NO_AUTH && deviceModel.getStatus() != BleStatus.CHECK_AUTH && deviceModel.getStatus() != BleStatus.INIT && openDoorListener != null) {
            openDoorListener.onDeviceChanged(deviceModel);
        }
    }

    /**
     * Clearing searching here stops later notifyFailure calls from reporting a failure for the
     * same session.
     */
    public static void onOpenDoorSucceeded(String deviceKey) {
        if (deviceMap.containsKey(deviceKey)) {
            deviceMap.get(deviceKey).setStatus(BleStatus.SUCCESS);
        }
        if (openDoorListener != null) {
            log("DoorManager : openDoorListener : onOpenDoorSucceeded");
            openDoorListener.onOpenDoorSucceeded(deviceKey, BleUtil.getRecord(deviceKey));
        }
        searching = false;
    }

    public static void log(String msg) {
        if (openDoorListener != null) {
            openDoorListener.onLog(msg);
        }
    }

    /**
     * Two-step removal: the first call on a live device only clears its alive flag. A later call
     * on a device that is no longer alive reports it to the listener. The entry stays in the map,
     * and true means the key was known.
     */
    public static boolean removeDevice(String deviceKey) {
        if(deviceMap.containsKey(deviceKey) && deviceMap.get(deviceKey) != null) {
            log("DoorManager : removeDevice : " + deviceKey);
            if (deviceMap.get(deviceKey).isAlive()) {
                deviceMap.get(deviceKey).setAlive(false);
            } else if (openDoorListener != null) {
                openDoorListener.onDeviceRemoved(deviceMap.get(deviceKey));
            }
            return true;
        }
        return false;
    }

    private static void cancelTimeout() {
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Returns finished devices (SUCCESS or FAILED) to INIT so they can be authorized again.
     */
    private static void resetDevices() {
        Set<String> sets = deviceMap.keySet();
        String[] deviceKeys = sets.toArray(new String[0]);
        for (String key : deviceKeys) {
            if ((deviceMap.get(key)).getStatus() == BleStatus.FAILED ||
                    deviceMap.get(key).getStatus() == BleStatus.SUCCESS) {
                deviceMap.get(key).setStatus(BleStatus.INIT);
            }
        }
    }


    /**
     * Restarts scanning limited to the "GDBR" name filter for 5000 ms; only devices whose names
     * start with "GDBR" are processed.
     */
    public static void startGdbrScan() {
        BleUtil.cancelScan();
        BleUtil.resetState();
        BleUtil.scanByName(application, new BleUtil.BleListener() {
            @Override
            public void onSuccess2(String deviceKey) {

            }

            @Override
            public void onDeviceFound(BleDoorModel bleModel) {
                super.onDeviceFound(bleModel);
                if (bleModel.getDevice().getName().startsWith("GDBR")) {
                    handleGdbrDevice(bleModel);
                }
            }

            @Override
            public void onScanning2(BleDoorModel bleModel) {
                super.onScanning2(bleModel);
                if (bleModel.getDevice().getName().startsWith("GDBR")) {
                    handleGdbrDevice(bleModel);
                }
            }

            @Override
            public void onScanFinished2(List<BleDevice> scanResultList) {
                log("airResult onScanFinish");
                super.onScanFinished2(scanResultList);
            }
        }, true, true, 5000, false, "GDBR");
    }

    private static void removeDeviceOnScan() {
        BleUtil.setRemoveListener(bleModel -> removeDevice(bleModel.getDevice().getMac()));
    }

    /**
     * Marks the device FAILED unless it is already NO_AUTH, then reports through one shared
     * delayed task. A new failure cancels a pending report and overwrites its message and key, so
     * the last failure within the delay wins. A permission message with one or no known devices
     * waits 5000 ms. With several devices it is shown only if every device is NO_AUTH. For
     * example, 3 devices with one denied suppresses the report.
     */
    public static void notifyFailure(String message, String deviceKey) {
        if (!TextUtils.isEmpty(deviceKey) && deviceMap.containsKey(deviceKey)) {
            if (deviceMap.get(deviceKey).getStatus() != BleStatus.NO_AUTH) {
                deviceMap.get(deviceKey).setStatus(BleStatus.FAILED);
            }
            BleUtil.disconnectDevice(deviceKey);
        }
        if (openDoorListener != null && searching) {
            // Rechecked inside the lock because another thread may have cleared the listener or
            // ended the search since the outer test.
            synchronized (DoorManager.class) {
                if (openDoorListener == null || !searching) {
                    return;
                }
                if (timeoutTask == null) {
                    timeoutTask = new DoorTimeoutTask() {
                        @Override
                        public void run() {
                            if (openDoorListener != null) {
                                openDoorListener.onOpenDoorFailed(this.message, this.deviceKey, BleUtil.getRecord(this.deviceKey));
                            }
                            searching = false;
                        }
                    };
                } else {
                    cancelTimeout();
                }
                boolean showFailed = true;
                int delay = 0;
                int size = deviceMap.size();
                boolean allNoAuth = allNoAuth();
                if (message.contains("权限")) {
                    if (deviceMap.size() <= 1) {
                        showFailed = true;
                        delay = 5000;
                    } else {
                        if (allNoAuth && size >= deviceMap.size()) {
                            showFailed = true;
                        } else {
                            showFailed = false;
                        }
                    }
                }

                if (showFailed) {
                    timeoutTask.message = message;
                    timeoutTask.deviceKey = deviceKey;
                    handler.postDelayed(timeoutTask, delay);
                }
            }
        }
    }

    /**
     * Default search: authorization on, matching the three name prefixes ConnectDoorManager knows.
     */
    public static void startDefault(DoorListener openDoorListener) {

        startSearch(openDoorListener, true, "GeLin","GL.DC","GDB");
    }

    /**
     * Without a listener from initWithListener, a default one grants access with end date 0 to
     * every new device. If a scan is already running, the known devices are re-authorized and the
     * map is kept. Otherwise the map is cleared before a 30000 ms scan. Nothing is scanned when no
     * application has been set, though the not-found timer is still posted.
     */
    public static void startSearch(DoorListener doorListener, final boolean authorize, String... nameLikes) {
        if (authListener == null) {
            authListener = new AuthListener() {
                @Override
                protected void onNewDevice(String deviceKey) {
                    grantAuth(0L, deviceKey);
                }
            };
        }
        searching = true;
        removeDeviceOnScan();
        openDoorListener = doorListener;
        handler.postDelayed(notFoundTask, 8000);
        if (BleUtil.isScanning()) {
            authorizeAll();
            return;
        }
        deviceMap.clear();
        if (application == null) {
            return;
        }
        BleUtil.scanWithOptions(application, new BleUtil.BleListener() {
            @Override
            public void onSuccess2(String deviceKey) {

            }

            @Override
            public void onDeviceFound(BleDoorModel bleModel) {
                super.onDeviceFound(bleModel);
                // New devices go through authorization. In non-authorize mode they are granted
                // directly with end date 0. A known device that is AUTH, SUCCESS or FAILED is
                // refreshed, and if its name starts with "GDBR", handed on to AirDoorManager.
                if (!deviceMap.containsKey(bleModel.getDevice().getMac())) {
                    if (authorize) {
                        authListener.onDeviceFound(bleModel);
                    } else {
                        if (!authListener.deviceMap.containsKey(bleModel.getDevice().getMac())) {
                            authListener.deviceMap.put(bleModel.getDevice().getMac(), bleModel);
                        }
                        authListener.updateDevice(bleModel);
                        authListener.grantAuth(0L, bleModel.getDevice().getMac());
                    }
                } else if (deviceMap.get(bleModel.getDevice().getMac()).getStatus() == BleStatus.AUTH
                        || deviceMap.get(bleModel.getDevice().getMac()).getStatus() == BleStatus.SUCCESS
                        || deviceMap.get(bleModel.getDevice().getMac()).getStatus() == BleStatus.FAILED) {
                    handleGdbrDevice(bleModel);
                }
            }

            @Override
            public void onScanFinished2(List<BleDevice> scanResultList) {
                super.onScanFinished2(scanResultList);
                if (openDoorListener != null) {
                    openDoorListener.onScanFinish(scanResultList);
                }
            }

            @Override
            public void onError(String message, int code, String deviceKey) {
                super.onError(message, code, deviceKey);
                notifyFailure(message, deviceKey);
            }

            @Override
            public void onScanning2(BleDoorModel bleModel) {
                super.onScanning2(bleModel);
                log("DoorManager : onSearchSuccess : " + bleModel.getDevice().getMac());
                // Unlike onDeviceFound, every scanning callback is routed to authorization,
                // whether or not the device is already known.
                if (authorize) {
                    authListener.onDeviceFound(bleModel);
                } else {
                    if (!authListener.deviceMap.containsKey(bleModel.getDevice().getMac())) {
                        authListener.deviceMap.put(bleModel.getDevice().getMac(), bleModel);
                    }
                    authListener.updateDevice(bleModel);
                    authListener.grantAuth(0L, bleModel.getDevice().getMac());
                }
            }
        }, true, true, 30000, true, new String[] {"GDBO"}, nameLikes);
    }

    /**
     * Narrower prefixes ("GL.DC1", "GDB1") plus "GDBR", so only these name variants are matched.
     */
    public static void startGdbrSearch(DoorListener openDoorListener) {
        startSearch(openDoorListener, true, "GeLin","GL.DC1","GDB1", "GDBR");
    }

    /**
     * An existing entry keeps its model, including status, and only its BleDevice is refreshed.
     * Otherwise the given model itself is stored.
     */
    private static void saveDevice(BleDoorModel bleModel) {
        if (bleModel == null) {
            return;
        }
        if (deviceMap.containsKey(bleModel.getDevice().getMac())) {
            deviceMap.get(bleModel.getDevice().getMac()).setDevice(bleModel.getDevice());
        } else {
            deviceMap.put(bleModel.getDevice().getMac(), bleModel);
        }
    }

    public static void chooseDoor(String deviceKey, int doorCount) {
        log("chooseDoor : " + doorCount);
        if (openDoorListener != null) {
            openDoorListener.onChooseDoor(deviceKey, doorCount);
        }
    }

    public static boolean containsDevice(String deviceKey) {
        return deviceMap.containsKey(deviceKey);
    }

    /**
     * Tears down both door managers and the BLE library. BleManager must be initialized again, for
     * example via checkBleSupport, before further use.
     */
    public static void destroy2() {
        BleUtil.stopAll();
        ConnectDoorManager.reset();
        AirDoorManager.reset();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        openDoorListener = null;
    }

    /**
     * Resets finished devices to INIT first, so they and INIT devices become AUTH and are
     * included. NO_AUTH devices each trigger a permission failure, and CHECK_AUTH devices are
     * skipped.
     */
    private static void authorizeAll() {
        resetDevices();
        List<BleDoorModel> bleDoorModels = new ArrayList<>();
        for (BleDoorModel device : deviceMap.values()) {
            if (device.getStatus() == BleStatus.NO_AUTH) {
                notifyFailure("权限不足", device.getDevice().getMac());
                continue;
            }
            if (device.getStatus() == BleStatus.CHECK_AUTH) {
                 continue;
            }
            device.setStatus(BleStatus.AUTH);
            bleDoorModels.add(device);
        }
        if (openDoorListener != null) {
            openDoorListener.onDevicesReady(bleDoorModels);
        }
    }

    /**
     * Resets both managers and BLE state so only this device is handled. A finished device is
     * moved back to AUTH so it can be retried. Because "GDBR" also starts with "GDB", those
     * devices also go to AirDoorManager.
     */
    public static void authorizeDevice(BleDoorModel bleDoorModel) {
        AirDoorManager.reset();
        ConnectDoorManager.reset();
        BleUtil.resetState();
        if (bleDoorModel != null) {
            if (bleDoorModel.getStatus() == BleStatus.SUCCESS || bleDoorModel.getStatus() == BleStatus.FAILED) {
                bleDoorModel.setStatus(BleStatus.AUTH);
            }
            if (bleDoorModel.getDevice().getName().startsWith("GDB")) {
                AirDoorManager.addDevice(bleDoorModel);
            } else {
                ConnectDoorManager.addDevice(bleDoorModel);
            }
        }
    }

    public static int getDoorCount(String macAddress) {
        // ConnectDoorManager contributes 0 unless the current connection is a multi-door for this
        // MAC.
        return ConnectDoorManager.getSonCount(macAddress) + AirDoorManager.getFloorOf(macAddress);
    }

    public static boolean isAuthorized(String deviceKey) {
        BleDoorModel deviceModel = deviceMap.get(deviceKey);
        if (deviceModel == null) {
            return false;
        }
        // Any known state other than NO_AUTH counts as authorized, including CHECK_AUTH; unknown
        // keys return false.
        return deviceModel.getStatus() != BleStatus.NO_AUTH;
    }

    public static void setApplication(Application app) {
        DoorManager.application = app;
    }

    /**
     * A listener set here replaces the default one startSearch would create.
     */
    public static void initWithListener(Application application, final AuthListener authListener) {
        DoorManager.application = application;
        DoorManager.authListener = authListener;
    }

    /**
     * An empty map yields true.
     */
    private static boolean allNoAuth() {
        boolean allNoAuth = true;
        for (BleDoorModel device : deviceMap.values()) {
            if (device.getStatus() != BleStatus.NO_AUTH) {
                allNoAuth = false;
                break;
            }
        }
        return allNoAuth;
    }

    public static boolean checkBleSupport(Application application) {
        // BleManager is initialized before the support query; the platform check requires API 21
        // or later.
        BleManager.getInstance().init(application);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BleManager.getInstance().isSupportBle();
    }

    /**
     * Holds the message and key of the latest failure; notifyFailure sets both just before
     * posting.
     */
    abstract static class DoorTimeoutTask implements Runnable {
        public String message;
        public String deviceKey;

        public DoorTimeoutTask() {
        }
    }

    /**
     * Every device is first saved and reported. Only "GDBR" devices that are not NO_AUTH and are
     * AUTH, SUCCESS or FAILED are then passed to AirDoorManager.addDevice with the stored model.
     */
    private static void handleGdbrDevice(BleDoorModel bleModel) {
        handleDeviceUpdate(bleModel);
        if (bleModel.getDevice().getName().startsWith("GDBR")) {
            BleDoorModel deviceModel = deviceMap.get(bleModel.getDevice().getMac());
            if (deviceModel != null && deviceModel.getStatus() != BleStatus.NO_AUTH) {
                authListener.updateDevice(bleModel);
                if (deviceModel.getStatus() == BleStatus.AUTH ||
                        deviceModel.getStatus() == BleStatus.SUCCESS ||
                        deviceModel.getStatus() == BleStatus.FAILED) {
                    deviceMap.get(bleModel.getDevice().getMac()).setDevice(bleModel.getDevice());
                    AirDoorManager.addDevice(deviceMap.get(bleModel.getDevice().getMac()));
                }
            }

        }
    }

    /**
     * A missing MAC is reported as a failure. Otherwise "GDB…" names open a floor through
     * AirDoorManager and the rest select a sub-door through ConnectDoorManager.
     */
    public static void updateDoorSonNum(Context context, String mac, int doorNum) {
        if (deviceMap.get(mac) == null) {
            notifyFailure("设备丢失", mac);
            return;
        }
        if (deviceMap.get(mac).getDevice().getName().startsWith("GDB")) {
            AirDoorManager.openFloor(mac, doorNum);
        } else {
            ConnectDoorManager.updateSonNum(mac, doorNum);
        }
    }

    /**
     * 处理设备的权限认证
     */
    public static abstract class AuthListener {
        /**
         * Per-listener device map, separate from DoorManager.deviceMap; grantAuth and updateDevice
         * read only this one.
         */
        protected BleDoorModel device;
        protected Map<String, BleDoorModel> deviceMap = new HashMap<>();


        /**
         * Precondition: the key must already be in this listener's map, or the model lookup fails.
         * Cancelling the timeout first drops any pending failure report. An endDate of 0 formats
         * the epoch in the default time zone.
         */
        public void grantAuth(long endDate, String deviceKey) {
            cancelTimeout();
            BleDoorModel deviceModel = deviceMap.get(deviceKey);
            deviceModel.setStatus(BleStatus.AUTH);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            deviceModel.setEndDate(df.format(new Date(endDate)) );
            BleUtil.recordStep(deviceMap.get(deviceKey).getDevice().getMac(), 1, true);
            DoorManager.handleDeviceUpdate(deviceModel);
        }

        /**
         * "GDBR" devices are ignored here. The incoming model is set to CHECK_AUTH, but an already
         * stored model keeps its own status and only gets the new BleDevice. A pending failure
         * report is cancelled only for devices DoorManager has not seen yet.
         */
        public void onDeviceFound(final BleDoorModel bleModel) {
            if (bleModel != null && !bleModel.getDevice().getName().startsWith("GDBR")) {
                handler.removeCallbacks(notFoundTask);
                bleModel.setStatus(BleStatus.CHECK_AUTH);
                if (deviceMap.containsKey(bleModel.getDevice().getMac()) && deviceMap.get(bleModel.getDevice().getMac()) != null) {
                    deviceMap.get(bleModel.getDevice().getMac()).setDevice(bleModel.getDevice());
                } else {
                    deviceMap.put(bleModel.getDevice().getMac(), bleModel);
                }
                BleDoorModel deviceModel = deviceMap.get(bleModel.getDevice().getMac());
                if (!DoorManager.deviceMap.containsKey(bleModel.getDevice().getMac())) {
                    cancelTimeout();
                }
                DoorManager.saveDevice(deviceModel);
                onNewDevice(bleModel.getDevice().getMac());
            }
        }

        protected abstract void onNewDevice(String deviceKey);

        /**
         * Marks the device NO_AUTH in BleUtil's map, this listener's map and DoorManager's map,
         * then reports a permission failure.
         */
        public void denyAuth(String message, String deviceKey) {
            BleUtil.recordStepDetail(deviceKey, 1, false, message);
            if (BleUtil.deviceMap.containsKey(deviceKey)) {
                BleUtil.deviceMap.get(deviceKey).setStatus(BleStatus.NO_AUTH);
            }
            if (deviceMap.containsKey(deviceKey) && deviceMap.get(deviceKey) != null) {
                deviceMap.get(deviceKey).setStatus(BleStatus.NO_AUTH);
            }
            if (DoorManager.deviceMap.containsKey(deviceKey) && DoorManager.deviceMap.get(deviceKey) != null) {
                DoorManager.deviceMap.get(deviceKey).setStatus(BleStatus.NO_AUTH);
            }
            DoorManager.notifyFailure("权限不足", deviceKey);
        }

        public void updateDevice(BleDoorModel bleModel) {
            if (bleModel == null) {
                return;
            }
            if (deviceMap.get(bleModel.getDevice().getMac()) == null) {
                return;
            }
            // Refreshes the stored BleDevice only when the incoming model equals the stored one.
            if (bleModel.equals(deviceMap.get(bleModel.getDevice().getMac()))) {
                deviceMap.get(bleModel.getDevice().getMac()).setDevice(bleModel.getDevice());
            }
        }

        public void updateDoorName(String deviceKey, String doorName) {
            if (deviceMap.get(deviceKey) != null) {
                deviceMap.get(deviceKey).setDoorName(doorName);
            }
        }
    }

    public interface DoorListener {
        void onOpenDoorFailed(String message, String deviceKey, DoorLog doorLog);
        void onOpenDoorSucceeded(String deviceKey, DoorLog doorLog);
        void onDeviceChanged(BleDoorModel deviceModel);
        void onLog(String log);
        void onDeviceRemoved(BleDoorModel deviceModel);
        void onChooseDoor(String deviceKey, int doorSize);
        void onDevicesReady(List<BleDoorModel> bleDoorModels);
        void onScanFinish(List<BleDevice> scanResultList);
    }
}
