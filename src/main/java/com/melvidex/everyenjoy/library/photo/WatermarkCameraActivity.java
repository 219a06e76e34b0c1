/*
 * Runs a camera screen that labels each shot with the chosen garden and maintenance type, then
 * hands the photo to PhotoMarkActivity. Location updates filter the garden list from the extras
 * through GardenLocator, make the first match the selection and rebuild the garden picker. Picking
 * a garden clears the cached maintenance types, so the next tap on the type label fetches them
 * again for that garden's id. The shutter fires either at once or after an Rx countdown, and each
 * captured file is passed on in a Bundle together with the garden and type. The camera is opened
 * in onResume and closed in onPause, while onDestroy disposes the countdown and releases the sound
 * and the location updates.
 */
package com.melvidex.everyenjoy.library.photo;

import android.content.res.Resources;
import android.location.Location;
import android.media.MediaActionSound;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StorageFileUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.base.response.ApiResponse;
import com.melvidex.everyenjoy.library.bean.ListItem;
import com.melvidex.everyenjoy.library.databinding.ActivityWatermarkPhotoBinding;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.melvidex.everyenjoy.library.localimage.PhotoMarkActivity;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.util.GardenLocator;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.util.location.LocationCallback;
import com.melvidex.everyenjoy.library.util.location.LocationTracker;
import com.melvidex.everyenjoy.library.util.location.LocationUtils;
import com.melvidex.everyenjoy.library.widget.dialog.BottomListDialog;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.shouheng.icamera.CameraView;
import me.shouheng.icamera.listener.CameraOpenListener;
import me.shouheng.icamera.listener.CameraPhotoListener;

import okhttp3.Call;
import okhttp3.Response;

public class WatermarkCameraActivity extends BaseAppCompatActivity<ActivityWatermarkPhotoBinding> implements View.OnClickListener {

    // 园林id
    private int gardenId;
    // 是否连拍模式，连拍时不用关闭拍照界面
    private boolean continuousShoot;
    // 原始的园林数据
    private ArrayList<GardenGpsEntity> gardenListExtra;
    // 附近的园林列表
    private ArrayList<GardenGpsEntity> nearbyGardens;
    // 当前选中的园林
    private GardenGpsEntity selectedGarden;
    // 选中的园务
    private String maintainType;
    /**
     * Today's date as yyyy-MM-dd. Only shouldShowGpsTips sets it, so it stays null until initViews
     * has called that; initViews stores it after showing the tip.
     */
    private String today;
    // 拍照倒计时秒数
    private int delaySeconds = 0;

    /**
     * Extra holding a Serializable ArrayList of GardenGpsEntity, read by handleExtras. When it is
     * absent, gardenListExtra stays unset and is still passed to GardenLocator.
     */
    public static final String BUNDLE_KEY_GARDEN_LIST = "BUNDLE_KEY_GARDEN_LIST";
    /**
     * Boolean extra. When it is absent, Bundle.getBoolean yields false, so the screen finishes
     * after the first photo.
     */
    public static final String BUNDLE_KEY_CONTINUOUS_SHOOT = "BUNDLE_KEY_CONTINUOUS_SHOOT";
    /**
     * Preference key for the last date the GPS tip was shown. It is compared with today, so the
     * tip appears at most once per calendar day.
     */
    public static final String SP_KEY_LAST_DAY_SHOW_GPS_TIPS = "SP_KEY_LAST_DAY_SHOW_GPS_TIPS";

    private CameraView cameraView;
    private AppCompatImageView backButton;
    private AppCompatImageView settingButton;
    private AppCompatImageView switchCameraButton;
    private AppCompatImageView shotButton;
    private AppCompatTextView gpsText;
    private AppCompatTextView maintainTypeText;
    private AppCompatImageView gardenLogoImage;
    private AppCompatTextView watermarkText;

    private AppCompatTextView countdownText;

    /**
     * Rebuilt on every location fix from nearbyGardens, with the first entry preselected. The
     * garden dialog opens only when this list holds two or more entries.
     */
    private List<ListItem> gardenOptions;
    private BottomListDialog gardenDialog; // 园林列表Dialog
    /**
     * Null or empty means the types must be fetched again. It is reset to null whenever a garden
     * is picked, because the server list depends on currentGardenId.
     */
    private List<ListItem> maintainTypeOptions;
    private BottomListDialog maintainTypeDialog; // 园务类型Dialog
    private BottomListDialog delayDialog; // 延迟拍摄Dialog
    private PopupWindow settingPopup; // 设置窗口
    private AppCompatImageView flashImage;
    private AppCompatTextView delayText;

