/*
 * Drives photo acquisition for a host fragment or activity: gallery picking through a configured
 * picker screen, two system-camera routes, a separate watermark camera, and image preview, with
 * most results returned through onActivityResult to an ImagePathsCallback. Each constructor sets
 * one of the two weak host references, and every helper tests the fragment reference first. The
 * fluent setters write options into one shared Intent that startPicker later launches, so they
 * must run before startPicker. For timestamped shots, location updates fill nearbyGardens and
 * selectedGarden, and these decide whether a captured file goes to garden choice, work-type choice
 * or the mark screen, all under REQUEST_GARDEN_CHOOSE.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.fragment.BaseFragment;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.localimage.ChooseGardenActivity;
import com.melvidex.everyenjoy.library.localimage.ChooseMaintainTypeActivity;
import com.melvidex.everyenjoy.library.localimage.LocalImagePagerActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoMarkActivity;
import com.melvidex.everyenjoy.library.localimage.PhotoPickerActivity;
import com.melvidex.everyenjoy.library.localimage.dialog.GardenPickerDialog;
import com.melvidex.everyenjoy.library.localimage.dialog.PhotoPickerDialog;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.photo.WatermarkCameraActivity;
import com.melvidex.everyenjoy.library.util.GardenLocator;
import com.melvidex.everyenjoy.library.util.location.LocationTracker;
import com.melvidex.everyenjoy.library.util.location.LocationCallback;
import com.melvidex.everyenjoy.library.util.location.LocationUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DialogActionListener so the PhotoPickerDialog built in showPicker reports its two
 * buttons here: onPositive opens the gallery and onNegative opens a camera.
 */
public class PhotoPicker implements DialogActionListener {

    public static final int REQUEST_CAPTURE = 1;
    public static final int REQUEST_PICK = 2;
    public static final int REQUEST_PREVIEW = 3;
    /**
     * Shared by the garden-choice, work-type and mark screens, so onActivityResult cannot tell
     * which of the three returned; any RESULT_OK under this code is handled as a finished
     * watermarked photo.
     */
    public static final int REQUEST_GARDEN_CHOOSE = 9931;
    /**
     * onActivityResult reacts to this code whatever the result code is.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 9999;

    /**
     * Options Intent for PhotoPickerActivity; it is created in each constructor before init so the
     * setters called there have somewhere to write, and every later startPicker reuses it.
     */
    Intent intent;
    private PhotoPickerDialog pickerDialog;
    /**
     * May be null; every place that reports paths checks it first.
     */
    private ImagePathsCallback listener;
    /**
     * Holds the current capture file; its photo path is what the capture, mark and finish steps
     * report, so one picker tracks one photo at a time.
     */
    private ImageCaptureManager photoFileManager;

    private boolean loop;//是否连拍
    /**
     * Chooses how a REQUEST_CAPTURE result is read: true after startCameraCapture, where the file
     * comes from photoFileManager, false after startCamera, where photos are looked up in
     * MediaStore.
     */
    private boolean captureFromCamera;
    private boolean addTime;//是否自带时间戳
    /**
     * Defaults to true, so the work-type screen is shown unless a type is set or setAddType(false)
     * is called.
     */
    private boolean addType = true;//是否需要选择作业类型
    /**
     * Cached unit relation for isPhotoTakenAfterStart: 0 undecided, 1 equal digit counts, 2 start
     * has 10 digits and media 13, 3 the reverse; once set it is never reset in this class.
     */
    private int timeUnit;
    /**
     * Set only by startCamera and read only when filtering MediaStore rows.
     */
    private long captureStartTime;
    /**
     * Stored by showPicker and applied in onPositive as the gallery maximum.
     */
    private int photoCount;
    private String maintainType;//拍照时选择的作业类型
    /**
     * Weak so the picker does not keep its host alive; only one of the two references is non-null.
     */
    WeakReference<BaseFragment<?>> fragmentRef;
    WeakReference<FragmentActivity> activityRef;

