/*
 * Runs a one-shot Bluetooth door opening with no result screen. openDoor installs a
 * DoorOpenCallback on DoorManager and then starts a BleUtil search. When that search succeeds, it
 * registers the found device, queries its door model and asks the per-mac callback to open it.
 * Both outcomes store an offline record through DoorRecordUtil and release DoorManager. Success
 * also plays a raw sound, sets the static result flag and posts event 30100. requestDoorAuto
 * separately fetches the user's door permissions from the server and hands them to
 * DoorManager.refreshDoors.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.util.ble.BleOperationRecord;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.DoorOpenCallback;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.door.DoorResult;
import com.melvidex.everyenjoy.util.door.DoorManager;
import com.melvidex.everyenjoy.util.door.DoorStatus;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class OpenDoorNoRes {

    public static final String TAG = "OpenDoorNoRes";

    /**
     * Created lazily on the first getInstance call and then reused. This class never resets it.
     */
    private static OpenDoorNoRes instance;

    /**
     * Player for the success sound. It is set when a door opens and cleared in its completion
     * callback.
     */
    private MediaUtil mediaUtil;

    /**
     * Set to true after a successful opening. This class never sets it back to false.
     */
    public  static boolean result = false;

    public static OpenDoorNoRes getInstance(){
        if (instance == null){
            instance = new OpenDoorNoRes();
        }
        return instance;
    }

    /**
     * Builds the record map and hands it to DoorRecordUtil as JSON. openDoor passes result 1 on
     * success and 2 on failure. Without a mac address nothing is stored.
     */
    private static void saveRecord(Context context, int result, String mac, BleOperationRecord record) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.logInfo("Device Mac isEmpty");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("result", String.valueOf(result));
        param.put("userId", String.valueOf(PreferenceUtils.getInt2("userId")));
        param.put("deviceMac", mac);
        param.put("type", "Android");
        // A missing operation record turns into empty backup and error-reason strings rather than
        // a failure.
        param.put("backup", record == null ? "" : JsonUtil.toJson(record));
        param.put("errorReason", record != null ? record.des : "");
        // The cost time is BleUtil's connect elapsed value. The offline time is the current epoch
        // milliseconds at the moment of saving.
        param.put("openDoorCostTime", String.valueOf(BleUtil.getConnectElapsed()));
        param.put("openMode", "0");
        param.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
        DoorRecordUtil.saveDoorRecord(context, JsonUtil.toJson(param));
    }

    public void openDoor(final NewBaseActivity context) {

        // On failure it only logs, stores a result-2 record and releases DoorManager. No sound
        // plays.
        DoorOpenCallback listener = new DoorOpenCallback() {

            @Override
            public void onOpenDoorFailed(String msg, String mac, BleOperationRecord record) {

                LogUtils.logInfo(TAG,"--------------not play music----------------");
                saveRecord(context, 2, mac, record);
                DoorManager.release();

            }

            @Override
            public void onOpenDoorSucceeded(String mac, BleOperationRecord record) {

                // The sound is looked up by name among the raw resources at run time.
                // getIdentifier returns 0 when no such resource exists.
                int id = context.getResources().getIdentifier("opened", "raw", context.getPackageName());
                mediaUtil = new MediaUtil(context.getApplicationContext(), id);
                LogUtils.logInfo(TAG,"--------------play music----------------");
                mediaUtil.playerMusic(new MediaUtil.OnMusicCompletionListener(null) {
                    @Override
                    public void onCompletion(String filePath) {
                        mediaUtil = null;
                    }
                });
                saveRecord(context, 1, mac, record);
                result = true;
                EventBus.getDefault().post(new Event<Integer>(30100));
                DoorManager.release();

            }

            @Override
            public void onDoorSearched(String mac) {
            }
        };

        DoorManager.notified = false;
        LogUtils.logInfo(TAG,"ble search start time : " + System.currentTimeMillis());
        LogUtils.logInfo(TAG,String.valueOf(1));
        DoorManager.setListener(listener);
        // A search failure is routed into onOpenDoorFailed with the operation log for that mac.
        // This way search failures and open failures store the same kind of record.
        BleUtil.initAndSearch(context, new BleUtil.BleListener() {

            @Override
            public void onFailed(String message, int errorCode, String mac) {
                LogUtils.logInfo(TAG,String.valueOf(3));
                listener.onOpenDoorFailed(message, mac, BleUtil.getOperationLog(mac));
            }

            @Override
            public void onSuccess(String mac) {

            }

            @Override
            public void onSearchSuccess(final String mac, String brand) {
                super.onSearchSuccess(mac, brand);
                LogUtils.logInfo(TAG,String.valueOf(2));
                // Registers the found device to get its status, then queries its door model. Only
                // when that query completes does the per-mac callback from DoorManager receive the
                // model and open the door with the saved status.
                final DoorStatus status = DoorManager.registerDevice(mac, brand);
                DoorManager.queryDoor(mac, new DoorManager.DoorCallback() {

                    @Override
                    public void onComplete(DoorModel door) {
                        LogUtils.logInfo(TAG,"ble search start time : " + System.currentTimeMillis());
                        // Marks step 1 of this mac's operation log as passed just before the open
                        // is requested.
                        BleUtil.logStep(mac, 1, true);
                        DoorManager.getCallback(mac).setDoorModel(door);
                        DoorManager.getCallback(mac).openDoor(context, mac, status);
                    }
                });
            }

        }, true, 3, false, "GeLin","GL.DC1");
        // These run after initAndSearch returns and set BleUtil's search and connect-failure
        // counters to 1.
        BleUtil.searchTimes = 1;
        BleUtil.connectFailCount = 1;
    }

    /**
     * Does nothing when the stored user id is 0. On a reply with errCode 0, the returned doors go
     * to DoorManager.refreshDoors along with the caller's listener. Other error codes in a
     * successful reply are only skipped.
     */
    public void requestDoorAuto(final Context activity, final DoorManager.DoorCallback listener) {
        if (PreferenceUtils.getInt2("userId") == 0) {
            return;
        }
        LogUtils.logInfo("userId : " + String.valueOf(PreferenceUtils.getInt2("userId")));
        HttpClient.get(activity)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/doorDeviceRight")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("type", "1")
                .build()
                .execute(new BaseCallback<DoorResult>(activity, false) {
                    @Override
                    public void onSuccess(DoorResult result, int id) {
                        // An exception thrown while reading or refreshing the doors is caught and
                        // reported through listener.onFailed.
                        try {
                            if (result.getErrCode() == 0) {
                                LogUtils.logInfo(TAG,"get auth success");
                                DoorManager.refreshDoors(activity, result.doors,listener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int errorCode, String msg, DoorResult result) {
                        super.onFailed(errorCode, msg, result);
                        // Error code 21 only changes the log text. Every failure reaches
                        // listener.onFailed when a listener is given.
                        if (result != null && result.getErrCode() == 21) {
                            LogUtils.logInfo(TAG,"auth_empty");
                        } else {
                            LogUtils.logInfo(TAG,"getAuth_failed");
                        }
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                });
    }
}