    private MaterialDialog progressDialog;

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void handleExtras(Bundle arguments) {
        Serializable obj = arguments.getSerializable(BUNDLE_KEY_GARDEN_LIST);
        if (obj != null) {
            gardenListExtra = (ArrayList<GardenGpsEntity>) obj;
        }
        continuousShoot = arguments.getBoolean(BUNDLE_KEY_CONTINUOUS_SHOOT);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        initImmersionBar();
        bindViews();
        // initSettingPopup must run before bindClickListeners and initFlashIcon. flashImage and
        // delayText live in the popup layout, so they stay null until it is inflated.
        initSettingPopup();
        bindClickListeners();
        initFlashIcon();
        loadBundleArguments();
        requestLocationUpdates();
        // 是否是当天首次进入相机界面
        if (shouldShowGpsTips()) {
            showGpsTips();
            // shouldShowGpsTips has just set today, so this stores the current date and the check
            // returns false for the rest of the day.
            PreferenceUtils.putString2(SP_KEY_LAST_DAY_SHOW_GPS_TIPS, today);
        }
    }

    private Disposable countdownSubscription;

    private MediaActionSound shutterSound;

    /**
     * 设置相机的全局配置
     */
    public static void initCameraConfig() {
        // This changes the camera library's shared configuration, so it affects every CameraView
        // rather than only this screen.
        me.shouheng.icamera.config.ConfigurationProvider.Companion.get()
                .setDebug(true);
    }

    /**
     * The first fix and later changes both go through onLocationReceived. Each update therefore
     * reselects the garden and rebuilds the picker.
     */
    private LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocationFound(Location location) {
            onLocationReceived(location);
        }

