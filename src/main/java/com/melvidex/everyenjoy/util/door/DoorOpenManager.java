/*
 * Opens the nearest door through a single shared instance. openNearbyDoor starts a DoorManager
 * search, authorizes the first device reported, and retries after failures. On success it plays a
 * sound, posts an open record and broadcasts an event. failCount and connectedDevice are reset at
 * each call and shared with the listener callbacks, so a new call forgets the previous device.
 */
package com.melvidex.everyenjoy.util.door;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.util.DoorRecordUtil;
import com.melvidex.everyenjoy.util.MediaUtil;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.DoorLog;
import com.dorvator.ble.door.manager.DoorManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DoorOpenManager {

    public static final String logTag = "OpenDoorNoRes";

    /**
     * Set true after a successful open and not reset in this class; being static, it outlives a
     * single search.
     */
    public static boolean opened = false;
    private BleDoorModel connectedDevice;
    private MediaUtil player;

    private static DoorOpenManager instance;

    public static DoorOpenManager getInstance() {
        if (null == instance) {
            instance = new DoorOpenManager();
        }
        return instance;
    }

    private int failCount;

    public void openNearbyDoor(final NewBaseActivity activity) {
        failCount = 0;
        connectedDevice = null;
        DoorManager.DoorListener doorListener = new DoorManager.DoorListener() {

            @Override
            public void onLog(String msg) {}

            @Override
            public void onChooseDoor(String macAddress, int size) {}

            @Override
            public void onScanFinish(List<BleDevice> list) {

            }

            @Override
            public void onDeviceChanged(BleDoorModel device) {
                // Only the first reported device is used; later device changes are ignored until
                // openNearbyDoor runs again.
                if (null == connectedDevice) {
                    connectedDevice = device;
                    DoorManager.authorizeDevice(connectedDevice);
                }
            }

            @Override
            public void onDeviceRemoved(BleDoorModel device) {

            }

            @Override
            public void onDevicesReady(List<BleDoorModel> devices) {

            }

            @Override
            public void onOpenDoorFailed(String des, String macAddress, DoorLog bleOperationRecord) {
                // Every failure text except 未找到设备 is shown as a toast.
                if (!"未找到设备".equals(des)) {
                    ToastProxy.showToast(des);
                }
                failCount ++;
                // Retries only while failCount stays below 3: the first and second failures each
                // reauthorize, and the third stops, so there are at most three attempts.
                if (failCount < 3 && null != connectedDevice) {
                    DoorManager.authorizeDevice(connectedDevice);
                }
            }

            @Override
            public void onOpenDoorSucceeded(String macAddress, DoorLog bleOperationRecord) {
                // The sound is found by the raw resource name opened in the activity's package.
                player = new MediaUtil(
                        activity.getApplicationContext(),    // 上下文
                        activity.getResources().getIdentifier("opened", "raw",
                                activity.getPackageName())   // 媒体资源
                );
                LogUtils.logInfo(logTag, "--------------play music----------------");
                // 播放语音
                player.playerMusic(new MediaUtil.OnMusicCompletionListener(null) {
                    @Override
                    public void onCompletion(String name) {
                        // The player reference is dropped once playback completes.
                        player = null;
                    }
                });
                // The record goes out with result 1 and source "2"; postRecord skips it when the
                // MAC is empty.
                postRecord(activity, 1, macAddress, bleOperationRecord);
                opened = true;
                EventBus.getDefault().post(new Event<>(30100));
            }

        };
        LogUtils.logInfo(logTag, "ble search start time : " + System.currentTimeMillis());
        LogUtils.logInfo(logTag, String.valueOf(1));
        DoorManager.startGdbrSearch(doorListener);
    }

    private static void postRecord(Context context, int result, String mac, DoorLog record) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.logInfo("Device Mac isEmpty");
            return;
        }
        DoorRecordUtil.postDoorRecord(
                context,
                null,
                result,
                mac,
                record,
                "2"
        );
    }

}
