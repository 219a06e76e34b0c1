/*
 * Runs a Bluetooth door-opening screen. It checks Bluetooth, BLE support, login, network and
 * location, then starts DoorManager scanning with this activity as its listener. Scan callbacks
 * keep bleModels and doorFragments as parallel lists, shown in a stacked RecyclerView and a
 * ViewPager2, while a 500 ms timer keeps both adapters refreshing. A device tap, a door-page event
 * or a two-second auto-pick of a lone device calls chooseDoor, which plays the unlock animation
 * and asks DoorManager to authorize the device. DoorManager may then ask for a sub-door through
 * the onChooseDoor dialog, and finally reports success or failure; each outcome plays a sound,
 * vibrates, posts an open record and stops the timer.
 */
package com.melvidex.everyenjoy.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.door.DoorAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityThirdOpenDoorBinding;
import com.melvidex.everyenjoy.fragment.door.DoorItemFragment;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.net.NetworkUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.model.door.SonOfDoor;
import com.melvidex.everyenjoy.model.module.AllModuleResult;
import com.melvidex.everyenjoy.util.DoorRecordUtil;
import com.melvidex.everyenjoy.util.MediaUtil;
import com.melvidex.everyenjoy.util.RequestNewsUtil;
import com.melvidex.everyenjoy.util.UploadInfoUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.VibratorUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.door.DoorAuthUtil;
import com.melvidex.everyenjoy.widget.StackLayoutManager;
import com.clj.fastble.data.BleDevice;
import com.dorvator.ble.utils.Logger2;
import com.dorvator.ble.door.BleDoorModel;
import com.dorvator.ble.door.BleUtil;
import com.dorvator.ble.door.DoorLog;
import com.dorvator.ble.door.manager.DoorManager;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Registered as DoorManager's listener through startDefault(this); every DoorListener callback
 * below updates the shared lists, the animation view or the idle flag.
 */
public class ThirdOpenDoorActivity extends NewBaseActivity<ActivityThirdOpenDoorBinding> implements DoorManager.DoorListener {

    /**
     * A single Lottie view is reused for the scanning, unlocking, opened and Bluetooth-off
     * animations; each start method swaps the animation file on this same view.
     */
    LottieAnimationView animationView; //开门动画

    /**
     * Set from UserUtil in initUserState. When true, the Mine button shows, the back button hides,
     * extra user and record requests run, and back presses exit the whole application.
     */
    boolean onlyOpenDoor; //仅开门标识

    /**
     * Cleared by chooseDoor and set again only by the success or failure callback, so the delayed
     * auto-select cannot fire while an open attempt is in flight.
     */
    private boolean isIdle = true;

    private RecyclerView deviceRecyclerView; //蓝牙列表

    /**
     * Kept index-aligned with doorFragments: every add here is followed by addDoorFragment, and
     * both lists are cleared together. onDeviceRemoved and onDeviceChanged use an index from this
     * list to reach the matching fragment.
     */
    private List<BleDoorModel> bleModels; //蓝牙列表模型

    private DefaultAdapter<BleDoorModel> bleAdapter; //蓝牙列表适配器

    private ViewPager2 doorViewPager; //门禁卡列表
    private List<DoorItemFragment> doorFragments; //门禁卡列表片段
    private DoorAdapter doorPagerAdapter; //门禁卡列表适配器
    /**
     * Held so that a tap on a device card can settle the stack onto the tapped position.
     */
    private StackLayoutManager stackLayoutManager;

    /**
     * Read from the launch extras and passed with each open record as "1" or "0".
     */
    private boolean isShortCut; //是否启用快捷方式

    private MediaUtil mediaPlayer; //声音播放工具类

    private AlertDialog doorDialog; //门禁卡选择框
    private DefaultAdapter<DoorModel> doorListAdapter; //门禁卡选择框列表适配器
    /**
     * Backs doorListAdapter and serves as the lock in onChooseDoor. It is filled by onChooseDoor
     * calls and emptied once the user picks a sub-door.
     */
    private final List<DoorModel> doorModels = new ArrayList<>(); //门禁卡选择框列表数据

    /**
     * Set when a sub-door is picked, used as the prefix of the success message, then reset to
     * null.
     */
    private String pendingDoorName; //待实现的门禁名称

    /**
     * Request code for the location settings screen; onActivityResult matches on it to rescan.
     */
    private final int locationRequestCode = 107;

    //开启定位设置界面
    private void openLocationSettings(DialogInterface dialog, int which) {
        // The settings screen is started for a result, so returning from it goes through
        // onActivityResult, which rechecks GPS before scanning.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), locationRequestCode);
    }

    private void onShareClick(View v) {
        shareOpenDoor();
    }

    private void openMineActivity(View v) {
        openActivity(MineActivity.class);
    }