        @Override
        public void onLocationChanged(Location location) {
            onLocationReceived(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * 根据前置/后置摄像头设置图片方向
     *
     * @param photoFile 照片文件
     */
    private void fixExifOrientation(File photoFile) {
        try {
            // Rewrites the orientation tag of the saved file in place. Camera face 1 gets
            // ROTATE_270 and any other face gets ROTATE_90, whatever the device angle. An
            // IOException is only printed.
            final ExifInterface exifInterface = new ExifInterface(photoFile.getPath());
            final int exifOrientation = cameraView.getCameraFace() == 1
                    ? ExifInterface.ORIENTATION_ROTATE_270
                    : ExifInterface.ORIENTATION_ROTATE_90;
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                    String.valueOf(exifOrientation));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The button stays disabled until onCountdownFinished. This keeps a second countdown from
        // replacing countdownSubscription while one is running.
        shotButton.setEnabled(false);
        countdownText.setText(String.valueOf(delaySeconds));
        countdownText.setVisibility(View.VISIBLE);
        // Emits 0 to delaySeconds, the first value at once and then one per second, and shows
        // delaySeconds minus each value. With delaySeconds 3 it emits 0, 1, 2 and 3, so the label
        // reads 3, 2, 1, 0. Completion about three seconds after the tap fires the shot.
        countdownSubscription = Flowable
                .intervalRange(0L, delaySeconds + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(v -> updateCountdownText(v))
                .doOnComplete(() -> onCountdownFinished())
                .subscribe();
    }

    /**
     * 构建园林数据
     */
    private void buildGardenOptions() {
        // Each option's id is the garden id as text, which the garden dialog parses back to find
        // the entity. The label cuts the distance to a whole number, so 123.9 becomes "(123m)".
        gardenOptions = new ArrayList<>();
        for (GardenGpsEntity garden : nearbyGardens) {
            ListItem option = new ListItem();
            option.setId(String.valueOf(garden.getId()));
            option.setName(garden.getName() + " (" + ((int) garden.getDistance()) + "m)");
            gardenOptions.add(option);
        }
        // The first entry is marked selected to match onLocationReceived, which also makes
        // nearbyGardens.get(0) the current garden.
        if (!gardenOptions.isEmpty()) {
            gardenOptions.get(0).setSelected(true);
        }
    }

    /**
     * 构建园务类型数据
     */
    private void buildMaintainTypeOptions(List<ApiResponse.MaintainType> maintainTypes) {
        maintainTypeOptions = new ArrayList<>();
        for (ApiResponse.MaintainType type : maintainTypes) {
            // Only types whose status is 1 are offered.
            if (type.getStatus() == 1) {
                ListItem option = new ListItem();
                option.setId(String.valueOf(type.getId()));
                option.setName(type.getName());
                maintainTypeOptions.add(option);
            }
        }
    }

    /**
     * 构建定时器数据
     */
    private List<ListItem> buildDelayOptions() {
        List<ListItem> list = new ArrayList<>();
        Resources resources = getResources();
        // Each value in the camera_delay_time array becomes one option whose id is the seconds as
        // text; the delay dialog parses it back into delaySeconds. The value 0 gets the close
        // label and is preselected. For 5, the label is delay_time_unit formatted with 5.
        int[] delayTime = resources.getIntArray(R.array.camera_delay_time);
        for (int time : delayTime) {
            ListItem option = new ListItem();
            option.setId(String.valueOf(time));
            option.setName(time == 0
                    ? resources.getString(R.string.close)
                    : String.format(resources.getString(R.string.delay_time_unit), time)
            );
            option.setSelected(time == 0);
            list.add(option);
        }
        return list;
    }

    private String currentGardenId() {
        // Prefers the id of the selected garden. Before any location match, it falls back to the
        // id read from preferences in loadBundleArguments.
        String gardenId = String.valueOf(this.gardenId);
        if (selectedGarden != null) {
            gardenId = String.valueOf(selectedGarden.getId());
        }
        return gardenId;
    }

    private void initFlashIcon() {
        updateFlashIcon();
    }

    /**
     * 请求GPS更新
     */
    private void requestLocationUpdates() {
        // Only the disabled and no-permission statuses are acted on here. With any other status,
        // fixes arrive through locationListener.
        int status = LocationTracker.getInstance().requestLocationUpdates(600000L, 20L, locationListener);
        if (status == LocationTracker.STATUS_LOCATION_DISABLED) {
            LocationUtils.openLocationSettings(this);
        } else if (status == LocationTracker.STATUS_NO_PERMISSION) {
            LocationUtils.requestLocationPermission(this);
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        shotButton.setOnClickListener(this);
        gpsText.setOnClickListener(this);
        maintainTypeText.setOnClickListener(this);
        flashImage.setOnClickListener(this);
        delayText.setOnClickListener(this);
    }

    private void initSettingPopup() {
        // flashImage and delayText belong to this inflated layout, not to the activity binding.
        View settingView = getLayoutInflater().inflate(R.layout.view_camera_setting, null);
        flashImage = settingView.findViewById(R.id.iv_flash);
        delayText = settingView.findViewById(R.id.tv_delay);

        settingPopup = new PopupWindow(settingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
        settingPopup.setFocusable(true);
        settingPopup.setOutsideTouchable(true);
    }

    private void initImmersionBar() {
        ImmersionBar.hideStatusBar(getWindow());
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_000)
                .navigationBarColor(R.color.color_000)
                .init();
    }

    private void bindViews() {
        cameraView = getBinding().camera;
        backButton = getBinding().menu.ivBack;
        settingButton = getBinding().menu.ivSetting;
        switchCameraButton = getBinding().menu.ivSwitch;
        shotButton = getBinding().menu.ivShot;
        gpsText = getBinding().menu.tvGps;
        maintainTypeText = getBinding().menu.tvType;
        gardenLogoImage = getBinding().logo;
        watermarkText = getBinding().message;
        countdownText = getBinding().countDown;
    }

    /**
     * 加载园林logo和园林id
     */
    private void loadBundleArguments() {
        // The logo path and garden id come from preferences under fixed keys, not from the extras.
        // With no stored path, the logo view keeps what the layout gives it.
        String path = PreferenceUtils.getString2("bundle.key.path");
        if (!StringUtil.isEmpty(path)) {
            ImageLoader2.getInstance().displayThumbnail(this, path, gardenLogoImage);
        }
        gardenId = PreferenceUtils.getInt2("bundle.key.garden.id");
    }

    private boolean shouldShowGpsTips() {
        // The date is formatted in the default time zone, so the tip can reappear after local
        // midnight. The result is also kept in today for initViews to store.
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastDayShown = PreferenceUtils.getString2(SP_KEY_LAST_DAY_SHOW_GPS_TIPS);
        return !today.equals(lastDayShown);
    }

    /**
     * 更新倒计时文字
     *
     * @param aLong Long
     */
    private void updateCountdownText(Long aLong) throws Exception {
        // aLong counts up from 0, so the label counts down from delaySeconds to 0.
        countdownText.setText(String.valueOf(delaySeconds - aLong));
    }

    /**
     * 拍摄
     */
    private void onCountdownFinished() throws Exception {
        // The button is re-enabled once takePhoto has started the capture, not once the picture
        // arrives.
        countdownText.setVisibility(View.GONE);
        takePhoto();
        shotButton.setEnabled(true);
    }

    private void playShutterSound() {
        // Created on the first shot and reused after that; onDestroy releases it.
        if (shutterSound == null) {
            shutterSound = new MediaActionSound();
        }
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);
    }

    /**
     * 获取园务类型数据
     */
    private void fetchMaintainTypes() {
        // Shows a non-cancelable progress dialog. The first step of both onError and onResponse
        // hides it.
        showProgress();
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .addParam("gardenId", currentGardenId())
                .url("https://api.example/aapi/allMaintainTypes")
                .build()
                .execute(new StringCallback<String>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideProgress();
                        ToastProxy.showResourceToast(R.string.camera_no_maintain_type);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideProgress();
                        LogUtils.logDebug("OnResponse maintainTypes -》 " + response);
                        try {
                            ApiResponse apiResponse = JsonUtil.fromJson(response, ApiResponse.class);
                            // Any code other than 0 shows the server's message and leaves
                            // maintainTypeOptions as it was.
                            if (apiResponse.getCode() != 0) {
                                ToastProxy.showToast2(apiResponse.getMessage());
                                return;
                            }
                            buildMaintainTypeOptions(apiResponse.getData());
                            // After status filtering the list can be empty. That case gets its own
                            // message instead of an empty dialog.
                            if (maintainTypeOptions.isEmpty()) {
                                ToastProxy.showResourceToast(R.string.camera_no_maintain_type_1);
                                return;
                            }
                            showMaintainTypeDialog();
                        } catch (Exception e) {
                            // Parse failures and any other exception raised while building the
                            // options end here with the generic no-type message.
                            ToastProxy.showResourceToast(R.string.camera_no_maintain_type);
                        }
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Runs before onResponse. The raw body text returned here is what gets
                        // parsed as ApiResponse.
                        return response.body().string();
                    }
                });
    }

    /**
     * 显示定时器Dialog
     */
    private void showDelayDialog() {
        // The dialog and its options are built once and reused for the life of the activity.
        if (delayDialog == null) {
            delayDialog = new BottomListDialog(this)
                    .title(getString(R.string.dialog_delay_time_title))
                    .items(buildDelayOptions())
                    .listener(new BottomListDialog.OnSelectListener() {
                        @Override
                        public void onSelect(ListItem data) {
                            // The id holds the seconds as text, so choosing 0 turns the delay off
                            // and the next shot fires at once.
                            delaySeconds = Integer.parseInt(data.getId());
                            delayText.setText(data.getName());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        delayDialog.show();
    }

    /**
     * 显示园林列表Dialog
     */
    private void showGardenDialog() {
        // With one or no nearby gardens there is nothing to choose, because onLocationReceived has
        // already selected the single match.
        if (gardenOptions == null || gardenOptions.size() < 2) {
            return;
        }
        if (gardenDialog == null) {
            gardenDialog = new BottomListDialog(this)
                    .title(getString(R.string.dialog_garden_list_title))
                    .listener(new BottomListDialog.OnSelectListener() {
                        @Override
                        public void onSelect(ListItem data) {
                            int gardenId = Integer.parseInt(data.getId());
                            // Looks up the entity by id in the current nearbyGardens. If none
                            // matches, selectedGarden and the watermark stay unchanged.
                            for (GardenGpsEntity garden : nearbyGardens) {
                                if (gardenId == garden.getId()) {
                                    selectedGarden = garden;
                                    updateWatermarkText();
                                    break;
                                }
                            }
                            // Cleared even when no match was found, so the next tap on the type
                            // label refetches for currentGardenId.
                            maintainTypeOptions = null;
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        // The dialog is reused, but the items are set again on each show because every location
        // fix replaces gardenOptions.
        gardenDialog.items(gardenOptions).show();
    }

    /**
     * 显示园务类型Dialog
     */
    private void showMaintainTypeDialog() {
        if (maintainTypeDialog == null) {
            maintainTypeDialog = new BottomListDialog(this)
                    .title(getString(R.string.dialog_maintain_type_title))
                    .items(maintainTypeOptions)
                    .listener(new BottomListDialog.OnSelectListener() {
                        @Override
                        public void onSelect(ListItem data) {
                            maintainType = data.getName();
                            maintainTypeText.setText(maintainType);
                            updateWatermarkText();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
        // Items are passed again on every show because each fetch replaces maintainTypeOptions
        // with a new list.
        maintainTypeDialog.items(maintainTypeOptions).show();
    }

    private void showGpsTips() {
        ToastUtils.show(this, getResources().getString(R.string.dialog_camera_gps_tips), false);
    }

    /**
     * 拍摄
     */
    private void takePhoto() {
        try {
            // The sound plays before the file is created, so it is heard even when createImageFile
            // throws.
            playShutterSound();
            File cameraImageFile = StorageFileUtils.createImageFile(this);
            cameraView.takePicture(cameraImageFile, new CameraPhotoListener() {
                @Override
                public void onCaptureFailed(Throwable throwable) {
                    if (throwable != null) {
                        // A failed capture only shows the error text, when there is one, and does
                        // not leave the screen.
                        ToastProxy.showToast2(throwable.getMessage());
                    }
                }

                @Override
                public void onPictureTaken(byte[] data, File photoFile) {
                    // The preview is resumed before the next screen opens, so in continuous mode
                    // the camera is ready for another shot.
                    cameraView.resumePreview();
                    openPhotoMark(photoFile);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            ToastProxy.showToast2(e.getMessage());
        }
    }

    /**
     * 打开照片编辑界面
     *
     * @param photoFile 照片文件
     */
    private void openPhotoMark(File photoFile) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle.key.path", photoFile.getPath());
        // BUNDLE_KEY_NEED_SAVE is always true from this screen. The garden entity is added only
        // when one is selected.
        bundle.putBoolean("BUNDLE_KEY_NEED_SAVE", true);
        if (selectedGarden != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", selectedGarden);
        }
        // The " - " prefix is added only when a garden is sent as well, matching the format of
        // updateWatermarkText. With no type, the key is left out.
        if (selectedGarden != null && !StringUtil.isEmpty(maintainType)) {
            bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", " - " + maintainType);
        } else if (!StringUtil.isEmpty(maintainType)) {
            bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", maintainType);
        }
        openActivity(PhotoMarkActivity.class, bundle);
        // Outside continuous mode, the camera screen closes after each photo.
        if (!continuousShoot) {
            finish();
        }
    }

    /**
     * 切换闪光灯
     */
    private void toggleFlashMode() {
        // Cycles 0 to 1 to 2 and back to 0; any other value jumps to 2. onClick refreshes the icon
        // afterwards through updateFlashIcon.
        int mode = cameraView.getFlashMode();
        switch (mode) {
            case 0:
                cameraView.setFlashMode(1);
                break;
            case 1:
                cameraView.setFlashMode(2);
                break;
            case 2:
                cameraView.setFlashMode(0);
                break;
            default:
                cameraView.setFlashMode(2);
                break;
        }
    }

    /**
     * 切换闪光灯图标
     */
    private void updateFlashIcon() {
        // Reads the mode back from cameraView after toggling. Unknown values share the auto
        // drawable with mode 2.
        int mode = cameraView.getFlashMode();
        switch (mode) {
            case 0:
                flashImage.setImageResource(R.drawable.ic_flash_on_white_24dp);
                break;
            case 1:
                flashImage.setImageResource(R.drawable.ic_flash_off_white_24dp);
                break;
            case 2:
                flashImage.setImageResource(R.drawable.ic_flash_auto_white_24dp);
                break;
            default:
                flashImage.setImageResource(R.drawable.ic_flash_auto_white_24dp);
                break;
        }
    }

    /**
     * 设置位置信息
     *
     * @param location Location
     */
    private void onLocationReceived(Location location) {
        // GardenLocator gets the radius 500.0 and the list as read in handleExtras.
        nearbyGardens = GardenLocator.findNearbyGardens(location.getLatitude(), location.getLongitude(), 500.0, gardenListExtra);
        // An empty result leaves the previous selection and watermark in place. A non-empty result
        // replaces any garden picked from the dialog with the first entry.
        if (!nearbyGardens.isEmpty()) {
            selectedGarden = nearbyGardens.get(0);
            updateWatermarkText();
        }
        // Rebuilt even when empty, which keeps the garden dialog from opening.
        buildGardenOptions();
    }

    private void updateWatermarkText() {
        // For example, garden "North Park" with type "Pruning" gives "North Park - Pruning", the
        // type alone gives "Pruning", and neither gives empty text. The logo and gpsText change
        // only while a garden is selected.
        StringBuilder buf = new StringBuilder();
        String gardenTitle = "";
        if (selectedGarden != null) {
            String gardenLogo = selectedGarden.getGardenLogo();
            if (!StringUtil.isEmpty(gardenLogo)) {
                ImageLoader2.getInstance().displayThumbnail(this, gardenLogo, this.gardenLogoImage);
            }
            gardenTitle = selectedGarden.getName();
            gpsText.setText(gardenTitle);
            buf.append(gardenTitle);
        }
        if (!StringUtil.isEmpty(gardenTitle) && !StringUtil.isEmpty(maintainType)) {
            buf.append(" - ");
            buf.append(maintainType);
        } else if (!StringUtil.isEmpty(maintainType)){
            buf.append(maintainType);
        }
        watermarkText.setText(buf);
    }

    public void ensureProgressDialog() {
        if (progressDialog == null) {
            // Built once on first use. It is not cancelable, so only hideProgress removes it.
            progressDialog = new MaterialDialog.Builder(this)
                    .content("处理中...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .build();
        }
    }

    public void showProgress() {
        ensureProgressDialog();
        // Calling show twice is avoided when a fetch starts while the dialog is already visible.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_flash) {
            toggleFlashMode();
            updateFlashIcon();
        } else if (viewId == R.id.iv_switch) {
            // Camera face 1 switches to 0, and any other face switches to 1.
            cameraView.switchCamera(
                    cameraView.getCameraFace() == 1
                            ? 0
                            : 1
            );
        } else if (viewId == R.id.iv_shot) {
            // With a zero delay the shot fires at once, without touching the countdown label.
            if (delaySeconds > 0) {
                startCountdown();
            } else {
                takePhoto();
            }
        } else if (viewId == R.id.tv_gps) {
            showGardenDialog();
        } else if (viewId == R.id.tv_type) {
            // Cached types are reused until a garden pick clears them.
            if (maintainTypeOptions == null || maintainTypeOptions.isEmpty()) {
                fetchMaintainTypes();
            } else {
                showMaintainTypeDialog();
            }
        } else if (viewId == R.id.iv_setting) {
            if (settingPopup != null) {
                // Shows the popup below the settings button, shifted 20 pixels down.
                settingPopup.showAsDropDown(settingButton, 0, 20);
            }
        } else if (viewId == R.id.tv_delay) {
            showDelayDialog();
        }
    }

    private void noOp() {
    }

    /*--------------------------------------------------------------------------------------------*/
    /*                                                                                            */
    /*                                       生命周期                                               */
    /*                                                                                            */
    /*--------------------------------------------------------------------------------------------*/

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending countdown from calling takePhoto after the camera has been
        // released.
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        cameraView.releaseCamera();
        if (shutterSound != null) {
            shutterSound.release();
            shutterSound = null;
        }
        // Stops deliveries to locationListener, so no later fix can update views of this finished
        // activity.
        LocationTracker.getInstance().removeLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera closes whenever the screen leaves the foreground. The result of closing is
        // ignored.
        cameraView.closeCamera(success -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera that onPause closed. Nothing is done when it is already open.
        if (!cameraView.isCameraOpened()) {
            // onCameraOpenError toasts the throwable's message when there is one and always closes the screen.
            cameraView.openCamera(new CameraOpenListener() {
                @Override
                public void onCameraOpenError(Throwable throwable) {
                    if (throwable != null) {
                        ToastProxy.showToast2(throwable.getMessage());
                    }
                    finish();
                }

                @Override
                public void onCameraOpened(int code) {
                }
            });
        }
    }
}