    private ArrayList<GardenGpsEntity> gardenList;//该人员所在/管辖的所有小区
    private GardenGpsEntity selectedGarden;//用户选择的小区
    /**
     * Set when the overlay-permission screen returns; while set, onPhotoCaptured with timestamps
     * returns early, and the next onGardenSelected clears it and launches the next screen.
     */
    private boolean overlayGranted;


    /**
     * Fragment host: the intent and ImageCaptureManager use the fragment's context, and gardenList
     * is stored before init because init copies it into the intent.
     */
    public PhotoPicker(BaseFragment<?> fragment, ImagePathsCallback pickListener, ArrayList<GardenGpsEntity> gardenGpsEntityList) {
        this.gardenList = gardenGpsEntityList;
        fragmentRef = new WeakReference<>(fragment);
        intent = new Intent(fragmentRef.get().getContext(), PhotoPickerActivity.class);
        init(fragmentRef.get().getContext(), pickListener);
    }

    /**
     * Activity host: same order as the fragment constructor, with the activity itself as context.
     */
    public PhotoPicker(FragmentActivity activity, ImagePathsCallback pickListener, ArrayList<GardenGpsEntity> gardenGpsEntityList) {
        this.gardenList = gardenGpsEntityList;
        activityRef = new WeakReference<>(activity);
        intent = new Intent(activityRef.get(), PhotoPickerActivity.class);
        init(activityRef.get(), pickListener);
    }

    /**
     * Copies the garden list into the picker intent; it returns this only so init can use it like
     * the public setters.
     */
    private PhotoPicker putGardenList(List<GardenGpsEntity> arrayList) {
        PhotoPickerIntentBuilder.putGardenGpsList(intent, arrayList);
        return this;
    }

    /**
     * Shows nearbyGardens, the list the location listener produced last, in a dialog; the choice
     * arrives in onGardenSelected.
     */
    private void showGardenPicker() {
        Context context = fragmentRef != null ? fragmentRef.get().getContext() : activityRef.get();
        GardenPickerDialog dialog = new GardenPickerDialog(context, nearbyGardens);
        dialog.setOnGardenSelectedListener(this::onGardenSelected);
        dialog.show();
    }

