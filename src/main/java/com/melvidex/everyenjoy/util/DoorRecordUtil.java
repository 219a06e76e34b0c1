/*
 * Stores door and lift access records and uploads them to the backend. postDoorRecord builds a
 * parameter map for one door-opening attempt and posts it at once. With no network, or when that
 * request fails, it adds an offline timestamp and hands the map as JSON to saveDoorRecord, which
 * writes it to doorRecord.log. postRecord and liftRecord later read their log file, send its whole
 * text as one data parameter, and delete the file once the server answers. Writers and uploaders
 * meet only through the two log files under .appdata in the storage root.
 */
package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.text.TextUtils;

import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.util.DeviceInfo;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.DoorLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存开门记录到本地
 */
public class DoorRecordUtil {

    /**
     * Builds the backup JSON by plain string concatenation. With a null doorLog the log object
     * holds only the door number; postDoorRecord passes 0 then, giving {"log":{"num":0},
     * "device":...}. Otherwise the whole DoorLog is serialized.
     */
    private static String createBackup(Context context, DoorLog doorLog, int chooseDoorNum) {
        return "{\"log\":"
                + (doorLog == null ? "{\"num\":" + chooseDoorNum + "}" : JsonUtil.toJson(doorLog))
                + ", \"device\":" + JsonUtil.toJson(DeviceInfo.getDeviceInfo(context))
                + "}";
    }