    /**
     * Long-pressing the log layout hides it again. Returning false leaves the long press
     * unconsumed, as Android's listener contract defines.
     */
    private boolean hideHintOnLongClick(View v) {
        getBinding().thirdOpenDoorLogLayout.setVisibility(View.GONE);
        return false;
    }

    private boolean hideHintOnLongPressRelease(View v) {
        getBinding().thirdOpenDoorLogLayout.setVisibility(View.GONE);
        return false;
    }

    /**
     * A long press on the animation is the only way shown here to reveal the log layout.
     */
    private boolean showHintOnLongClick(View v) {
        getBinding().thirdOpenDoorLogLayout.setVisibility(View.VISIBLE);
        return false;
    }

    private void onRescanClick(View v) {
        rescan();
    }

    //监听返回按钮
    private void onBackClick(View v) {
        onBackPressed();
    }

    //监听门禁问题按钮
    private void openDoorQuestions(View v) {
        openActivity(DoorQuestionsActivity.class);
    }

    //确定可用过的门禁
    private void autoSelectSingleDevice() {
        // Posted two seconds after the first device appears. It opens that device only if nothing
        // else started an attempt and the list still holds exactly one device; for example, if a
        // second device arrived within those two seconds, nothing happens.
        if (isIdle && bleModels.size() == 1) {
            chooseDoor(0, bleModels.get(0));
        }
    }

    //选择门禁
    private void chooseDoor(int position, BleDoorModel bleDoorModel) {
        // The position is used only for this log line; authorization relies on the model alone.
        LogUtils.logInfo("onDoorChoose ------------------- " + position);
        isIdle = false;
        playUnlockAnimation();
        DoorManager.authorizeDevice(bleDoorModel);
    }

    /**
     * When false, onScanFinish stops restarting the BLE flow. Permission and device-not-found
     * failures clear it; startScan sets it again.
     */
    private boolean shouldAutoScan = true;

    private void startScan() {
        // Re-arms automatic rescans before DoorManager begins, so a scan that ends without a
        // failure leads straight into another initBle round.
        shouldAutoScan = true;
        DoorManager.startDefault(this);
        RequestNewsUtil.getDaily(this);
    }

    //播放开门动画
    private void playOpenAnimation(boolean ok) {
        // On success, narrows the running unlock animation to frames 18–47 with a single repeat,
        // so it leaves the 0–17 lock loop and plays the opened segment. On failure, it stops the
        // animation.
        if (ok) {
            animationView.setMinAndMaxFrame(18, 47);
            animationView.setRepeatCount(1);
        } else {
            animationView.cancelAnimation();
        }
    }

    private void postOpenRecord(int res, String mac, DoorLog doorLog) {
        // Failure calls from initBle pass a null MAC, so no record is posted for them.
        if (TextUtils.isEmpty(mac)) {
            LogUtils.logInfo("Device Mac isEmpty");
            return;
        }
        // The result code arrives from the callers: 1 for success, 2 for failure.
        DoorRecordUtil.postDoorRecord(this, this, res, mac, doorLog, isShortCut ? "1" : "0");
    }

    //更新蓝牙列表和门禁卡列表
    private void refreshLists() {
        bleAdapter.notifyDataSetChanged();
        doorPagerAdapter.notifyDataSetChanged();
    }