    /**
     * Sends the candidate gardens, the photo path, the current work type and whether a type must
     * still be chosen; the result comes back under REQUEST_GARDEN_CHOOSE.
     */
    private void startChooseGarden(ArrayList<GardenGpsEntity> list, String absolutePath, String maintainTypeName, boolean isAddType) {
        Intent intent = new Intent(fragmentRef != null ? fragmentRef.get().getContext() : activityRef.get(), ChooseGardenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_GARDEN_LIST", list);
        bundle.putString("bundle.key.path", absolutePath);
        bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE_NAME", maintainTypeName);
        bundle.putBoolean("BUNDLE_KEY_ADD_TYPE_ABLE", isAddType);

        intent.putExtras(bundle);
        if (fragmentRef != null) {
            fragmentRef.get().startActivityForResult(intent, REQUEST_GARDEN_CHOOSE);
        } else {
            activityRef.get().startActivityForResult(intent, REQUEST_GARDEN_CHOOSE);
        }
    }

    /**
     * Used when no work type is set yet; the garden is added only when known, so this screen may
     * receive none.
     */
    private void startChooseMaintainType(GardenGpsEntity selectedGarden, String absolutePath) {
        Intent intent = new Intent(fragmentRef != null ? fragmentRef.get().getContext() : activityRef.get(), ChooseMaintainTypeActivity.class);
        Bundle bundle = new Bundle();
        if (selectedGarden != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", selectedGarden);
        }
        bundle.putString("bundle.key.path", absolutePath);
        intent.putExtras(bundle);
        if (fragmentRef != null) {
            fragmentRef.get().startActivityForResult(intent, REQUEST_GARDEN_CHOOSE);
        } else {
            activityRef.get().startActivityForResult(intent, REQUEST_GARDEN_CHOOSE);
        }
    }

    /**
     * Last screen before the photo is reported; a set work type is sent with a " - " prefix, so
     * maintainType "X" arrives as " - X".
     */
    private void startPhotoMark(GardenGpsEntity selectedGarden, String absolutePath) {
        Intent intent = new Intent(fragmentRef != null ? fragmentRef.get().getContext() : activityRef.get(), PhotoMarkActivity.class);
        Bundle bundle = new Bundle();
        if (selectedGarden != null) {
            bundle.putSerializable("BUNDLE_KEY_GARDEN_GPS_ENTITY", selectedGarden);
        }
        if (!TextUtils.isEmpty(maintainType)) {
            bundle.putString("BUNDLE_KEY_MAINTAIN_TYPE", " - " + maintainType);
        }
        bundle.putString("bundle.key.path", absolutePath);
        intent.putExtras(bundle);
        if (fragmentRef != null) {
            fragmentRef.get().startActivityForResult(intent, REQUEST_GARDEN_CHOOSE);
        } else {
            activityRef.get().startActivityForResult(intent, REQUEST_GARDEN_CHOOSE);
        }
    }

    /**
     * Both callbacks refresh the nearby garden list, but only onLocationChanged stops updates, so
     * the first change ends tracking while onLocationFound leaves it running.
     */
    private LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocationFound(Location location) {
            updateNearbyGardens(location);
        }

        @Override
        public void onLocationChanged(Location location) {
            updateNearbyGardens(location);
            // After this, later moves no longer update nearbyGardens until updates are requested
            // again.
            LocationTracker.getInstance().removeLocationUpdates();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    //取得附近小区
    private ArrayList<GardenGpsEntity> nearbyGardens;
    /**
     * Keeps the gardens GardenLocator finds within 500.0 of the position and selects the first;
     * both branches take index 0, and an empty result leaves any earlier selectedGarden in place.
     */
    private void updateNearbyGardens(Location aimLocation) {
        nearbyGardens = GardenLocator.findNearbyGardens(aimLocation.getLatitude(), aimLocation.getLongitude(), 500.0, gardenList);

        if (nearbyGardens.size() == 1) {
            selectedGarden = nearbyGardens.get(0);
        } else if (nearbyGardens.size() > 1) {
            selectedGarden = nearbyGardens.get(0);
        }
    }

    /**
     * 通知系统更新图库数据（刷新系统图库）
     */
    private void scanMediaFile(String path) {
        // Registers the file with the media scanner under three image MIME types; the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(fragmentRef != null ? fragmentRef.get().getContext() : activityRef.get(), new String[]{path},
                new String[]{"image/jpeg", "image/png", "image/jpg"}, (path1, uri) -> {
        });
    }

    /**
     * Defaults go through the same setters callers use, so later setter calls override three
     * columns, no camera tile and no GIFs.
     */
    private void init(Context context, ImagePathsCallback pickListener) {
        setColumnCount(3); // 每行显示个数
        setShowCamera(false); // 是否显示摄像头
        setShowGif(false); // 是否显示动态图片
        putGardenList(gardenList);
        photoFileManager = new ImageCaptureManager(context);
        listener = pickListener;
    }

    /**
     * Runs once every permission from requestCameraPermission is granted; the listener it
     * registers is what fills nearbyGardens and selectedGarden.
     */
    private void checkLocationCapture(FragmentActivity activity) {
        // Location switched off opens the system location settings and a missing permission opens
        // the app's settings; any other status does nothing here.
        int status = LocationTracker.getInstance().requestLocationUpdates(600000L, 20L, locationListener);
        switch (status) {
            case LocationTracker.STATUS_LOCATION_DISABLED:
                LocationUtils.openLocationSettings(activity);
                break;
            case LocationTracker.STATUS_NO_PERMISSION:
                LocationUtils.openAppSettings(activity);
                break;
        }
    }

    /**
     * Tells whether a MediaStore time is at or after the capture start, scaling the start to the
     * media value's unit by comparing digit counts. Example: start 1234567890123 (13 digits) and
     * createTime 1234567895 (10 digits) set timeUnit to 3, the start becomes 1234567890, and
     * 1234567895 minus 1234567890 is 5, so the result is true. Lengths matching no case leave
     * timeUnit at 0 and compare raw values.
     */
    private boolean isPhotoTakenAfterStart(long captureStart, long createTime) {
        int captureStartLength;
        int createTimeLength;
        // Only the first matching call decides the unit; later rows reuse it even if their length
        // differs.
        if (timeUnit == 0) {
            captureStartLength = String.valueOf(captureStart).length();
            createTimeLength = String.valueOf(createTime).length();
            if (captureStartLength == createTimeLength) {
                timeUnit = 1;
            } else if (captureStartLength == 10 && createTimeLength == 13) {
                timeUnit = 2;
            } else if (captureStartLength == 13 && createTimeLength == 10) {
                timeUnit = 3;
            }
        }
        if (timeUnit == 2) {
            captureStart *= 1000L;
        } else if (timeUnit == 3) {
            captureStart /= 1000L;
        }
        // A photo stamped in the same tick as the start still counts, because the test is at least
        // zero.
        long result = createTime - captureStart;
        return result >= 0;
    }

    //用户选择小区后，跳到选择作业类型或水印页面
    private void onGardenSelected(GardenGpsEntity selectedGarden) {
        // The choice is always recorded, but the next screen is launched only when this dialog
        // followed the overlay-permission round trip.
        this.selectedGarden = selectedGarden;
        if (overlayGranted) {
            // Cleared first so one overlay round trip launches at most one screen.
            overlayGranted = false;
            /** 拿到本地路径，进行水印拍照跳转 */
            String path = photoFileManager.getPhotoPath();
            //未设置作业类型且需要选择时，先选择作业类型
            if(TextUtils.isEmpty(maintainType) && addType){
                startChooseMaintainType(selectedGarden,path);
            }else {
                startPhotoMark(this.selectedGarden, path);
            }
        }
    }

    /**
     * android 6.0 请求权限
     */
    private void requestCameraPermission() {
        // The host activity is resolved up front; with no activity nothing is requested.
        FragmentActivity activity = activityRef != null ? activityRef.get() : fragmentRef.get().getActivity();
        if (activity == null) return;
        // The options carry three user-facing strings and the six Manifest permissions passed to
        // l: camera, both storage, both location and phone state.
        Acp permissionHelper = Acp.getInstance(activity);

        AcpOptions permissions = new AcpOptions.Builder()
                .o(true)
                .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                .n("为了正常使用拍照/相册/水印相关功能，我们需要申请存储、位置并读取手机信息等权限，您可在接下来的弹窗中授权")
                .i("关闭")
                .l(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .h();
        permissionHelper.request(permissions, new AcpListener() {
            @Override
            public void onGranted() {
                // Granting leads straight to location updates, which is how setAddTime(true)
                // prepares nearbyGardens before a shot.
                checkLocationCapture(activity);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastProxy.showToast2(activity.getString(R.string.camera_permission_denied));
            }

        });
    }

    /**
     * From Android M on, without overlay permission the system overlay settings screen opens for
     * REQUEST_OVERLAY_PERMISSION, and onActivityResult then shows the garden dialog; with
     * permission, or below M, the dialog shows at once.
     */
    private void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Activity context = fragmentRef != null ? fragmentRef.get().getActivity() : activityRef.get();

            if (!Settings.canDrawOverlays(context) && context != null) {
                Intent intent2 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                ToastProxy.showToast2("需要取得权限以选择所在园区");
                context.startActivityForResult(intent2, REQUEST_OVERLAY_PERMISSION);
            } else {
                showGardenPicker();
            }
        } else {
            showGardenPicker();
        }
    }

