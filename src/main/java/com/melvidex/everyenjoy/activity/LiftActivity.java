/*
 * Scans over Bluetooth for a lift device, shows the floors it reports, and sends the chosen floor
 * to that device. initViews picks one of three colour styles at random and calls scan(). scan()
 * passes through startScan's checks for Bluetooth, location and a stored user id before it
 * animates the scan icon and calls LiftUtil.searchLift. One cached LiftListener receives the
 * search, scan-finish, failure and success callbacks. onSearch stores deviceMac, which every later
 * connectDevice call uses, so choosing a floor only works after a search has found a device.
 * Successes and failures are both recorded through saveOpenRecord, which builds a JSON map and
 * hands it to DoorRecordUtil.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityLiftBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.ble.BleOperationRecord;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.util.DoorRecordUtil;
import com.melvidex.everyenjoy.util.LiftUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.widget.lift.LiftController;
import com.melvidex.everyenjoy.widget.lift.LiftData;
import com.clj.fastble.data.BleDevice;

import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class LiftActivity extends NewBaseActivity<ActivityLiftBinding> implements ItemClickListener<String> {

    /**
     * Set only in onSearch when a device is found; until then it is null, and connectDevice calls
     * pass it on unchanged.
     */
    private String             deviceMac;
    ImageView          scanIcon;
    LiftController     liftController;
    /**
     * Ranges 0 to 2 (Random.nextInt(3) in initViews), indexes bgRes and iconRes, and is handed to
     * liftController.setData.
     */
    private int       styleIndex;
    /**
     * Cached so that every LiftUtil call, including those made from inside the listener itself,
     * receives the same instance.
     */
    private LiftUtil.LiftListener liftListener;

    @Override
    public void hideKeyboardAndFinish() {
        BleUtil.stopScan();
        BleUtil.destroy();
        LiftUtil.destroy();
        super.hideKeyboardAndFinish();
    }

    /**
     * Both arrays must keep three entries in matching colour order, because styleIndex picks the
     * same slot from each.
     */
    private int[] bgRes   = new int[]{R.drawable.bg_lift_blue, R.drawable.bg_lift_green, R.drawable.bg_lift_pink};
    private int[] iconRes = new int[]{R.drawable.icon_lift_blue, R.drawable.icon_lift_green, R.drawable.icon_lift_pink};

    /**
     * Read from the "isShortCut" extra and reported in each record as openMode "1" (true) or "0".
     */
    private boolean shortCut;

    /**
     * Returns false, and shows a dialog that cannot be cancelled, only on API 23+ when the GPS
     * provider is off. Below API 23 it always returns true. The dialog either finishes the
     * activity or opens the location settings screen, and onActivityResult rescans from there.
     */
    private boolean checkLocationOrPrompt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isGpsEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("一键乘梯需要打开定位功能")
                    .setNegativeButton("取消", this::onCancelLocation)
                    .setPositiveButton("设置", this::openLocationSettings)
                    .setCancelable(false)
                    .show();
            return false;
        }
        return true;
    }

    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS disabled.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Built on the first call and reused afterwards; all four callbacks touch views, so they
     * assume the activity is still alive.
     */
    private LiftUtil.LiftListener getLiftListener() {
        if (liftListener == null) {
            liftListener = new LiftUtil.LiftListener() {
                @Override
                public void onSearch(String macAddress, String macName, String[] items) {
                    hideLoading();
                    scanIcon.clearAnimation();
                    LogUtils.logInfo("clearAnimation 1");
                    // A null macAddress means nothing usable was found: the loading state and
                    // animation stop, and the floor list is left as it was.
                    if (macAddress != null) {
                        deviceMac = macAddress;
                        List<LiftData> mLiftData = new ArrayList<>();
                        for (String item : items) {
                            LiftData liftData = new LiftData();
                            liftData.setText(item);
                            mLiftData.add(liftData);
                        }
                        // With exactly one floor there is nothing to choose, so it is shown with
                        // index 0 and sent at once. Floors go through Integer.parseInt, so text
                        // that is not a number throws NumberFormatException.
                        if (items.length == 1) {
                            showLoading();
                            showStatus("操作中...");
                            liftController.setData(mLiftData, styleIndex, 0);
                            LiftUtil.connectDevice(
                                    LiftActivity.this,
                                    getLiftListener(),
                                    deviceMac,
                                    new int[]{Integer.parseInt(items[0])}
                            );
                        } else {
                            showStatus("请选择楼层");
                            liftController.setData(mLiftData, styleIndex);
                        }
                    }
                }

                @Override
                public void onScanFinish(List<BleDevice> scanResultList) {
                    scanIcon.clearAnimation();
                    LogUtils.logInfo("clearAnimation 2");
                }

                @Override
                public void onFailed(String error, String macName, BleOperationRecord record) {
                    // liftController is assigned in getLoadingTarget; until then, failures are
                    // ignored completely.
                    if (liftController == null) {
                        return;
                    }
                    scanIcon.clearAnimation();
                    liftController.setSelectedIndex(-1);
                    hideLoading();
                    // Rescans automatically unless the error text contains "device not found"
                    // (未找到设备) or "permission" (权限). For example, a timeout message triggers scan()
                    // again, while a permission error only shows the message.
                    if (!error.contains("未找到设备") && !error.contains("权限")) {
                        scan();
                    }
                    showToast(error);
                    showStatus(error);
                    // Result code 2 marks a failure; onSuccess below records 1.
                    saveOpenRecord(2, macName, record);
                }

                @Override
                public void onSuccess(String macName, BleOperationRecord record) {
                    hideLoading();
                    showStatus("选择楼层成功");
                    saveOpenRecord(1, macName, record);
                }
            };
        }
        return liftListener;
    }

    private void bindLiftSelection() {
        liftController.setLiftSelectedListener(this::onLiftSelected);
    }

    private void onCancelLocation(DialogInterface dialog, int which) {
        finish();
    }

    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, locationRequestCode);
    }

    /**
     * Called by liftController when a floor is tapped; the floor text is parsed as an int and sent
     * to the device found by the last search.
     */
    private void onLiftSelected(LiftData data, int selectedIndex) {
        showLoading();
        showStatus("操作中...");
        LiftUtil.connectDevice(LiftActivity.this, getLiftListener(), deviceMac, new int[]{Integer.parseInt(data.getText())});
    }

    private void onScanClick(View view) {
        retryScan();
    }

    private void onShareClick(View view) {
        shareApp();
    }

    private void onExitClick(View view) {
        hideKeyboardAndFinish();
    }

    private void startSearch() {
        LiftUtil.searchLift(LiftActivity.this, getLiftListener());
    }

    /**
     * Does nothing except log when mac is empty. A failure (2) whose record description contains
     * "uth" is reported as result "3". For example, openResult 2 with des "auth rejected" gives
     * "3", while des "timeout" stays "2". backup holds the whole record as JSON, or "" when there
     * is no record.
     */
    private void saveOpenRecord(int openResult, String mac, BleOperationRecord operationRecord) {
        if (TextUtils.isEmpty(mac)) {
            LogUtils.logInfo("Device Mac isEmpty");
            return;
        }
        Map<String, String> map = new HashMap<>();
        String result = String.valueOf(openResult);
        if (openResult == 2 && operationRecord != null && !TextUtils.isEmpty(operationRecord.des)
                && operationRecord.des.contains("uth")) {
            result = "3";
        }
        map.put("result", result);
        map.put("userId", String.valueOf(PreferenceUtils.getInt2("userId")));
        map.put("macName", mac);
        map.put("type", "Android");
        map.put("backup",
                operationRecord == null ? "" : JsonUtil.toJson(operationRecord));
        map.put("errorReason", operationRecord == null || TextUtils.isEmpty(operationRecord.des) ? "" : operationRecord.des);
        // 总耗时
        map.put("costTime", String.valueOf(BleUtil.getConnectElapsed()));
        // 开门方式
        map.put("openMode", shortCut ? "1" : "0");
        // 时间戳
        map.put("offlineTimeLong", String.valueOf(System.currentTimeMillis()));

        DoorRecordUtil.saveLiftRecord(this, JsonUtil.toJson(map));
        // Clears the start time only after getConnectElapsed has been read into costTime above.
        BleUtil.clearStartTime();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        shortCut = extras.getBoolean("isShortCut");
    }

    @Override
    protected View getLoadingTarget() {
        // liftController is assigned here rather than in initViews; bindLiftSelection and
        // retryScan use it, so this must run before them.
        liftController = getBinding().activityLiftController;
        return liftController;
    }

    @Override
    protected void initViews() {
        scanIcon = getBinding().activityLiftScan;
        // A new random style on each launch; the background and icon use the same index.
        styleIndex = new Random().nextInt(3);
        getBinding().activityLiftBg.setImageResource(bgRes[styleIndex]);
        getBinding().activityLiftIcon.setImageResource(iconRes[styleIndex]);
        bindLiftSelection();
        // Scanning starts before the scan, share and back listeners are attached.
        scan();
        scanIcon.setOnClickListener(new SafeClickListener(this::onScanClick));
        getBinding().activityLiftShare.setOnClickListener(new SafeClickListener(this::onShareClick));
        getBinding().activityLiftBack.setOnClickListener(new SafeClickListener(this::onExitClick));
    }

    private void startScanAnimation() {
        // One full turn about the icon's centre every 800 ms, repeating until a listener callback
        // calls clearAnimation.
        RotateAnimation animation = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        scanIcon.startAnimation(animation);
    }

    private void showStatus(String text) {
        getBinding().activityLiftStatus.setText(text);
    }

    private void shareApp() {
        // The same id goes to the server request and then to WxUtil.shareLift, so both carry one
        // value.
        String shareId = generateShareId();
        HttpClient.with(this)
                .url("https://shop.example/aapi/userWxAppShare")
                .addParam("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParam("shareId", shareId)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult entity, int id) {
                        // Nothing is shared unless a stored plot has isDefault=1; the first
                        // match is used.
                        List<PlotsResult> plots = DbHelper.openNamedDatabase(LiftActivity.this, AppConstants.userPlotsKey)
                                .findAllByWhere(PlotsResult.class, "isDefault=1");
                        if (plots.isEmpty()) {
                            return;
                        }
                        PlotsResult plotsResult = plots.get(0);
                        WxUtil.getInstance(LiftActivity.this).shareLift(LiftActivity.this, plotsResult.getName(), shareId);
                    }
                });
    }

    /**
     * The first digit is 1 to 8 from nextInt(8)+1, followed by the absolute UUID hash zero-padded
     * to 15 digits. For example, i=3 and hash -12345 give "3000000000012345".
     */
    public String generateShareId() {
        Random random = new Random();
        int i = random.nextInt(8) + 1;
        System.out.println(i);
        String s = UUID.randomUUID().toString();
        int hashCode = s.hashCode();

        // 转换成正数
        if (hashCode < 0) {
            hashCode = -hashCode;

        }
        return i + String.format(Locale.getDefault(), "%015d", hashCode);
    }

    /**
     * Lets onActivityResult recognise the return from the location settings screen opened by
     * openLocationSettings.
     */
    private int locationRequestCode = 107;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rescans only if GPS is now on; otherwise the screen stays as it was, with no new prompt.
        if (requestCode == locationRequestCode) {
            if (isGpsEnabled()) {
                scan();
            }
        }
    }

    @Override
    protected void handleEvent(Event event) {
    }

    /**
     * 蓝牙点击事件
     */
    @Override
    public void onItemClick(int position, String floor) {
        // Unlike onLiftSelected, this clears the BLE start time first and leaves the status text
        // unchanged.
        showLoading();
        BleUtil.clearStartTime();
        LiftUtil.connectDevice(LiftActivity.this, getLiftListener(), deviceMac, new int[]{Integer.parseInt(floor)});
    }

    /**
     * 重试扫描
     */
    protected void retryScan() {
        // Clears any highlighted floor before rescanning.
        liftController.setSelectedIndex(-1);
        startScan(800);
    }

    /**
     * 立即扫描
     */
    public void scan() {
        startScan(0);
    }

    @Override
    protected int getToolbarBackgroundColor() {
        return android.R.color.transparent;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * The checks run in order (Bluetooth, then location, then login), and the first one that fails
     * stops the scan. A userId of 0 is treated as not logged in.
     */
    public void startScan(int delay) {
        if (!BleUtil.ensureBleEnabled(this, true)) {
            showToast("请开启蓝牙重试，退出重试");
            return;
        }
        if (!checkLocationOrPrompt()) {
            return;
        }
        int userId = PreferenceUtils.getInt2("userId");
        LogUtils.logVerbose("userId : " + userId);
        if (userId == 0) {
            showToast("请登录");
            return;
        }
        showStatus("正在扫描...无法中断操作，请耐心等待");
        startScanAnimation();
        // 蓝牙无论如何都只搜索一次
        BleUtil.searchTimes = 1;

        // Drops any existing BLE connections before a new search begins.
        LiftUtil.disconnectAllBle();
        showLoading();
        // loadingDialog comes from the base class; making it cancelable lets the user dismiss the
        // spinner while the search continues.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(true);
        }
        // delay only decides whether to wait: any positive value waits a fixed 800 ms, and 0
        // searches at once.
        if (delay > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(this::startSearch, 800);
        } else {
            LiftUtil.searchLift(LiftActivity.this, getLiftListener());
        }
    }
}
