/*
 * Drives a Bluetooth elevator call: a scan finds a lift reader, the stored permission for that
 * device supplies the allowed floors, and a connect, enable-notification, encrypted-write sequence
 * sends the chosen floors, with the device's notification reply deciding success. Permissions are
 * LiftModel rows in the default Realm, replaced wholesale from the liftRight HTTP endpoint or
 * copied over from an older named database. Reads filter them by the userId preference and by an
 * endDate of at least today's local midnight. BLE state is shared through BleUtil's static
 * connected-device map, cipher key and per-device operation log, which each failure report passes
 * to the LiftListener. Realm async queries and the retry Handler need a thread with a Looper.
 */
package com.melvidex.everyenjoy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.ByteUtils;
import com.melvidex.everyenjoy.library.util.CipherUtil;
import com.melvidex.everyenjoy.library.util.ble.BleOperationRecord;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.model.lift.LiftModel;
import com.melvidex.everyenjoy.model.lift.LiftResult;
import com.clj.fastble.BleManager;
import com.dorvator.ble.door.BleDoorModel;
import com.clj.fastble.data.BleDevice;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LiftUtil {
    public static final String TAG = "LiftUtil";

    /**
     * GATT service holding both characteristics below; the same service UUID is used for enabling
     * notifications and for writing commands.
     */
    private static final String serviceUUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic whose notifications carry the device's reply, handled in notifyDevice's
     * onNotify.
     */
    private static final String notifyUUID = "0000fff1-0000-1000-8000-00805f9b34fb";
    /**
     * Characteristic that receives the encrypted floor command from writeToDevice.
     */
    private static final String writeUUID = "0000fff2-0000-1000-8000-00805f9b34fb";

    /**
     * Moves the current user's unexpired permissions out of the "tk_mac" database into Realm,
     * leaving the old table empty.
     */
    public static void changeOldLift(Context context) {
        DbManager db = DbHelper.openNamedDatabase(context, "tk_mac");
        int userId = PreferenceUtils.getInt2("userId");
        long today = getToDay();
        // Rows with an endDate equal to today's midnight still match, so a permission ending today
        // stays valid through the day.
        List<LiftModel> liftModels = db.queryWhere(LiftModel.class, "userId=" + userId + " and endDate >= " + today);
        // Every LiftModel row is deleted, including those of other users and expired ones, and
        // this happens before the Realm write has even started.
        db.deleteAll(LiftModel.class);

        // With no matching rows nothing is written, so Realm keeps whatever it already held;
        // otherwise refreshAuth replaces the whole Realm table with these rows.
        if (null != liftModels && liftModels.size() > 0)
            refreshAuth(liftModels, null);
    }

    /**
     * Looks up a stored, unexpired permission for this device with a non-empty floor list and
     * reports it as a detached copy through onComplete, or reports onFailed.
     */
    public static void checkLift(String deviceKey, @NonNull final LiftAuthListener listener) {
        if (TextUtils.isEmpty(deviceKey)) {
            listener.onFailed();
            return;
        }
        // This Realm instance stays open until the async query answers, and the listener closes
        // it.
        final Realm realm = Realm.getDefaultInstance();
        LiftModel lModel = realm.where(LiftModel.class)
                .equalTo("userId", PreferenceUtils.getInt2("userId"))
                .equalTo("liftMacName", deviceKey)
                .isNotNull("floor")
                .notEqualTo("floor", "")
                .greaterThanOrEqualTo("endDate", getToDay())
                .findFirstAsync();
        // The listener fires once the async query has loaded; if no row matched, the returned
        // object is invalid, which selects onFailed.
        RealmObject.addChangeListener(lModel, new RealmChangeListener<LiftModel>() {
            @Override
            public void onChange(@NonNull LiftModel liftModel) {
                // Removed first so later changes to the row cannot call the listener again after
                // the Realm is closed.
                RealmObject.removeChangeListener(lModel, this);
                if (RealmObject.isValid(liftModel)) {
                    // copyFromRealm detaches the model so the caller can still read it after
                    // realm.close() below.
                    listener.onComplete(realm.copyFromRealm(liftModel));
                } else {
                    listener.onFailed();
                }
                realm.close();
            }
        });
    }

    /**
     * Starts the BLE connection; on success the flow continues into notifyDevice, on failure the
     * listener gets the reason and the device's operation log.
     */
    public static void connectDevice(final Context activity,
                                     final LiftListener listener,
                                     final String deviceKey,
                                     final int[] levels) {
        LogUtils.logInfo(TAG, "ble search finish time : " + System.currentTimeMillis());
        BleUtil.connect(new BleUtil.BleListener() {
            @Override
            public void onSuccess(String deviceKey) {
                LogUtils.logInfo(TAG, "ble search connected time : " + System.currentTimeMillis());
                LogUtils.logInfo(TAG, String.valueOf(System.currentTimeMillis()));

                // Notification setup starts before the MAC is saved, and the later write depends
                // on notification succeeding.
                notifyDevice(activity, listener, deviceKey, levels);
                PreferenceUtils.putString2("last.lift.mac", deviceKey);
            }

            @Override
            public void onFailed(String reason, int errorCode, String deviceKey) {
                LogUtils.logInfo(TAG, "ble search connected failed : " + System.currentTimeMillis());

                if (null != listener)
                    listener.onFailed(reason, deviceKey, BleUtil.getOperationLog(deviceKey));
            }
        }, deviceKey);
    }

    /**
     * Empties the LiftModel table in a background transaction; the outer Realm is closed in
     * whichever callback runs.
     */
    public static void deleteLiftData(final LiftAuthListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(LiftModel.class);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (null != listener)
                    listener.onRefreshed();
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (null != listener)
                    listener.onFailed();

                realm.close();
                error.printStackTrace();
            }
        });
    }

    /**
     * Stops any scan, tears down BleUtil's state, then disconnects every device and destroys the
     * BleManager singleton.
     */
    public static void destroy() {
        BleUtil.stopScan();
        BleUtil.destroy();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Performs the same four teardown steps, in the same order, as destroy.
     */
    public static void disconnectAllBle() {
        BleUtil.stopScan();
        BleUtil.destroy();
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Returns the epoch millis of 00:00 local time today, used as the lower bound for endDate.
     */
    private static long getToDay() {
        // The deprecated Date constructor counts years from 1900 and takes a zero-based month,
        // which matches Calendar.MONTH, and leaves the time at midnight.
        Date today = new Date(Calendar.getInstance().get(Calendar.YEAR) - 1900, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        LogUtils.logInfo("getToDay date year : " + today.getYear());
        LogUtils.logInfo("getToDay : " + today.getTime());
        return today.getTime();
    }

    /**
     * Enables notifications on the connected device, then writes the floor command; the device's
     * notification reply, not the write callback, decides success or failure.
     */
    private static void notifyDevice(final Context activity,
                                     final LiftListener listener,
                                     final String deviceKey,
                                     final int[] levels) {
        LogUtils.logInfo(TAG, "ble connect finish time : " + System.currentTimeMillis());

        BleUtil.startNotify(serviceUUID, notifyUUID, new BleUtil.BleListener() {
            @Override
            public void onFailed(final String reason, int notifyCode, final String deviceKey) {
                Map<String, BleDoorModel> connectedDevices = BleUtil.connectedDevices;
                // A notify failure gets one reconnect attempt only while the device's
                // reNotifyCount is still 0.
                if (connectedDevices.get(deviceKey) != null && connectedDevices.get(deviceKey).getReNotifyCount() == 0) {
                    // The device is disconnected first so that connectDevice can open a fresh
                    // connection.
                    BleManager.getInstance().disconnect(connectedDevices.get(deviceKey).getDevice());
                    // notify fail, retry once by reconnecting
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.logVerbose(TAG, "onNotifyFailure notify retry LiftUtil +=");
                            Map<String, BleDoorModel> devices = BleUtil.connectedDevices;
                            if (devices.get(deviceKey) != null && devices.get(deviceKey).getReNotifyCount() == 0) {
                                // The counter is raised before reconnecting, so a second notify
                                // failure on this same entry skips the retry and reports failure.
                                devices.get(deviceKey).setReNotifyCount(devices.get(deviceKey).getReNotifyCount() + 1);
                                LogUtils.logVerbose(TAG, "onNotifyFailure notify retry LiftUtil reConnect");
                                connectDevice(activity, listener, deviceKey, levels);
                            } else {
                                if (null != listener)
                                    listener.onFailed(reason, deviceKey, BleUtil.getOperationLog(deviceKey));
                            }
                        }
                    }, 500);
                } else {
                    // notify fail
                    if (null != listener)
                        listener.onFailed(reason, deviceKey, BleUtil.getOperationLog(deviceKey));
                }
            }

            @Override
            public void onSuccess(String deviceKey) {
                LogUtils.logInfo(TAG, "ble addNotify finish time : " + System.currentTimeMillis());

                // Notifications are live, so the command can now be written and its reply will
                // arrive in onNotify.
                writeWithLevel(listener, deviceKey, levels);
            }

            @Override
            public void onNotify(String result, String deviceKey) {
                LogUtils.logInfo(TAG, "ble notify time : " + System.currentTimeMillis());
                LogUtils.logInfo(TAG, "notify : " + result);
                // An empty reply or one containing "ERROR" is reported as a failed call and
                // recorded as a step-5 failure.
                if (TextUtils.isEmpty(result)) {
                    BleUtil.recordLog(deviceKey, 5, false, "result unknown");
                    if (null != listener) {
                        listener.onFailed("呼叫失败", deviceKey, BleUtil.getOperationLog(deviceKey));
                    }
                } else if (result.contains("ERROR")) {
                    BleUtil.recordLog(deviceKey, 5, false, "result error");
                    if (null != listener) {
                        listener.onFailed("呼叫失败", deviceKey, BleUtil.getOperationLog(deviceKey));
                    }
                } else {
                    // Any other reply counts as a success for the listener; only the operation log
                    // distinguishes replies containing "OK" from ones that could not be parsed.
                    BleUtil.recordLog(deviceKey, 5, result.contains("OK"), result.contains("OK") ? null : "result parse failed");
                    BleUtil.setSuccess(true);
                    BleUtil.disconnect(deviceKey);
                    if (null != listener) {
                        listener.onSuccess(deviceKey, BleUtil.getOperationLog(deviceKey));
                    }
                    // After a successful call, permissions are refreshed silently: with open false
                    // and no LiftListener, the response only rewrites storage.
                    requestLiftAuth(activity, null, deviceKey, "", this, false);
                }
            }
        }, deviceKey);
    }

    /**
     * Handles a scan hit: scanning stops, then local permissions are checked, and a server refresh
     * is tried only when none are found and the network is up.
     */
    public static void onSearched(final String deviceKey, final String name, final Activity activity, final BleUtil.BleListener self, final LiftListener liftListener) {
        BleUtil.stopScan();

        LogUtils.logInfo(TAG, "ble search find time : " + System.currentTimeMillis());

        LiftUtil.checkLift(deviceKey, new LiftAuthListener() {
            @Override
            public void onComplete(LiftModel liftModel) {
                super.onComplete(liftModel);

                BleUtil.logStep(deviceKey, 1, true);

                if (null != liftListener)
                    liftListener.onSearch(deviceKey, name, liftModel.realmGet$floor().split(","));
            }

            @Override
            public void onFailed() {
                super.onFailed();
                if (NetworkUtil.isConnected(activity)) {
                    // open is true, so once fresh permissions arrive the device is checked again
                    // and the result goes to liftListener or, on failure, to self.
                    LiftUtil.requestLiftAuth(activity, liftListener, deviceKey, name, self, true);
                } else {
                    if (null != liftListener) {
                        // Offline with no local permission, the failure is only recorded and
                        // reported when a listener is present.
                        BleUtil.recordLog(deviceKey, 1, false, "noAuth_noNet");
                        liftListener.onFailed("暂无权限，请联网同步", deviceKey, BleUtil.getOperationLog(deviceKey));
                    }
                }
            }
        });
    }

    /**
     * Sends a command with the writing flag set; writeWithLevel and writeAllLevel both go through
     * here.
     */
    private static void openWrite(String level, LiftListener listener, String deviceKey) {
        writeToDevice(listener, deviceKey, level, true);
    }

    /**
     * Replaces the entire LiftModel table with the given rows in one background transaction; if it
     * throws, Realm cancels the transaction, so the delete is rolled back too.
     */
    public static void refreshAuth(final List<LiftModel> doors, final LiftAuthListener listener) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(LiftModel.class);
                realm.insert(doors);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                if (null != listener)
                    listener.onRefreshed();
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                if (null != listener)
                    listener.onFailed();

                realm.close();
                error.printStackTrace();
            }
        });
    }

    /**
     * Fetches the user's lift permissions and stores them through refreshAuth; with userId 0 it
     * returns without any callback.
     */
    public static void requestLiftAuth(final Context activity, final LiftAuthListener listener) {
        if (0 == PreferenceUtils.getInt2("userId"))
            return;

        HttpClient.with(activity)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/liftRight")
                .addParam("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParam("type", "1")
                .build()
                .execute(new BaseCallback<LiftResult>(activity, false) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, final LiftResult liftResult) {
                        super.onFailed(errCode, errMsg, liftResult);

                        // Only error code 21, the "auth_empty" case, clears stored permissions;
                        // other failures keep them.
                        if (null != liftResult && 21 == liftResult.getErrCode()) {
                            // auth empty
                            deleteLiftData(null);
                            LogUtils.logInfo(TAG, "auth_empty");
                        } else {
                            LogUtils.logInfo(TAG, "getAuth_failed");
                        }

                        if (null != listener)
                            listener.onFailed();
                    }

                    @Override
                    public void onSuccess(LiftResult liftResult, int id) {
                        // Catches failures while starting the refresh, such as a null result;
                        // errors inside the transaction reach the listener through refreshAuth's
                        // OnError instead.
                        try {
                            LogUtils.logInfo(TAG, "get auth success");
                            refreshAuth(liftResult.lifts, listener);
                        } catch (Exception e) {
                            e.printStackTrace();

                            if (null != listener)
                                listener.onFailed();
                        }
                    }
                });
    }

    /**
     * Refreshes permissions for a scanned device; when open is true it shows the activity's
     * loading state and continues to the floor check, and when false it only updates storage.
     */
    public static void requestLiftAuth(final Context activity,
                                       final LiftListener liftListener,
                                       final String deviceKey,
                                       final String name,
                                       final BleUtil.BleListener listener,
                                       final boolean open) {
        LogUtils.logInfo("userId : " + String.valueOf(PreferenceUtils.getInt2("userId")));
        if (open && activity instanceof StateCallbacks) ((StateCallbacks) activity).onEmpty();
        HttpClient.with(activity)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/liftRight")
                .addParam("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParam("type", "1")
                .build()
                .execute(new BaseCallback<LiftResult>(activity, false) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, final LiftResult liftResult) {
                        super.onFailed(errCode, errMsg, liftResult);
                        if (open && null != activity && activity instanceof StateCallbacks)
                            ((StateCallbacks) activity).onDismiss();
                        // A null result keeps the stored permissions and, when open is true,
                        // reports failure right away.
                        if (null == liftResult) {
                            BleUtil.recordLog(deviceKey, 1, false, "request_auth_failed");
                            if (open)
                                BleUtil.notifyFailed("权限不足，请联网同步", listener, BleUtil.ERROR_CODE_5, deviceKey);
                        } else {
                            // Both error codes lead to the same deletion below; the code only
                            // changes the log text.
                            if (21 == liftResult.getErrCode()) {
                                BleUtil.recordLog(deviceKey, 1, false, "auth_empty");
                            } else {
                                BleUtil.recordLog(deviceKey, 1, false, "getAuth_failed");
                            }

                            // Unlike the two-argument overload, any non-null error result clears
                            // the stored permissions, and the user is told only after the delete
                            // commits.
                            deleteLiftData(new LiftAuthListener() {
                                @Override
                                public void onRefreshed() {
                                    super.onRefreshed();
                                    if (!open) return;

                                    // The server's own message is shown when present, otherwise a
                                    // fixed fallback text.
                                    BleUtil.notifyFailed(TextUtils.isEmpty(liftResult.getErrMsg()) ? "需补充权限，请联系管家" : liftResult.getErrMsg(), listener, BleUtil.ERROR_CODE_5, deviceKey);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSuccess(LiftResult liftResult, int id) {
                        if (open && null != activity && activity instanceof StateCallbacks)
                            ((StateCallbacks) activity).onDismiss();
                        // The check for this device runs only after the new rows are committed, so
                        // it sees the fresh data.
                        refreshAuth(liftResult.lifts, new LiftAuthListener() {
                            @Override
                            public void onRefreshed() {
                                super.onRefreshed();
                                if (!open) return;

                                checkLift(deviceKey, new LiftAuthListener() {
                                    @Override
                                    public void onComplete(LiftModel liftModel) {
                                        super.onComplete(liftModel);

                                        BleUtil.logStep(deviceKey, 1, true);

                                        liftListener.onSearch(deviceKey, name, liftModel.realmGet$floor().split(","));
                                    }

                                    @Override
                                    public void onFailed() {
                                        super.onFailed();

                                        // The server answered but gave no usable permission for
                                        // this device.
                                        BleUtil.recordLog(deviceKey, 1, false, "noAuth");

                                        BleUtil.notifyFailed("权限不足", listener, BleUtil.ERROR_CODE_5, deviceKey);
                                    }
                                });
                            }
                        });
                    }
                });
    }

    /**
     * Loads all of the current user's unexpired permissions asynchronously and hands back detached
     * copies.
     */
    public static void searchAuthority(final OnSearchAuthority onSearchAuthority) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<LiftModel> results = realm.where(LiftModel.class)
                .equalTo("userId", PreferenceUtils.getInt2("userId"))
                .greaterThanOrEqualTo("endDate", getToDay())
                .findAllAsync();
        results.addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<LiftModel>>() {
            @Override
            public void onChange(RealmResults<LiftModel> liftModels, OrderedCollectionChangeSet changeSet) {
                // The first change callback delivers the loaded results; removing the listeners
                // keeps later writes from calling it again after the Realm is closed.
                results.removeAllChangeListeners();
                onSearchAuthority.onSearchFinish(realm.copyFromRealm(liftModels));
                realm.close();
            }
        });
    }

    /**
     * Starts a fuzzy BLE scan and sends each hit into onSearched, which then leads into the
     * permission check.
     */
    public static void searchLift(final Activity activity, final LiftListener liftListener) {
        LogUtils.logInfo(TAG, "ble search start time : " + System.currentTimeMillis());

        BleUtil.searchFuzzy(activity, new BleUtil.BleListener() {
            @Override
            public void onSearchSuccess(String deviceKey, String name) {
                super.onSearchSuccess(deviceKey, name);

                // Passing this listener as self lets requestLiftAuth report failures back through
                // the same scan listener.
                onSearched(deviceKey, name, activity, this, liftListener);
            }

            @Override
            public void onSuccess(String deviceKey) {

            }

            @Override
            public void onFailed(String reason, int errorCode, String deviceKey) {
                // Scanning stops before the failure is reported, so no further hits arrive.
                BleUtil.stopScan();
                if (null != liftListener)
                    liftListener.onFailed(reason, deviceKey, BleUtil.getOperationLog(deviceKey));
            }

            @Override
            public void onScanFinish(List<BleDevice> bleDevices) {
                liftListener.onScanFinish(bleDevices);
            }
        }, true, 1, "GL.EC");
    }

    /**
     * Writes a fixed command instead of encoding floors, skipping writeWithLevel's padding logic.
     */
    public static void writeAllLevel(LiftListener listener, String deviceKey) {
        openWrite("AT+TK8400", listener, deviceKey);
    }

    /**
     * Encrypts the command with BleUtil's shared cipher key and writes it; an empty deviceKey
     * returns without telling the listener.
     */
    private static void writeToDevice(final LiftListener listener, final String deviceKey, String command, boolean isWriting) {
        if (TextUtils.isEmpty(deviceKey)) {
            LogUtils.logInfo(TAG, " deviceKey is Empty");
            return;
        }
        byte[] data = null;
        try {
            LogUtils.logDebug("lift write message : " + command);
            data = CipherUtil.encrypt(command, BleUtil.cipherKey);
            // The hex form is only used for logging.
            String encoderCode = TempUtil.BytetohexString(data).toLowerCase();
            System.out.println("encrypt:" + encoderCode);
            LogUtils.logInfo(TAG, "data : " + ByteUtils.bytesToString(data));
        } catch (Exception e) {
            e.printStackTrace();
        }

        BleUtil.write(serviceUUID, writeUUID, data, new BleUtil.BleListener() {
            @Override
            public void onSuccess(String deviceKey) {
                // A write success is only logged; the call result comes later through the
                // notification reply in notifyDevice.
                LogUtils.logInfo(TAG, "ble write finish time : " + System.currentTimeMillis());

            }

            @Override
            public void onFailed(String reason, int errorCode, String deviceKey) {
                if (null != listener)
                    listener.onFailed(reason, deviceKey, BleUtil.getOperationLog(deviceKey));
            }
        }, deviceKey, isWriting);
    }

    /**
     * Builds the floor command from the selected levels and writes it; an empty or null array
     * fails right away.
     */
    private static void writeWithLevel(LiftListener listener, String deviceKey, int[] levels) {
        if (null == levels || 0 == levels.length) {
            BleUtil.recordLog(deviceKey, 0, false, "level is null");
            listener.onFailed("楼层不能为空", deviceKey, BleUtil.getOperationLog(deviceKey));
            return;
        }
        // each floor is two digits; basement floors -1..-3 are encoded as "8" + depth
        StringBuilder openLevel = new StringBuilder().append("AT+TK");
        for (int level : levels) {
            // Levels -1 to -3 become "81" to "83"; other levels below 10 get a leading "0" (3
            // becomes "03"), and 10 and above are appended as they are. For example {3, -2} gives
            // "AT+TK0382".
            if (0 > level && -4 < level) {
                openLevel.append("8").append(Math.abs(level));
            } else if (10 > level) {
                openLevel.append("0").append(level);
            } else {
                openLevel.append(level);
            }
        }

        // a single floor gets two random padding digits
        if (7 == openLevel.length()) {
            openLevel.append(new Random().nextInt(10)).append(new Random().nextInt(10));
        }

        openWrite(openLevel.toString(), listener, deviceKey);
    }

    /**
     * Receives the results of a lift call: the floors found for a device, the final success, a
     * failure with a reason and log, and the scan's device list.
     */
    public interface LiftListener {
        void onSearch(String deviceKey, String name, String[] floors);

        void onSuccess(String deviceKey, BleOperationRecord bleOperationRecord);

        void onFailed(String reason, String deviceKey, BleOperationRecord bleOperationRecord);

        void onScanFinish(List<BleDevice> bleDevices);
    }

    /**
     * Receives the detached permission list from searchAuthority.
     */
    public interface OnSearchAuthority {
        void onSearchFinish(List<LiftModel> list);
    }

    /**
     * An abstract class with empty defaults, so callers override only the callbacks they need:
     * onRefreshed after a store update, onComplete with checkLift's match, and onFailed.
     */
    public static abstract class LiftAuthListener {
        public void onRefreshed() {
        }

        public void onComplete(LiftModel liftModel) {
        }

        public void onFailed() {
        }
    }
}