    /**
     * 发送照片
     */
    private void finishPhoto(final String path, Bitmap bitmap) {
        // Logs the argument, but the scan by scanImage and the reported path both use
        // photoFileManager's path; when reached from onActivityResult the two are the same file.
        LogUtils.logInfo(" image path : " + path);

        FragmentActivity activity = activityRef != null ? activityRef.get() : fragmentRef.get().getActivity();
        ImageFileUtil.scanImage(activity, photoFileManager.getPhotoPath(), () -> {
        });
        if (listener != null) {
            // The callback always receives a one-element list here.
            listener.onPathsReady(Collections.singletonList(photoFileManager.getPhotoPath()));
        }

        // 扫描相册
        scanMediaFile(path);
    }

    /**
     * 是否需要水印
     */
    public PhotoPicker setAddTime(boolean boo) {
        // Turning timestamps on also starts the permission request and then location tracking, so
        // calling it early gives the listener time to fill nearbyGardens before a shot.
        this.addTime = boo;
        if (boo) {
            requestCameraPermission();
        }
        PhotoPickerIntentBuilder.putAddTime(intent, boo);
        return this;
    }

    /**
     * 是否需要选择任务类型
     */
    public PhotoPicker setAddType(boolean boo) {
        // Updates both the field read by the capture flow and the intent copy read by
        // PhotoPickerActivity.
        this.addType = boo;
        PhotoPickerIntentBuilder.putAddType(intent, boo);
        return this;
    }