    /**
     * 上传升降机记录以及逻辑，门和功能一样，不再赘述
     */
    public static void liftRecord(Context context) {
        // Uploads all stored lift records in one request. The file is deleted once the server has
        // answered, whether it took the batch or refused it, so each batch it saw is sent only once.
        final String path = StorageFileUtils.getRootPath(context) + ".appdata/liftRecord";
        // Same directory and file name that saveLiftRecord writes, so this reads what that method
        // stored.
        String readFile = StorageFileUtils.readFile(new File(path, "liftRecord.log"));
        // data为空时不做上传
        if (TextUtils.isEmpty(readFile)) {
            return;
        }
        LogUtils.log("postLiftRecord record : " + readFile);
        // The data parameter is the file text wrapped in square brackets.
        HttpClient.post(context)
                .url("https://shop.example/aapi/liftRecord")
                .addParams("data", "[" + readFile + "]")
                .build()
                .execute(new BaseCallback<EmptyResult>(context, null) {
                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        LogUtils.log("postLiftRecord onSuccess");
                        StorageFileUtils.deleteFile(path + File.separator + "liftRecord.log");
                    }

                    @Override
                    protected void onFailed(int errorCode, String errorMsg, EmptyResult response) {
                        LogUtils.log("postLiftRecord onFailed");
                        // Kept when no answer came (a network or server error), to be sent next time.
                        if (response != null) {
                            StorageFileUtils.deleteFile(path + File.separator + "liftRecord.log");
                        }
                    }
                });
    }

    /**
     * 开门的时候总在activity里做些基础操作,此处统一做上传逻辑判断
     *
     * @param doorMac        该门的mac
     * @param doorLog        该门的log信息
     * @param openMode       开门时的模式
     */
    public static void postDoorRecord(final Context context, StateCallbacks stateCallbacks,
                                      int result, String doorMac, final DoorLog doorLog, String openMode) {
        // 上传至后台
        final Map<String, String> params = new HashMap<>();
        // Refines a failure (result 2) by its description. A description containing "uth" becomes
        // 3, and this is checked first. One equal to "device_too_far" becomes 4, so result 2 with
        // "device_too_far" is sent as 4. Every other result passes through unchanged.
        String throughResult = String.valueOf(result);
        if (result == 2 && doorLog != null && !TextUtils.isEmpty(doorLog.description)) { // 失败的具体原因
            if (doorLog.description.contains("uth")) {
                throughResult = "3";
            } else if ("device_too_far".equals(doorLog.description)) {
                throughResult = "4";
            }
        }
        params.put("result", throughResult);
        params.put("userId", String.valueOf(PreferenceUtils.getInt2("userId")));
        params.put("deviceMac", doorMac);
        params.put("type", "Android");
        // 保存各种信息，兼容没有DoorLog的记录
        params.put("backup", createBackup(context, doorLog, doorLog != null ? doorLog.doorNum : 0));
        // 保存异常的具体原因
        params.put("errorReason", result == 1 || doorLog == null
                || TextUtils.isEmpty(doorLog.description) ? "" : doorLog.description);
        // Time elapsed since the BLE scan began, as reported by BleUtil, read when the record is
        // built.
        params.put("openDoorCostTime", String.valueOf(BleUtil.elapsedSinceScanStart()));
        // 记录开门模式
        params.put("openMode", openMode);
        // Without a network no request is tried: the record is stamped with the current time in
        // milliseconds and queued in the door log for postRecord to send later.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            LogUtils.log("openDoor no net");
            params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
            saveDoorRecord(context, JsonUtil.toJson(params));
            return;
        }
        final String url = "https://shop.example/aapi/doorRecord";
        // Live uploads carry the saved Cookie. params is final so the failure callback can still
        // add the offline timestamp to the same map.
        HttpClient.post(stateCallbacks)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url(url)
                .params(params)
                .build()
                .execute(new BaseCallback<EmptyResult>(context, false) {
                    @Override
                    protected void onFailed(int errorCode, String errorMsg, EmptyResult response) {
                        // The base failure handling runs first, then the same record is queued
                        // locally as in the no-network branch.
                        super.onFailed(errorCode, errorMsg, response);
                        // 对于请求失败的情况保存至本地
                        params.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));
                        // 保存时添加离线时间
                        saveDoorRecord(context, JsonUtil.toJson(params));
                    }

                    @Override
                    public void onSuccess(EmptyResult response, int id) {

                    }
                });
    }

    /**
     * Sends stored door records to the offline endpoint without the Cookie header that live
     * uploads carry. As in liftRecord, the file is deleted once the server has answered.
     */
    public static void postRecord(final Context context) {
        // Same file that saveDoorRecord writes, so offline and failed live records from
        // postDoorRecord are what this sends.
        final String path = StorageFileUtils.getRootPath(context) + ".appdata/doorRecord";
        String readFile = StorageFileUtils.readFile(new File(path, "doorRecord.log"));
        // data为空时不做上传
        if (TextUtils.isEmpty(readFile)) {
            return;
        }
        LogUtils.log("postDoorRecord record : " + readFile);
        final String url = "https://shop.example/aapi/doorRecordOffline";
        HttpClient.post(context)
                .url(url)
                .addParams("data", "[" + readFile + "]")
                .build()
                .execute(new BaseCallback<EmptyResult>(context, false) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        StorageFileUtils.deleteFile(path + File.separator + "doorRecord.log");
                    }

                    @Override
                    protected void onFailed(int errorCode, String errorMsg, EmptyResult emptyResult) {
                        LogUtils.log("doorRecordOffline");
                        // 发送完毕后删除; kept when no answer came (a network or server error)
                        if (emptyResult != null) {
                            StorageFileUtils.deleteFile(path + File.separator + "doorRecord.log");
                        }
                    }
                });
    }

    /**
     * Returns at once on null or empty input. Otherwise it writes on a new thread, so the write
     * may finish after this method has returned.
     */
    public static void saveDoorRecord(final Context context, final String record) {
        if (record == null || TextUtils.isEmpty(record)) {
            return;
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                String path = StorageFileUtils.getRootPath(context) + ".appdata/doorRecord";
                StorageFileUtils.writeFile(record, path, "doorRecord.log");
            }
        }.start();
    }

    /**
     * Unlike saveDoorRecord, this writes on the calling thread, into the file that liftRecord
     * uploads.
     */
    public static void saveLiftRecord(Context context, String record) {
        if (record == null || TextUtils.isEmpty(record)) {
            return;
        }
        String path = StorageFileUtils.getRootPath(context) + ".appdata/liftRecord";
        StorageFileUtils.writeFile(record, path, "liftRecord.log");
    }
}
