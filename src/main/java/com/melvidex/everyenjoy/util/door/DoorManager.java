/*
 * Drives opening a door lock over BLE. search scans for names with the known prefixes, and each
 * found device gets a controller in callbackMap. The device's right is then looked up in the local
 * Realm store, and the controller opens the door, or rights are first fetched from the server and
 * stored. Connection and notify results arrive through listeners and BleNotifyListener, which
 * write commands via writeMessage and report through the controllers. The static notified, hasMany
 * and mListener are shared by all of these and reset by search at the start of each scan.
 */
package com.melvidex.everyenjoy.util.door;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.CipherUtil;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.DoorOpenCallback;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.clj.fastble.BleManager;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DoorManager {

    private static final String LOG_TAG = "GLSearch";

    /**
     * Door types are indexes into DEVICE_NAME_PREFIXES as found by parseDoorType; -1 means no
     * prefix matched.
     */
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_MULTI = 1;
    /**
     * Matched with startsWith in array order, and the matching index becomes the door type, so
     * reordering entries changes which controller a device gets.
     */
    public static String[] DEVICE_NAME_PREFIXES = {"GeLin", "GL.DC"};
    /**
     * True once a door has reported a successful open in the current search, after which later
     * results and failures are ignored.
     */
    public static boolean notified = false;
    /**
     * Set when a registered password door reports a door count other than 1; other doors' results
     * are then dropped in BleNotifyListener.onNotify.
     */
    static boolean hasMany = false;
    /**
     * One controller per device key. It is replaced on re-registration and removed on success, on
     * error or by openSubDoor.
     */
    static final Map<String, BleDoorController> callbackMap = new HashMap<>();
    private static DoorOpenCallback mListener;


    /**
     * Waits for the adapter after connectDevice turned Bluetooth off and on. The first check is at
     * 800 ms, then up to two more every 600 ms (about 1400 and 2000 ms). If Bluetooth is still
     * off, the original message goes to the controller. new Handler() binds to the calling
     * thread's looper.
     */
    private static void retrySearch(final Activity activity, final DoorOpenCallback listener,
                                    final String message, final String deviceKey) {
        LogUtils.logInfo(LOG_TAG, "onScanFinished reSearch\n\n\n\n\n");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            private int waitTimes = 0;

            @Override
            public void run() {
                LogUtils.logInfo(LOG_TAG, "onScanFinished reSearch");
                if (BleManager.getInstance().isBlueEnable()) {
                    LogUtils.logInfo(LOG_TAG, "onScanFinished BlueEnable");
                    // search, not startSearch, so connectFailCount is not reset here.
                    search(activity, listener);
                } else if (waitTimes < 2) {
                    LogUtils.logInfo(LOG_TAG, "onScanFinished waitBleTimes");
                    waitTimes++;
                    handler.postDelayed(this, 600);
                } else {
                    callbackMap.get(deviceKey).onOpenFailed(message,
                            deviceKey, BleUtil.getOperationLog(deviceKey));
                }
            }
        }, 800);

    }

    /**
     * Replaces every stored DoorModel row, for all users, with the given list in one async
     * transaction. If the transaction fails, the old rows stay. The Realm opened here is closed in
     * whichever result callback runs.
     */
    public static void refreshDoors(final Context context, final List<DoorModel> doors, final DoorCallback listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(DoorModel.class);
                // 清空后写入新的门禁列表
                realm.insert(doors);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (null != listener) listener.onRefreshed();
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (null != listener) listener.onFailed();
                realm.close();
                error.printStackTrace();
            }
        });
    }

    /**
     * Removes the controller, recomputes hasMany without it and disconnects. An unregistered key
     * still gets the disconnect.
     */
    static void removeCallback(String deviceKey) {
        if (callbackMap.containsKey(deviceKey)) {
            callbackMap.remove(deviceKey);
        }
        resetHasMany(deviceKey);
        BleUtil.disconnect(deviceKey);
    }

    /**
     * Keeps hasMany only if some other registered password door has more than one channel.
     * Example: with A (password, 3 channels) and B registered, resetHasMany(B) keeps it true,
     * while resetHasMany(A) clears it.
     */
    public static void resetHasMany(String doorMac) {
        for (String key : callbackMap.keySet()) {
            if (!key.equals(doorMac)) {
                if (callbackMap.get(key) instanceof PasswordDoorController &&
                        callbackMap.get(key).getChannelCount() > 1) {
                    return;
                }
            }
        }
        hasMany = false;
    }

    /**
     * Sync-only request with no device, no listener and open false, so the response chain only
     * refreshes the store.
     */
    public static void requestDoorRightDefault(Context context) {
        requestDoorRight(context, "", null, false,
                new DoorStatus(TYPE_UNKNOWN, 0));
    }

    /**
     * When open is set and the context implements StateCallbacks, onEmpty is called here and
     * onDismiss later in DoorRightCallback. The cookie and userId come from preferences.
     */
    private static void requestDoorRight(final Context context, final String deviceKey,
                                         final BleUtil.BleListener listener, final boolean open,
                                         final DoorStatus type) {
        if (open && null != context && context instanceof StateCallbacks) ((StateCallbacks) context).onEmpty();
        HttpClient.with(context)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://door.example/aapi/doorDeviceRight")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("type", "1")
                .build()
                .execute(new DoorRightCallback(context, false, open, type, deviceKey, listener));
    }

    /**
     * Loads the current user's unexpired rights (endDate not before now) asynchronously. The
     * listener is removed on its first call, so onSearchFinish runs once, with detached copies.
     */
    public static void queryDoors(final SearchFinishListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<DoorModel> results = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt2("userId"))
                .greaterThanOrEqualTo("endDate", now())
                .findAllAsync();
        results.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<DoorModel>>() {
            @Override
            public void onChange(RealmResults<DoorModel> doorModels, OrderedCollectionChangeSet changeSet) {
                // 完成异步查询后记得注销监听
                results.removeAllChangeListeners();
                listener.onSearchFinish(realm.copyFromRealm(doorModels)); // 注意：异步查询中转换的数据在查询结束后无法再使用，
                // 需要使用 copyFromRealm 进行转换后使用
                realm.close();
            }
        });
    }

    /**
     * Also updates controllers already registered, since putCallback only passes mListener to new
     * ones.
     */
    public static void setListener(DoorOpenCallback listener) {
        mListener = listener;
        for (BleDoorController callback : callbackMap.values()) {
            callback.setListener(mListener);
        }
    }

    /**
     * Reports first, then removes the controller and disconnects; anything that still needs the
     * controller must use it before calling this.
     */
    public static void reportError(String message, BleUtil.BleListener listener, int errorCode, String deviceKey) {
        BleUtil.notifyFailed(message, listener, errorCode, deviceKey);
        removeCallback(deviceKey);
    }


    /**
     * Encrypts the command with BleUtil.cipherKey and writes it with the UUIDs of the device's
     * controller. An empty message does nothing. An empty key only reports to a controller stored
     * under that key.
     */
    private static void writeMessage(final String deviceKey, final String writeMessage, boolean doCallback) {
        if (TextUtils.isEmpty(writeMessage)) return;
        if (TextUtils.isEmpty(deviceKey)) {
            if (callbackMap.get(deviceKey) != null) {
                callbackMap.get(deviceKey).onOpenFailed("deviceKey is Empty", "", null);
                return;
            }
            return;
        }
        LogUtils.logDebug("write message : " + writeMessage);
        byte[] bytes = null;
        try {
            bytes = CipherUtil.encrypt(writeMessage, BleUtil.cipherKey);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Write failures reach the controller only while no door has reported success. Success is
        // left to the notify path.
        BleUtil.BleListener writeListener = new BleUtil.BleListener() {
            @Override
            public void onFailed(String message, int errorCode, String deviceKey) {
                if (!notified && null != callbackMap.get(deviceKey)) {
                    callbackMap.get(deviceKey)
                            .onOpenFailed(message, deviceKey, BleUtil.getOperationLog(deviceKey));
                }
            }

            @Override
            public void onSuccess(String deviceKey) {
            }
        };
        // doCallback is true for the open command and false for the no-permission command. The
        // controller must be registered, since its UUIDs are read here.
        BleUtil.write(callbackMap.get(deviceKey).getServiceUuid(),
                callbackMap.get(deviceKey).getNotifyCharUuid(), bytes, writeListener, deviceKey, doCallback);

    }

    /**
     * Looks up the current user's unexpired right for this door asynchronously and answers once.
     * onComplete receives a detached copy, while onFailed is called when no row matches. An empty
     * name fails at once if a callback is given.
     */
    public static void queryDoor(final String doorMacName, final DoorCallback callback) {
        if (TextUtils.isEmpty(doorMacName) && callback != null) {
            callback.onFailed();
            return;
        }
        final Realm realm = Realm.getDefaultInstance();
        final DoorModel model = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt2("userId"))
                .equalTo("doorMacName", doorMacName)
                .greaterThanOrEqualTo("endDate", now())
                .findFirstAsync();
        RealmObject.addChangeListener(model, new RealmChangeListener<DoorModel>() {
            @Override
            public void onChange(@NonNull DoorModel doorModel) {
                // 完成异步查询后记得注销监听
                RealmObject.removeChangeListener(model, this);
                if (callback != null && RealmObject.isValid(doorModel))
                    callback.onComplete(realm.copyFromRealm(doorModel)); // 注意：异步查询中转换的数据在查询结束后无法再使用，
                // 需要使用 copyFromRealm 进行转换后使用
                else if (callback != null) callback.onFailed();
                realm.close();
            }
        });
    }

    /**
     * On connect success, connectImmediately true enables notify through startConnect (the open
     * path), while false writes the no-permission command. On failure, when connectFailCount
     * equals 1 and the context is an Activity, Bluetooth is turned off and re-enabled 500 ms
     * later. If enabling is accepted, retrySearch scans again; otherwise the failure goes to the
     * controller.
     */
    public static void connectDevice(final Context context, final String deviceKey,
                                     final boolean connectImmediately, final DoorStatus type) {
        BleUtil.connect(new BleUtil.BleListener() {
            @Override
            public void onFailed(final String message, int errorCode, final String deviceKey) {
                if (callbackMap.get(deviceKey) != null) {
                    if (BleUtil.connectFailCount == 1 && context instanceof Activity) {
                        LogUtils.logInfo("onScanFinished disable");
                        BleManager.getInstance().disableBluetooth();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean result = BluetoothAdapter.getDefaultAdapter().enable();
                                LogUtils.logInfo("onScanFinished disable " + result);
                                if (result) {
                                    retrySearch((Activity)context, mListener, message, deviceKey);
                                } else {
                                    callbackMap.get(deviceKey).onOpenFailed(message,
                                            deviceKey, BleUtil.getOperationLog(deviceKey));
                                }
                            }
                        }, 500);
                    } else {
                        callbackMap.get(deviceKey).onOpenFailed(message,
                                deviceKey, BleUtil.getOperationLog(deviceKey));
                    }
                }
            }

            @Override
            public void onSuccess(String deviceKey) {
                if (connectImmediately) {
                    startConnect(context, deviceKey, type);
                } else {
                    sendInitMessage(deviceKey);
                }
            }
        }, deviceKey);
    }


    /**
     * TYPE_MULTI gets a PasswordDoorController, while TYPE_SINGLE and TYPE_UNKNOWN get an
     * OpenLockDoorController. Any earlier controller for the key is replaced and receives nothing
     * further.
     */
    private static void putCallback(String deviceKey, DoorStatus type) {
        if (callbackMap.containsKey(deviceKey)) {
            callbackMap.remove(deviceKey);
        }
        callbackMap.put(deviceKey, (type.getType() == TYPE_MULTI)
                ? new PasswordDoorController(mListener, deviceKey)
                : new OpenLockDoorController(mListener, deviceKey));
    }

    /**
     * Stops scanning, drops all BLE connections and clears mListener; callbackMap and the flags
     * are left as they are.
     */
    public static void release() {
        BleUtil.stopScan();
        BleUtil.destroy();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        mListener = null;
    }

    private static void sendInitMessage(String deviceKey) {
        writeMessage(deviceKey, callbackMap.get(deviceKey).getNoPermissionCommand(), false);
    }

    public static BleDoorController getCallback(String mac) {
        return callbackMap.get(mac);
    }

    /**
     * The first matching prefix gives the type index; with no match it is -1. The sixth character
     * gives the door count when StringUtil.isNumeric accepts it, otherwise 0. Example: "GL.DC2A"
     * matches index 1 (TYPE_MULTI), and substring(5, 6) is "2", giving 2 doors.
     */
    private static DoorStatus parseDoorType(String deviceName) {
        int typeIndex = -1;
        for (int i = 0; i < DEVICE_NAME_PREFIXES.length; i++) {
            if (deviceName.startsWith(DEVICE_NAME_PREFIXES[i])) {
                typeIndex = i;
                break;
            }
        }
        // 设备名第6位为门数
        String doorCountStr = deviceName.length() < 6 ? "" : deviceName.substring(5, 6);
        final int doorCount = StringUtil.isNumeric(doorCountStr) ? Integer.parseInt(doorCountStr) : 0;
        return new DoorStatus(typeIndex, doorCount);
    }

    /**
     * Synchronous query on the calling thread. Returns "" when no unexpired right exists or its
     * name is empty. The name is read before the Realm is closed.
     */
    public static String getDoorName(Context context, String doorMac) {
        final Realm realm = Realm.getDefaultInstance();
        final DoorModel model = realm.where(DoorModel.class)
                .equalTo("userId", PreferenceUtils.getInt2("userId"))
                .equalTo("doorMacName", doorMac)
                .greaterThanOrEqualTo("endDate", now())
                .findFirst();
        String doorName = RealmObject.isValid(model) && !TextUtils.isEmpty(model.getDoorName())
                ? model.getDoorName() : "";
        realm.close();
        return doorName;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Sets hasMany for a password door whose count is not 1 (0 included), then registers a fresh
     * controller. Only search and resetHasMany clear hasMany.
     */
    public static DoorStatus registerDevice(String deviceKey, String deviceName) {
        DoorStatus status = parseDoorType(deviceName);
        if (status.getType() == TYPE_MULTI && status.getDoorCount() != 1) hasMany = true;
        putCallback(deviceKey, status);
        return status;
    }

    public static boolean initBle(Application application) {
        BleManager.getInstance().init(application);
        return BleManager.getInstance().isSupportBle();
    }

    /**
     * Enables notify with the controller's UUIDs; BleNotifyListener writes the open command once
     * this succeeds.
     */
    private static void startConnect(final Context context, final String deviceKey, final DoorStatus type) {
        BleUtil.startNotify(callbackMap.get(deviceKey).getServiceUuid(),
                callbackMap.get(deviceKey).getWriteCharUuid(),
                new BleNotifyListener(context, type), deviceKey);
    }

    /**
     * Acts only for a registered password door with several channels. Other such doors are removed
     * first, so their results cannot compete. keys is an array copy of the key set, which allows
     * removal inside the loop. sonNum is sent as a decimal string.
     */
    public static void openSubDoor(Context context, String doorMac, int sonNum) {
        //门编号
        if (callbackMap.containsKey(doorMac)
                && callbackMap.get(doorMac) instanceof PasswordDoorController
                && callbackMap.get(doorMac).getChannelCount() > 1) {
            Set<String> set = callbackMap.keySet();
            String[] keys = set.toArray(new String[0]);
            for (String key : keys) {
                if (!TextUtils.isEmpty(key) && !key.equals(doorMac)) {
                    if (callbackMap.get(key) instanceof PasswordDoorController
                            && callbackMap.get(key).getChannelCount() > 1) {
                        callbackMap.remove(key);
                    }
                }
            }
            ((PasswordDoorController) callbackMap.get(doorMac))
                    .submitNumber(context, doorMac, String.valueOf(sonNum));
        }
    }

    /**
     * User-started scan; connectFailCount starts from zero, unlike in the retry path.
     */
    public static void startSearch(final Activity activity, final DoorOpenCallback listener) {
        BleUtil.connectFailCount = 0;
        search(activity, listener);
    }

    /**
     * Registers the device, then checks stored rights. A stored right lets the controller open the
     * door. Without one, rights are requested from the server while the network is connected;
     * otherwise the missing right is reported.
     */
    public static void handleSearchResult(final String deviceKey, String deviceName,
                                          final Activity activity, final BleUtil.BleListener listener) {
        final DoorStatus status = DoorManager.registerDevice(deviceKey, deviceName);
        DoorManager.queryDoor(deviceKey, new DoorCallback() {
            @Override
            public void onComplete(DoorModel doorModel) {
                // 可以开门
                BleUtil.logStep(deviceKey, 1, true);
                callbackMap.get(deviceKey).setDoorModel(doorModel);
                callbackMap.get(deviceKey).openDoor(activity, deviceKey, status);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // Online, DoorRightCallback stores the server's rights and DoorRefreshCallback
                // repeats this lookup before opening. Offline, searchDoor runs before reportError
                // because reportError removes the controller.
                if (NetworkUtil.isNetworkConnected(activity)) {
                    requestDoorRight(activity, deviceKey, listener, true, status);
                } else {
                    BleUtil.recordLog(deviceKey, 1, false, "noAuth_noNet");
                    callbackMap.get(deviceKey).searchDoor(activity, deviceKey, status);
                    DoorManager.reportError("需补充权限，请联系管家",
                            listener, BleUtil.ERROR_CODE_5, deviceKey);
                }
            }
        });
    }


    /**
     * Resets mListener, notified and hasMany so that nothing from a previous search carries over.
     */
    public static void search(final Activity activity, final DoorOpenCallback listener) {
        mListener = listener;
        notified = false;
        hasMany = false;
        BleUtil.searchFuzzy(activity, new BleUtil.BleListener() {
            @Override
            public void onFailed(String message, int errorCode, String deviceKey) {
                LogUtils.logInfo(LOG_TAG, "search onFailed null != callbackMap.get(deviceKey) : "
                        + (callbackMap.get(deviceKey) != null));
                LogUtils.logInfo(LOG_TAG, "search onFailed mListener != null : " + (mListener != null));
                LogUtils.logInfo(LOG_TAG, "search onFailed errorCode == BleUtil.CODE_NO_DEVICE : "
                        + (errorCode == BleUtil.NO_DEVICE_CODE));
                // A failure for a registered device goes to its controller. Otherwise only the
                // no-device case reaches the app listener, and other failures are only logged.
                if (null != callbackMap.get(deviceKey)) {
                    LogUtils.logInfo(LOG_TAG, "search onFailed 1");
                    callbackMap.get(deviceKey)
                            .onOpenFailed(message, deviceKey, BleUtil.getOperationLog(deviceKey));

                } else if (mListener != null && errorCode == BleUtil.NO_DEVICE_CODE) {
                    LogUtils.logInfo(LOG_TAG, "search onFailed 2");

                    mListener.onOpenDoorFailed(message, deviceKey, BleUtil.getOperationLog(deviceKey));

                }
                LogUtils.logInfo(LOG_TAG, "search onFailed 3");
            }


            @Override
            public void onSearchSuccess(final String deviceKey, final String deviceName) {
                super.onSearchSuccess(deviceKey, deviceName);

                DoorManager.handleSearchResult(deviceKey, deviceName, activity, this);

            }

            @Override
            public void onSuccess(String deviceKey) {
            }

        }, true, 3, DEVICE_NAME_PREFIXES);
    }

    /**
     * Written with callback; the door's answer arrives in BleNotifyListener.onNotify.
     */
    static void sendOpenMessage(String deviceKey) {
        writeMessage(deviceKey, callbackMap.get(deviceKey).getOpenCommand(), true);
    }


    /**
     * Empty defaults so each caller overrides only what it uses: queryDoor calls onComplete and
     * onFailed, while refreshDoors calls onRefreshed and onFailed.
     */
    public abstract static class DoorCallback {
        public void onComplete(DoorModel doorModel) {

        }

        public void onFailed() {

        }

        public void onRefreshed() {

        }
    }

    public interface SearchFinishListener {
        void onSearchFinish(List<DoorModel> result);
    }

}