    public PhotoPicker setCanSelect(boolean boo) {
        PhotoPickerIntentBuilder.putCanSelect(intent, boo);
        return this;
    }

    public PhotoPicker setColumnCount(int i) {
        PhotoPickerIntentBuilder.putColumn(intent, i);
        return this;
    }

    public PhotoPicker setLoop(boolean boo) {
        // When true, each successful REQUEST_GARDEN_CHOOSE result starts startCameraCapture again.
        this.loop = boo;
        return this;
    }

    public PhotoPicker setMaintainType(String maintainType) {//这个设置类型是String型
        // Sets only the field, unlike setType, which also writes the name and its id into the
        // picker intent.
        this.maintainType = maintainType;
        return this;
    }

    public PhotoPicker setType(String type, int typeId) {
        // Keeps the name for the capture flow and passes name and id to PhotoPickerActivity.
        this.maintainType = type;
        PhotoPickerIntentBuilder.putMaintain(intent, type, typeId);
        return this;
    }

    public PhotoPicker setPhotoCount(int i) {
        // onPositive routes showPicker's stored count through this setter.
        PhotoPickerIntentBuilder.putMaxCount(intent, i);
        return this;
    }

    public PhotoPicker setShowCamera(boolean boo) {
        PhotoPickerIntentBuilder.putShowCamera(intent, boo);
        return this;
    }

    public PhotoPicker setShowGif(boolean boo) {
        PhotoPickerIntentBuilder.putShowGif(intent, boo);
        return this;
    }

    public PhotoPicker setShowVideo(boolean boo) {
        PhotoPickerIntentBuilder.putShowVideo(intent, boo);
        return this;
    }

    public PhotoPicker setStaffId(String staffId) {
        PhotoPickerIntentBuilder.putStaffId(intent, staffId);
        return this;
    }

    public PhotoPicker setTakePhotoFirst(boolean boo) {
        PhotoPickerIntentBuilder.putTakePhotoFirst(intent, boo);
        return this;
    }

    /**
     * 设置对话框，参数为最多可选的图片数量
     *
     * @param photoCount 最多可选的图片数量
     */
    public void showPicker(int photoCount) {
        // The dialog is built once with the host available at that time and reused; photoCount is
        // stored on every call so the gallery limit follows the latest call.
        if (pickerDialog == null) {
            pickerDialog = new PhotoPickerDialog(activityRef != null ? activityRef.get() : fragmentRef.get().getActivity(), this);
        }
        this.photoCount = photoCount;
        pickerDialog.show();
    }