    //获取位置权限
    private void requestLocationPermission() {
        // Shows a rationale first. Granting leads to the location check and scanning; denying
        // closes the screen, because door opening cannot continue without the permission.
        PermissionHelper
                .getInstance(this)
                .request(
                        new PermissionRequest.Builder()
                                .setShowRationale(true)
                                .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("为了正常使用开门相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                                .setDeniedCloseBtn("关闭")
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                                .build(),
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Even with the permission granted, scanning waits until location
                                // is enabled; otherwise the settings dialog takes over.
                                if (checkLocationEnabled()) {
                                    Logger2.log("third startFind -----------------");
                                    startScan();
                                }
                            }

                            @Override
                            public void onDenied(List<String> list) {
                                finish();
                            }
                        }
                );
    }

    private void showStatusMessage(String s) {
        // A null or empty message clears the status text instead of showing "null".
        getBinding().thirdOpenDoorResult.setText(TextUtils.isEmpty(s) ? "" : s);
    }

    private void showMessageDialog(String s) {
        new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(s).setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void addDoorFragment(BleDoorModel deviceModel) {
        LogUtils.logInfo("addDoorFragment");
        DoorItemFragment fragment = new DoorItemFragment();
        fragment.bindDoor(deviceModel);
        doorFragments.add(fragment);
    }

    private void shareOpenDoor() {
        // The share id is generated first so that the same value goes to the server and into the
        // share call after success.
        String shareId = generateShareId();
        HttpClient.post(this)
                .url("https://shop.example/aapi/userWxAppShare")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("shareId", shareId)
                .build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                // Looks up the locally stored default plot for the share title. With no default
                // plot, the server call still succeeds but nothing is shared.
                List<PlotsResult> defaultPlots = DbHelper.openNamedDatabase(ThirdOpenDoorActivity.this, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1");
                if (defaultPlots.isEmpty()) {
                    return;
                }
                PlotsResult plotsResult = defaultPlots.get(0);
                WxUtil.getInstance(ThirdOpenDoorActivity.this).shareOpenDoor(ThirdOpenDoorActivity.this, plotsResult.getName(), shareId);
            }
        });
    }

    private boolean isGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so network-only location is treated as off. A missing
        // LocationManager also counts as off.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    //检测定位功能
    private boolean checkLocationEnabled() {
        // Below API 23 the location check is skipped and scanning may start at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isGpsEnabled()) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("芝麻开门需要打开定位功能")
                        .setNegativeButton("取消", (dialog, which) -> exitOnCancel(dialog, which))
                        .setPositiveButton("设置", (dialog, which) -> openLocationSettings(dialog, which))
                        .setCancelable(false)
                        .show();
                // Returning false means the caller does not scan now. Scanning resumes only
                // through onActivityResult after the settings screen, or the screen closes on
                // Cancel.
                return false;
            }
        }
        return true;
    }

    @Override
    protected View getLoadingTarget() {
        // deviceRecyclerView is assigned only here, and initDeviceList dereferences it, so this
        // getter has to run before initViews builds the list.
        deviceRecyclerView = getBinding().thirdOpenDoorContent;
        return deviceRecyclerView;
    }

    //获取模块后申请位置权限，失败时也申请
    private void fetchAppModules() {
        // The response body is not used; success and failure both move on to the location
        // permission request, so scanning is not blocked by this call.
        HttpClient.get(this).url("https://shop.example/aapi/getAppModule").addParams("gardenId", "24").build()
                .execute(new BaseCallback<AllModuleResult>(this, false) {
                    @Override
                    public void onSuccess(AllModuleResult result, int id) {
                        requestLocationPermission();
                    }

                    @Override
                    protected void onFailed(int errType, String msg, AllModuleResult response) {
                        super.onFailed(errType, msg, response);
                        requestLocationPermission();
                    }
                });
    }

    //监听退出按钮
    private void exitOnCancel(DialogInterface dialog, int which) {
        finish();
    }

    //处理门禁权限不足、未找到设备和开门失败
    @Override
    public void onOpenDoorFailed(String msg, String mac, DoorLog doorLog) {
        // Stops the adapter refresh timer and marks the screen idle before anything else, so a
        // failure always re-enables auto-select.
        cancelRefreshTimer();
        isIdle = true;
        // Messages containing the cancel marker play no sound and show no dialog or toast, but
        // still vibrate, show the status, post a failure record and stop the animation.
        if (!msg.contains("取消")) {
            if (msg.contains("权限")) {
                mediaPlayer = new MediaUtil(this, getResources().getIdentifier("no_auth", "raw", getPackageName()));
                mediaPlayer.playerMusic(createCompletionListener(msg));
                showMessageDialog(msg);
                // A permission failure turns off automatic rescans, so the blocking dialog is not
                // followed by repeated scan attempts.
                shouldAutoScan = false;
            } else if (msg.contains("未找到设备")) {
                // The device-not-found sound and toast play only when no device is listed at all;
                // automatic rescans stop either way.
                if (bleModels.size() == 0) {
                    mediaPlayer = new MediaUtil(this, getResources().getIdentifier("no_device", "raw", getPackageName()));
                    mediaPlayer.playerMusic(createCompletionListener(msg));
                    showToast(msg);
                }
                shouldAutoScan = false;
            } else {
                mediaPlayer = new MediaUtil(this, getResources().getIdentifier("open_failed", "raw", getPackageName()));
                mediaPlayer.playerMusic(createCompletionListener(msg));
                showToast(msg);
            }
        }
        vibrateAndShowStatus(msg);
        // Posts a failure record with result 2; postOpenRecord skips it when the MAC is empty.
        postOpenRecord(2, mac, doorLog);
        playOpenAnimation(false);
    }

    private void initDeviceList() {
        // A StackLayoutManager with scaling and alpha shows the devices as a stack. bleModels is
        // created here, so onDeviceChanged and onOpenDoorFailed need this method to have run
        // first.
        deviceRecyclerView.setLayoutManager(stackLayoutManager = new StackLayoutManager(ThirdOpenDoorActivity.this, 0)
                .setScaleEnabled(true)
                .setAlphaEnabled(true));
        bleModels = new ArrayList<>();
        deviceRecyclerView.setAdapter(bleAdapter = new DefaultAdapter<BleDoorModel>(this, bleModels, R.layout.item_third_door, new BodyListener<BleDoorModel>() {
            @Override
            public CustomHolder<BleDoorModel> getBodyHolder(Context context, List<BleDoorModel> datas, int ViewTypeItem) {
                CustomHolder<BleDoorModel> bodyHolder = new CustomHolder<BleDoorModel>(context, datas, ViewTypeItem) {

                    private boolean isAvailable(BleDoorModel bleModel) {
                        // A device is tappable only while marked alive and with an RSSI of at
                        // least -90 dBm; for example, -91 is rejected with a toast to rescan or
                        // move closer.
                        return bleModel.isAlive() && bleModel.getDevice().getRssi() >= -90;
                    }

                    @Override
                    public void initView(int position, List<BleDoorModel> datas, Context context) {
                        super.initView(position, datas, context);
                        holderHelper.setText(R.id.item_third_door_name, datas.get(position).getDisplayName());
                        int signal = datas.get(position).getDevice().getRssi();
                        // The signal icon is chosen from the RSSI each time the item binds; the
                        // refresh timer rebinds every 500 ms, so the icon follows live RSSI
                        // updates.
                        holderHelper.setImageResource(R.id.item_third_door_rssi_icon, signalIcon(signal));
                        itemView.setOnClickListener(new SafeClickListener(view -> {
                            // The stack settles onto the tapped card before the availability
                            // check, so even an unusable device is brought to the front.
                            stackLayoutManager.settleToPosition(position, null);
                            if (!isAvailable(datas.get(position))) {
                                showToast("设备不可用，请重新搜索或靠近设备");
                                return;
                            }
                            if (listener != null) {
                                listener.onItemClick(position, datas.get(position));
                            }
                        }));
                    }

                    private int signalIcon(int signal) {
                        // Maps RSSI to four levels using strict greater-than bounds. For example,
                        // -65 gives level 3, -75 gives level 2, -85 gives level 1, and exactly -90
                        // gives level 0, although isAvailable still accepts -90.
                        if (signal > -70) {
                            return R.drawable.signal_level_3;
                        } else if (signal > -80) {
                            return R.drawable.signal_level_2;
                        } else if (signal > -90) {
                            return R.drawable.signal_level_1;
                        } else {
                            return R.drawable.signal_level_0;
                        }
                    }
                };
                // An item tap that passes the availability check ends in chooseDoor with the
                // tapped model.
                bodyHolder.setOnTOnToolsItemClickListener((position, item) -> chooseDoor(position, item));
                return bodyHolder;
            }
        }));
    }

    @Override
    public void onDeviceRemoved(BleDoorModel bleModel) {
        // Matches by MAC with case ignored and marks matching entries not alive instead of
        // removing them, so the lists keep their indexes and the card stays visible but
        // untappable.
        for (int i = 0; i < bleModels.size(); i++) {
            if (bleModels.get(i).getDevice().getMac().equalsIgnoreCase(bleModel.getDevice().getMac())) {
                bleModels.get(i).setAlive(false);
                // Works because doorFragments is index-aligned with bleModels.
                doorFragments.get(i).setChecked(false);
            }
        }
    }

    @Override
    protected void initViews() {
        // Order matters. initListeners assigns animationView, which the scan animation needs.
        // initDeviceList and initDoorPager create the lists and adapters that initBle's failure
        // path and the scan callbacks use, so initBle must come last.
        initListeners();
        initDeviceList();
        initDoorPager();
        initBle();
        UploadInfoUtil.uploadVersionCode(this);
    }

    @Override
    protected void handleEvent(Event event) {
        // A door page can post this event to open its door directly; position 0 is only used for
        // logging.
        if (event.getCode() == DoorItemFragment.EVENT_DOOR_SELECT && event.getData() != null) {
            chooseDoor(0, (BleDoorModel) event.getData());
        }
    }

    protected void rescan() {
        LogUtils.logDebug("==================reScan===============");
        // Stops the running scan and tears down DoorManager before clearing the lists, so late
        // callbacks from the old scan do not land in the fresh lists. initBle then restarts the
        // whole check-and-scan chain.
        startScanAnimation();
        BleUtil.cancelScan();
        DoorManager.destroy2();
        bleModels.clear();
        doorFragments.clear();
        doorPagerAdapter.notifyDataSetChanged();
        getBinding().thirdOpenDoorClickTip.setVisibility(View.INVISIBLE);
        bleAdapter.notifyDataSetChanged();
        initBle();
    }

    @Override
    public void onDevicesReady(List<BleDoorModel> list) {
        // Replaces both parallel lists with the ready devices, adding a fragment right after each
        // kept model so the indexes stay aligned.
        bleModels.clear();
        doorFragments.clear();
        for (BleDoorModel doorModel : list) {
            // Devices whose name starts with this prefix are left out of the initial list;
            // onDeviceChanged handles them separately.
            if (!doorModel.getDevice().getName().startsWith("GDBR")) {
                bleModels.add(doorModel);
                addDoorFragment(bleModels.get(bleModels.size() - 1));
            }
        }
        refreshLists();
        if (bleModels.size() > 0) {
            getBinding().thirdOpenDoorClickTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDeviceChanged(BleDoorModel bleModel) {
        LogUtils.logInfo("onSearchModel");
        // The lookup uses indexOf, so matching depends on BleDoorModel's equality rather than on a
        // MAC comparison as in onDeviceRemoved.
        int i = bleModels.indexOf(bleModel);
        if (i >= 0) {
            bleModels.get(i).setAlive(true);
            // For devices with the prefix, only RSSI and the timestamp are refreshed. Other
            // devices get the whole scanned device replaced and their fragment rebound.
            if (bleModel.getDevice().getName().startsWith("GDBR")) {
                bleModels.get(i).getDevice().setRssi(bleModel.getDevice().getRssi());

                bleModels.get(i).updateTimestamp();
            } else {
                bleModels.get(i).setDevice(bleModel.getDevice());
                doorFragments.get(i).bindDoor(bleModels.get(i));
            }
        } else {
            // A new device is appended together with its fragment, keeping the two lists aligned.
            bleModels.add(bleModel);
            if (bleModels.size() == 1) {
                // Scheduled only when the first device is added. After two seconds,
                // autoSelectSingleDevice opens it if it is still the only device and the screen is
                // idle.
                new Handler(Looper.getMainLooper()).postDelayed(this::autoSelectSingleDevice, 2000);
            }
            addDoorFragment(bleModels.get(bleModels.size() - 1));
            refreshLists();
        }
        getBinding().thirdOpenDoorClickTip.setVisibility(View.VISIBLE);
        // The refresh timer starts on the first device change and keeps running until a success, a
        // failure, a back press or the end of the activity.
        if (refreshTimer == null) {
            startRefreshTimer();
        }
    }

    //封装震动和文本展示
    public void vibrateAndShowStatus(String msg) {
        // Read as an off/on millisecond pattern: no delay, then two 300 ms pulses 200 ms apart.
        final long[] vibrateObject = {0, 300, 200, 300};
        VibratorUtil.vibrate(vibrateObject, this);
        showStatusMessage(msg);
    }

    @Override
    public void onChooseDoor(String doorMac, int doorCount) {
        // Locks on doorModels, which the dialog adapter also reads, while the door list is
        // extended.
        synchronized (doorModels) {
            LogUtils.logInfo("onDoorSearched");
            onLog("third chooseDoor");
            onLog("third doorList : " + JsonUtil.toJson(doorModels));
            // Stored for the dialog adapter, which passes it to getSonNameList when building
            // labels.
            this.doorCount = doorCount;
            // The first call builds the dialog around a RecyclerView and shows it. Later calls
            // reuse that dialog, append the new door and show it again if it was dismissed.
            if (doorDialog == null) {
                doorModels.add(DoorAuthUtil.findDoorByMac(doorMac));
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setGravity(Gravity.CENTER);
                RecyclerView recyclerView = new RecyclerView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The same margin on all four sides keeps the list inset inside the dialog view.
                int margin = getResources().getDimensionPixelSize(R.dimen.qb_px_100);
                layoutParams.setMargins(margin, margin, margin, margin);
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(doorListAdapter = createDoorAdapter());
                RecyclerView.ItemDecoration divider = createDividerDecoration();
                recyclerView.addItemDecoration(divider);
                linearLayout.addView(recyclerView);
                doorDialog = new AlertDialog.Builder(this)
                        .setTitle("门禁选择")
                        .setView(linearLayout)
                        .setCancelable(false)
                        .show();
            } else {
                // Reuses the dialog and adapter built on the first call, so repeated requests only
                // grow doorModels.
                doorModels.add(DoorAuthUtil.findDoorByMac(doorMac));
                doorListAdapter.notifyDataSetChanged();
                if (doorDialog != null && !doorDialog.isShowing()) {
                    doorDialog.show();
                }
            }
        }
    }

    @Override
    public void onOpenDoorSucceeded(String doorMac, DoorLog doorLog) {
        // Mirrors the failure path: stops the timer and returns to idle before playing the sound
        // and animation.
        cancelRefreshTimer();
        isIdle = true;
        mediaPlayer = new MediaUtil(this, getResources().getIdentifier("opened", "raw", getPackageName()));
        LogUtils.logInfo("play start");
        mediaPlayer.playerMusic(createCompletionListener("门开了"));
        // With a pending name, for example a door named A with sub-door B, the status reads "A-B
        // 门开了"; without one, only "门开了" is shown.
        vibrateAndShowStatus((TextUtils.isEmpty(pendingDoorName) ? "" : pendingDoorName + " ") + "门开了");
        pendingDoorName = null;
        postOpenRecord(1, doorMac, doorLog);
        playOpenAnimation(true);
    }

    private RecyclerView.ItemDecoration createDividerDecoration() {
        // Overrides vertical drawing so that a divider is painted below each row, using the
        // divider drawable and/or paint from the base class.
        return new RecycleViewDivider(this, LinearLayoutManager.VERTICAL) {
            @Override
            protected void drawVertical(Canvas canvas, RecyclerView parent) {

                canvas.save();

                final int left = parent.getPaddingLeft();
                final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
                final int childSize = parent.getChildCount();

                // The loop stops one short of the child count, so the last row gets no divider
                // below it.
                for (int i = 0; i < childSize - 1; i++) {
                    final View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams layoutParams =
                            (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + layoutParams.bottomMargin;
                    final int bottom = top + mDivider;
                    if (mDrawable != null) {
                        mDrawable.setBounds(left, top, right, bottom);
                        mDrawable.draw(canvas);
                    }
                    if (mPaint != null) {
                        canvas.drawRect(left, top, right, bottom, mPaint);
                    }
                }

                canvas.restore();

            }
        };
    }

    private DefaultAdapter<DoorModel> createDoorAdapter() {
        return new DefaultAdapter<DoorModel>(this, doorModels, R.layout.item_much_door, new BodyListener<DoorModel>() {
            @Override
            public CustomHolder<DoorModel> getBodyHolder(Context context, List<DoorModel> datas, int ViewTypeItem) {
                return new CustomHolder<DoorModel>(context, datas, ViewTypeItem) {

                    // Dismisses the dialog first. If the sub-door index is within the door's
                    // sub-door list, that sub-door is used; otherwise sonOfDoor stays null.
                    private void openSonDoor(final int finalSonPosition, final List<DoorModel> datas, final int finalDataPosition, final List sonNameList, View view) {
                        doorDialog.dismiss();
                        SonOfDoor sonOfDoor = null;
                        if (finalSonPosition < datas.get(finalDataPosition).getDoorDeviceSons().size()) {
                            sonOfDoor = datas.get(finalDataPosition).getDoorDeviceSons().get(finalSonPosition);
                        }
                        // Uses "door-subname" when a sub-name exists for the index, otherwise the
                        // door name alone. For example, index 2 with only two names falls back to
                        // the plain door name.
                        pendingDoorName = finalSonPosition < sonNameList.size() ? String.format("%s-%s", datas.get(finalDataPosition).realmGet$doorName(), sonNameList.get(finalSonPosition)) : datas.get(finalDataPosition).realmGet$doorName();
                        // Sends the chosen sub-door number to DoorManager, or 1 when no sub-door
                        // entry matched. Then the list is cleared so the next request starts from
                        // an empty dialog.
                        DoorManager.updateDoorSonNum(ThirdOpenDoorActivity.this, datas.get(finalDataPosition).realmGet$doorMacName(), sonOfDoor != null ? sonOfDoor.realmGet$num() : 1);
                        doorModels.clear();
                        doorListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void initView(final int position, final List<DoorModel> datas, Context context) {
                        super.initView(position, datas, context);
                        // 将列表位置换算成门禁序号和子门序号
                        int dataPosition = 0;
                        int sonPosition = position;
                        // Worked example: doors with 3 and 2 sub-doors, and list position 4. At
                        // i=0, 4 is not less than 3, so sonPosition becomes 1 and dataPosition 1.
                        // At i=1 the loop stops at the last door, giving door 1, sub-door 1. Any
                        // overflow always lands on the last door.
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == datas.size() - 1 || sonPosition < datas.get(i).getDoorDeviceSons().size()) {
                                break;
                            }
                            sonPosition -= datas.get(i).getDoorDeviceSons().size();
                            dataPosition++;
                        }
                        // Sub-door names depend on the doorCount stored by onChooseDoor.
                        final List sonNameList = datas.get(dataPosition).getSonNameList(doorCount);
                        // When the sub-door index has no name, the row shows only the door name.
                        if (sonNameList.size() > sonPosition && datas.size() > dataPosition) {
                            holderHelper.setText(R.id.item_much_door_text, String.format("%s-%s", datas.get(dataPosition).realmGet$doorName(), sonNameList.get(sonPosition)));
                        } else if (datas.size() > dataPosition) {
                            holderHelper.setText(R.id.item_much_door_text, datas.get(dataPosition).realmGet$doorName());
                        }
                        final int finalSonPosition = sonPosition;
                        final int finalDataPosition = dataPosition;
                        itemView.setOnClickListener(new SafeClickListener(v -> openSonDoor(finalSonPosition, datas, finalDataPosition, sonNameList, v)));
                    }
                };
            }
        }) {
            // Row count is the sum over doors. A door DoorManager reports a count for adds its
            // sub-door total (0 if none); any other door adds 2. For example, one door with 3
            // sub-doors plus one unknown door gives 5 rows.
            @Override
            public int getDataCount() {
                int size = 0;
                for (DoorModel doorModel : doorModels) {
                    if (DoorManager.getDoorCount(doorModel.realmGet$doorMacName()) > 0) {
                        size += doorModel.getDoorDeviceSons() != null ? doorModel.getDoorDeviceSons().size() : 0;
                    } else {
                        size += 2;
                    }
                }
                return size;
            }
        };
    }

    private void initDoorPager() {
        // doorFragments is the list instance handed to DoorAdapter, so later adds and clears on it
        // show up after notifyDataSetChanged.
        doorViewPager = getBinding().thirdOpenDoorPager;
        doorFragments = new ArrayList<>();
        doorPagerAdapter = new DoorAdapter(this, doorFragments);
        doorViewPager.setAdapter(doorPagerAdapter);
        doorViewPager.setPageTransformer(new DoorAdapter.DoorTransformer());
        // Keeps up to five pages on each side attached, so nearby door cards remain laid out for
        // the page transformer.
        doorViewPager.setOffscreenPageLimit(5);
        View child = doorViewPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            // Splits the width difference between the two dimensions equally on the left and
            // right. Because clipToPadding is off, neighbouring pages are drawn into that padding.
            int padding = (getResources().getDimensionPixelSize(R.dimen.base_dpi) - getResources().getDimensionPixelSize(R.dimen.qb_px_400)) / 2 ;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
        }
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // The flag defaults to false when the extras lack the key.
        isShortCut = extras.getBoolean("isShortCut");
    }

    private void startScanAnimation() {
        // Loops the scanning animation without end until another animation replaces it.
        animationView.setAnimation("scanning.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animationView.playAnimation();
    }


    private void initListeners() {
        // Long presses on the log layout or its text hide it; a long press on the animation shows
        // it.
        getBinding().thirdOpenDoorLogLayout.setOnLongClickListener(this::hideHintOnLongClick);
        getBinding().thirdOpenDoorLog.setOnLongClickListener(this::hideHintOnLongPressRelease);
        animationView = getBinding().thirdOpenDoorLoading;
        animationView.setOnLongClickListener(this::showHintOnLongClick);
        getBinding().thirdOpenDoorReScan.setOnClickListener(new SafeClickListener(this::onRescanClick));
        getBinding().foreOpenDoorBack.setOnClickListener(new SafeClickListener(this::onBackClick));
        // Runs only after animationView is assigned, because startScanAnimation uses it right
        // away.
        initUserState();
        startScanAnimation();
        getBinding().thirdOpenDoorQ.setOnClickListener(this::openDoorQuestions);
    }

    //监控当前用户状态
    private void initUserState() {
        // The share button is wired for every user; the Mine and back buttons swap visibility
        // depending on onlyOpenDoor.
        onlyOpenDoor = UserUtil.onlyOpenDoor(this);
        getBinding().foreOpenDoorShare.setOnClickListener(new SafeClickListener(this::onShareClick));
        if (onlyOpenDoor) {
            UserUtil.postUserRecord(this, this);
            DoorRecordUtil.postRecord(this);
            DoorRecordUtil.liftRecord(this);
            // In only-open-door mode, user, record, door-authorization and news requests are fired
            // here.
            DoorAuthUtil.requestDoorAuth(this, null, null, false);
            RequestNewsUtil.getHomeNews(this);
        }
        getBinding().foreOpenDoorMine.setVisibility(onlyOpenDoor ?  View.VISIBLE : View.GONE);
        getBinding().foreOpenDoorMine.setOnClickListener(new SafeClickListener(this::openMineActivity));
        getBinding().foreOpenDoorBack.setVisibility(onlyOpenDoor ?  View.GONE : View.VISIBLE);
    }

    private void startUnlockAnimation(boolean play) {
        // Also vibrates and shows the in-progress status, so each door choice gives feedback right
        // away.
        vibrateAndShowStatus("翻钥匙...");
        animationView.setAnimation("unlock.json");
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        // Loops only frames 0–17 until playOpenAnimation switches to the opened range or cancels.
        animationView.setMinAndMaxFrame(0, 17);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        if (play) {
            animationView.playAnimation();
        }
    }

    private void playUnlockAnimation() {
        startUnlockAnimation(true);
    }

    //监听声音播放完成
    private MediaUtil.OnMusicCompletionListener createCompletionListener(String res) {
        // The listener receives the message so that the log line shows which sound finished.
        return new MediaUtil.OnMusicCompletionListener(res) {
            @Override
            public void onCompletion(String msg) {
                LogUtils.logInfo("play finish " + msg);
            }
        };
    }

    /**
     * Written by onChooseDoor and read by the dialog adapter's label code.
     */
    private int doorCount;

    /**
     * Starts at 0, so the first back press always shows the exit hint.
     */
    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        if (onlyOpenDoor) {
            // Two presses within 2000 ms exit. For example, presses 1500 ms apart exit the app,
            // while presses 2500 ms apart only show the hint again and restart the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastProxy.showToast2("再按一次退出程序！");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                DoorManager.destroy2();
                cancelRefreshTimer();
                EveryEnjoyApplication.exit();
            }
        } else {
            // Outside only-open-door mode, the door manager and timer are stopped before the
            // normal back navigation.
            DoorManager.destroy2();
            cancelRefreshTimer();
            super.onBackPressed();
        }
    }

    //创建TimerTask
    private Timer refreshTimer;
    private TimerTask refreshTask;

    /**
     * Does nothing once the timer is null, so the several callers may call it repeatedly without
     * harm.
     */
    private void cancelRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
            refreshTask = null;
        }
    }

    @Override
    public void finish() {
        // Stops the timer also when the screen closes through finish, such as after a permission
        // denial or a location cancel.
        cancelRefreshTimer();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        cancelRefreshTimer();
        super.onDestroy();
    }

    private void startRefreshTimer() {
        // The class-level lock with a second null check makes concurrent callers start only one
        // timer.
        synchronized (ThirdOpenDoorActivity.class) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                refreshTimer.schedule(refreshTask = new TimerTask() {

                    private void refreshAdapters() {
                        bleAdapter.notifyDataSetChanged();
                        doorPagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void run() {
                        // The Timer runs on its own thread, so the adapter notifications are
                        // posted to the UI thread.
                        runOnUiThread(this::refreshAdapters);
                    }
                }, 0, 500);
            }
        }
    }

    private void initBle() {
        // Checks run in order and stop at the first failure: Bluetooth on, BLE supported, user
        // logged in, then the launch action decides how scanning begins.
        if (!BleUtil.checkBluetoothEnabled(ThirdOpenDoorActivity.this, true)) {
            //开启蓝牙
            showToast("请开启蓝牙重试");
            showBluetoothOff();
            return;
        }
        if(!DoorManager.checkBleSupport(getApplication())) {
            showToast("该设备不支持蓝牙4.0");
            showBluetoothOff();
            return;
        }
        int userId = PreferenceUtils.getInt2("userId");
        LogUtils.logVerbose("userId : " + userId);
        // A user id of 0 goes down the failure path with a null MAC, so no open record is posted.
        if (userId == 0) {
            onOpenDoorFailed("请登录", null, null);
            return;
        }
        Logger2.log("third initBle --------------------");
        // A launch with this custom action also initializes the third-party setup and, when
        // online, fetches modules before asking for location; every other launch asks for location
        // directly.
        if (getIntent() == null) {
            requestLocationPermission();
        } else {
            if ("com.zlj.opendoor".equals(getIntent().getAction())) {
                EveryEnjoyApplication.getInstance().initThird();
                if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
                    fetchAppModules();
                } else {
                    requestLocationPermission();
                }
                // Network state is checked again here, so the user type is refreshed only when
                // online; its callback does nothing.
                if (NetworkUtil.isNetworkConnected(ThirdOpenDoorActivity.this)) {
                    UserUtil.initUserType(ThirdOpenDoorActivity.this, new UserUtil.OnSaveListener() {
                        @Override
                        public void onSuccess() {

                        }
                    });
                }
            } else {
                requestLocationPermission();
            }
        }
    }

    private void showBluetoothOff() {
        // Plays the Bluetooth-off animation with a single repeat, replacing the scanning loop.
        animationView.setAnimation("bluetoothOff.json");
        animationView.setRepeatCount(1);
        animationView.playAnimation();
    }

    @Override
    public void onScanFinish(List<BleDevice> list) {
        // Each finished scan starts another initBle round unless a permission or device-not-found
        // failure turned automatic rescans off.
        if (shouldAutoScan) {
            initBle();
        }
    }

    @Override
    public void onLog(String msg) {
        LogUtils.logInfo(msg);
    }

    @Override
    protected int getToolbarBackgroundColor() {
        // Resolves the color value, unlike the two methods below, which return the resource id.
        return getResources().getColor(android.R.color.transparent);
    }

    @Override
    protected int getNavigationBarColor() {
        return android.R.color.transparent;
    }

    @Override
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isTranslucentNavigation() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    public String generateShareId() {
        // The leading digit comes from nextInt(8) + 1, so it is 1 to 8. The hash of a random UUID
        // is made non-negative and zero-padded to 15 digits.
        int rand = new Random().nextInt(8) + 1; // 保证第一位不为零
        System.out.println(rand);
        int hashCode = UUID.randomUUID().toString().hashCode();
        if (hashCode < 0) {
            hashCode = -hashCode;
        }
        // For example, a digit of 3 and a hash of 123456 give "3000000000123456", a 16-character
        // id.
        return rand + String.format(Locale.getDefault(), "%015d", hashCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from location settings starts scanning only if GPS is now on; otherwise the
        // screen stays idle.
        if (requestCode == locationRequestCode) {
            if (isGpsEnabled()) {
                startScan();
            }
        }
    }
}