    /**
     * 从图库选取图片
     */
    public void startPicker() {
        // Launches with the options the setters have gathered in the shared intent; the selection
        // comes back as REQUEST_PICK.
        if (fragmentRef != null) {
            fragmentRef.get().startActivityForResult(intent, REQUEST_PICK);
        } else {
            activityRef.get().startActivityForResult(intent, REQUEST_PICK);
        }
    }

    /**
     * 【方式一】以安全模式启动系统相机
     */
    public void startCamera() {
        // The start time is taken before the permission prompt, and no output file is given to the
        // secure capture action, so onActivityResult finds the result by reading recent MediaStore
        // rows newer than this time.
        captureFromCamera = false;
        captureStartTime = System.currentTimeMillis();
        Acp permissionHelper = Acp
                .getInstance(activityRef != null ? activityRef.get() : fragmentRef.get().getActivity());
        AcpOptions permissions = new AcpOptions.Builder()
                .o(true)
                .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                .n("为了正常使用拍照/相册/水印相关功能，我们需要申请存储、位置并读取手机信息等权限，您可在接下来的弹窗中授权")
                .i("关闭")
                .l(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).h();
        permissionHelper.request(permissions, new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE_SECURE);
                if (fragmentRef != null) {
                    fragmentRef.get().startActivityForResult(intent, REQUEST_CAPTURE);
                } else {
                    activityRef.get().startActivityForResult(intent, REQUEST_CAPTURE);
                }
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastProxy.showToast2(deniedList.toString() + "权限拒绝");
            }
        });
    }

    /**
     * 【方式二】调用系统相机拍照并保存到本地文件
     */
    public void startCameraCapture() {
        // Set before the request so the REQUEST_CAPTURE result is read from photoFileManager's
        // file.
        captureFromCamera = true;
        Acp permissionHelper = Acp
                .getInstance(activityRef != null ? activityRef.get() : fragmentRef.get().getActivity());
        AcpOptions permissions = new AcpOptions.Builder()
                .o(true)
                .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                .n("为了正常使用拍照/相册/水印相关功能，我们需要申请存储、位置并读取手机信息等权限，您可在接下来的弹窗中授权")
                .i("关闭")
                .l(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE).h();
        permissionHelper.request(permissions, new AcpListener() {
            @Override
            public void onGranted() {
                try {
                    // The manager's photo path after this call is what onActivityResult later
                    // reads, rewrites and reports.
                    Intent intent = photoFileManager.createCaptureIntent();
                    if (fragmentRef != null) {
                        fragmentRef.get().startActivityForResult(intent, REQUEST_CAPTURE);
                    } else {
                        activityRef.get().startActivityForResult(intent, REQUEST_CAPTURE);
                    }
                } catch (IOException e) {
                    // On IOException no camera starts and no callback is made; the user is told
                    // by a toast and the stack trace is printed.
                    e.printStackTrace();
                    ToastProxy.showToast2("创建图片文件失败");
                }
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastProxy.showToast2(deniedList.toString() + "权限拒绝");
            }
        });
    }

    /**
     * 【方式三】启动自有水印相机
     */
    public void startWatermarkCamera(boolean continuousShoot) {
        // Launched with startActivity, not for a result, so nothing from this camera reaches
        // onActivityResult; it receives the full gardenList and the continuous-shoot flag.
        Activity activity = activityRef != null ? activityRef.get() : fragmentRef.get().getActivity();
        if (activity == null) return;
        Acp permissionHelper = Acp.getInstance(activity);

        AcpOptions permissions = new AcpOptions.Builder()
                .o(true)
                .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                .n("为了正常使用拍照/相册/水印相关功能，我们需要申请存储、位置并读取手机信息等权限，您可在接下来的弹窗中授权")
                .i("关闭")
                .l(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .h();

        permissionHelper.request(permissions, new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(activity, WatermarkCameraActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_KEY_GARDEN_LIST", gardenList);
                //是否连拍
                bundle.putBoolean("BUNDLE_KEY_CONTINUOUS_SHOOT", continuousShoot);

                intent.putExtras(bundle);
                WatermarkCameraActivity.initCameraConfig();
                activity.startActivity(intent);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                ToastProxy.showToast2(activity.getString(R.string.camera_permission_denied));
            }
        });
    }

    @Override
    public void onPositive() {
        /** 从相册选择 */
        setPhotoCount(photoCount).setShowGif(false).setColumnCount(3).startPicker();
    }

    @Override
    public void onNegative() {
        // addTime picks the route: watermark camera in single-shot mode, or system camera writing
        // to a prepared file.
        if (addTime) {
            /** 用户自定义相机拍照 */
            startWatermarkCamera(false);
        } else {
            /** 系统相机拍照 */
            startCameraCapture();
        }
    }

    /**
     * 图片预览
     */
    public void previewPhotos(int position, ArrayList<String> imagePaths) {
        // Defaults to deletable and not saveable.
        previewPhotosDeletable(position, imagePaths, true);
    }

    public void previewPhotosDeletable(int position, ArrayList<String> imagePaths, boolean deletable) {
        previewPhotosFull(position, imagePaths, deletable, false);
    }

    /**
     * The result comes back as REQUEST_PREVIEW, and onActivityResult reads the list from
     * "local.image.photos".
     */
    public void previewPhotosFull(int position, ArrayList<String> imagePaths, boolean deletable,
                                  boolean saveable) {
        FragmentActivity context = activityRef != null ? activityRef.get()
                : fragmentRef.get().getActivity();
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putStringArrayList("paths", imagePaths);
        bundle.putBoolean("deleteAble", deletable);
        bundle.putBoolean("saveAble", saveable);

        Intent intent = new Intent(context, LocalImagePagerActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    /**
     * 检索最近添加的照片
     */
    public List<String> queryRecentPhotos(Context context) {
        Cursor cursor = null;
        try {
            // Reads at most the 30 newest images by DATE_ADDED, since the LIMIT clause rides on
            // the sort order with offset 0, and keeps those that pass isPhotoTakenAfterStart
            // against captureStartTime; it depends on startCamera having set that time.
            cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
                            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT " + "0" + "," + 30);
            // Null here, or any exception below, yields null; a query where no row qualifies
            // yields an empty list.
            if (cursor == null) {
                return null;
            }
            List<String> photos = new ArrayList<>(cursor.getCount());
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long time = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));

                if (isPhotoTakenAfterStart(captureStartTime, time)) {
                    photos.add(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    LogUtils.logInfo("photo url : " + photos.get(photos.size() - 1));
                }
                cursor.moveToNext();
            }
            return photos;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every exit, including the early return and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 系统相机拍照结果，在onActivityResult中调用
     */
    public void onPhotoCaptured(final String path, boolean addTime) {
        // The file is overwritten with the bitmap from loadRotatedBitmap before any branch, so
        // every later screen works on the rewritten file.
        Bitmap bitmap = ImageFileUtil.loadRotatedBitmap(path);
        ImageFileUtil.saveBitmap(path, bitmap);

        if (addTime) {
            // While an overlay round trip is pending, the method stops here and leaves the next
            // screen to onGardenSelected.
            if (overlayGranted) return;
            /** 自带时间戳 */
            if (nearbyGardens != null && nearbyGardens.size() > 1) {
                /** 大于一个小区时，需要选择 */
                //进入选择园区页面，同时传入本地路径及是否需要选择作业类型
                startChooseGarden(nearbyGardens,path,maintainType,addType);
            } else {
                //未设置作业类型且需要选择时，先选择作业类型
                if(TextUtils.isEmpty(maintainType) && addType){
                    // With zero or one nearby garden no choice is needed: selectedGarden, possibly
                    // null, goes to work-type choice when no type is set and addType is on,
                    // otherwise straight to marking. Example: one garden nearby, empty
                    // maintainType and addType true lead to ChooseMaintainType.
                    startChooseMaintainType(selectedGarden,path);
                }else {
                    startPhotoMark(selectedGarden,path);
                }
            }

        } else {
            /** 系统相机拍照 */
            finishPhoto(path, bitmap);
        }
    }

    /**
     * Activity.onActivityResult回调结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code has its own if block; the host must forward its results here for any
        // flow to finish.
        if (requestCode == REQUEST_CAPTURE) {
            if (captureFromCamera) { // 系统相机拍照
                if (resultCode == Activity.RESULT_OK) {
                    /**
                     * 获取拍照结果，配合{@link #startCameraCapture()}使用
                     * 保存照片到系统相册
                     */
                    photoFileManager.galleryAddPic();
                    // Read after galleryAddPic; writeUserId runs only after onPhotoCaptured has
                    // overwritten the file.
                    String photoPath = photoFileManager.getPhotoPath();
                    onPhotoCaptured(photoPath, addTime);
                    ExifUtils.writeUserId(photoPath);
                } else {
                    // A cancelled or failed capture deletes the prepared file.
                    photoFileManager.deletePhoto();
                }
            } else { // system capture
                List<String> photos;
                if (activityRef != null) {
                    photos = queryRecentPhotos(activityRef.get());
                } else {
                    photos = queryRecentPhotos(fragmentRef.get().getActivity());
                }
                // A null or empty query result reports nothing.
                if (listener != null && photos != null && !photos.isEmpty()) {
                    listener.onPathsReady(photos);
                }
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK && data != null) {
            if (listener != null) {
                // The list is passed on as read, so the callback gets null if the extra is
                // missing.
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                listener.onPathsReady(photos);
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PREVIEW && data != null) {
            if (listener != null) {
                ArrayList<String> photos = data.getStringArrayListExtra("local.image.photos");
                // A missing list becomes empty so onPathsChanged never receives null.
                if (photos == null) {
                    photos = new ArrayList<>();
                }
                listener.onPathsChanged(photos);
            }
        }

        /**
         * 自有水印相机拍照的结果
         */
        if (REQUEST_GARDEN_CHOOSE == requestCode && Activity.RESULT_OK == resultCode) {
            LogUtils.logInfo("photo mark finish");
            /** 加水印操作保存到本地后，刷新系统相册 */
            Activity activity = activityRef != null ? activityRef.get() : fragmentRef.get().getActivity();
            // Reports photoFileManager's path, the same file the capture flow passed to the mark
            // screens.
            ImageFileUtil.scanImage(activity, photoFileManager.getPhotoPath(), () -> {
            });

            if (listener != null) {
                listener.onPathsReady(Collections.singletonList(photoFileManager.getPhotoPath()));
            }

            /** 是否循环弹出相机 */
            if (loop) {
                // Restarts the file-based camera, not the watermark camera, for the next shot.
                startCameraCapture();
            }
        }

        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            // Set whatever the user chose on the settings screen; the dialog then shows the latest
            // nearbyGardens.
            overlayGranted = true;
            showGardenPicker();
        }
    }

    public PhotoPicker setInfo(String[] info) {
        // Passes the given strings to the picker intent for PhotoPickerActivity to read.
        PhotoPickerIntentBuilder.putExifInfo(intent, info);
        return this;
    }

    public PhotoPicker setCustomMessage(String msg) {
        // Stores the message in the picker intent, used on the next startPicker.
        PhotoPickerIntentBuilder.putCustomMsg(intent, msg);
        return this;
    }

}
