/*
 * Collects a repair report and submits it: text (typed or dictated through the record button), a
 * maintenance type loaded from the server, an optional building, unit and room, an optional
 * half-hour service slot, and photos. Submission runs in a fixed order. Validation comes first,
 * then each photo is compressed one at a time, the compressed files go up in one multipart upload,
 * and the form is posted with the returned file URLs. A follow-up URL is then fetched before the
 * screen closes. The submitting flag blocks a second submission while one is running. uploadIndex,
 * pendingPhotos and compressedPaths hold the compression progress shared by the callbacks.
 */
package com.melvidex.everyenjoy.activity.property;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.plot.GardenGridActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityRepairsCreateBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.GetRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.model.GardenGrids;
import com.melvidex.everyenjoy.model.IDResult;
import com.melvidex.everyenjoy.model.Maintaintypes;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.RepairAdUrlResult;
import com.melvidex.everyenjoy.model.ServiceTimeResult;
import com.melvidex.everyenjoy.model.StaffIsInGardenBean;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.ClickUtils;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.speech.SpeechRecognizer;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairsCreateActivity extends NewBaseActivity<ActivityRepairsCreateBinding> {

    /**
     * Marker entry, not a file path; it is added as the last element of every list this class
     * hands to PhotoGridAdapter.
     */
    private static final String PHOTO_PLACEHOLDER = "com.melvidex.everyenjoy.firstImage";

    LinearLayout dateLayout;
    TextView typeText;
    TextView houseText;
    TextView unitText;
    TextView roomText;
    Switch silenceSwitch;

    protected LinearLayout silenceLayout;
    private LinearLayout staffLayout;
    private TextView staffNameText;

    MsgGridView photoGrid;
    TextView orderTimeText;

    /**
     * Single buffer refilled by buildSlotsFrom; getTimeList and getAllTimeList both return this
     * same object, so code reading timeList sees whichever list was built last.
     */
    private List<String> timeList;
    private ClickUtils clickUtil;
    /**
     * Slot and day strings exactly as shown in the wheels; they are kept between dialog openings
     * so the wheels reopen on the previous choice, and onTimeConfirmed joins them.
     */
    private String selectedTime;
    private String selectedDay;

    /**
     * When null, getTimeList falls back to the full-day slot list and buildDateList offers only
     * tomorrow.
     */
    protected ServiceTimeResult serviceTime;

    /**
     * Set by handleEvent for codes 1, 2 and 3; picking a higher level clears the lower ones.
     */
    protected GardenGrids house, unit, room;

    private AlertDialog typeDialog;

    protected EditText contentEdit;
    private SpeechRecognizer voiceHelper;

    private PhotoPicker photoPicker;
    private PhotoGridAdapter photoAdapter;
    private final ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Paths being compressed, read by compressNext at uploadIndex.
     */
    private ArrayList<String> pendingPhotos = new ArrayList<>();
    /**
     * Output files of compression, in the same order as pendingPhotos; they are uploaded and then
     * deleted by deleteTempFiles.
     */
    private final List<String> compressedPaths = new ArrayList<>();
    /**
     * Index of the next photo to compress; reset to 0 when the round finishes or fails so the next
     * submission starts at the first photo.
     */
    private int uploadIndex = 0;
    /**
     * Set once in initViews and sent as the flag parameter, so every submission from this screen
     * instance carries the same value.
     */
    private long startTime;
    /**
     * -1 means no type chosen; both onSubmitSelected and validateInput reject it.
     */
    protected int maintainTypeId = -1;
    /**
     * Set before any network or compression work starts and cleared on each failure path; on
     * success it stays set because the screen goes on to finish.
     */
    protected boolean submitting;
    private List<Maintaintypes.ListBean> maintainTypes;
    /**
     * Taken from the launching URI; blanked when the server says the staff member is not in the
     * garden, which keeps it out of buildParams.
     */
    private String staffId;
    private String staffIdNo;
    protected PlotsResult plot;
    /**
     * Main-thread handler for grid messages: what 0 asks for storage permission and then opens the
     * picker, and what 1 previews the photo at the position carried in obj.
     */
    Handler photoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    PermissionHelper.getInstance(RepairsCreateActivity.this)
                            .request(new PermissionRequest.Builder()
                                    .setShowRational(true)
                                    .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                    .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                    .setDeniedCloseButton("关闭")
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(), new PermissionCallback() {
                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    showCustomToast(deniedPermissions.toString() + "权限拒绝");
                                    // Denial closes the whole screen, not only the picker.
                                    finish();
                                }

                                @Override
                                public void onGranted() {
                                    ensurePhotoPicker();
                                    // Caps the selection at 9 minus the size of the adapter's
                                    // current path list.
                                    photoPicker.showPicker(9 - photoAdapter.getPaths().size());
                                }
                            });
                    break;
                case 1:
                    // obj must be a boxed Integer; any other type throws ClassCastException here.
                    int position = (int) msg.obj;
                    ensurePhotoPicker();
                    photoPicker.previewPhotos(position, photoAdapter.getPaths());
                    break;
            }
        }
    };

    /**
     * Offers slots starting from the current time only when the service is open and the local time
     * is between 8:00 and 16:29. Otherwise it returns the full day from 8:00. At 14:10 with
     * service open, the result is 14:30 - 14:59, 15:00 - 15:29, 15:30 - 15:59, 16:00 - 16:29 and
     * 16:30 - 16:59, five slots. At 16:45 or 7:50 it returns the full list.
     */
    private List<String> getTimeList() {
        LogUtils.logInfo("getTimeList");
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        if (serviceTime != null && serviceTime.opened && hourOfDay >= 8
                && hourOfDay <= 16 && !(hourOfDay == 16 && minute > 29)) {
            return buildSlotsFrom(hourOfDay, minute);
        }
        return buildSlotsFrom(8, 0);
    }

    /**
     * Builds half-hour slots ending with 16:30 - 16:59. When minute is below 30, only the second
     * half of the current hour is added. At minute 30 or later the current hour is skipped
     * entirely. From (8, 0) the list is 8:30 - 8:59 and then 9:00 - 9:29 through 16:30 - 16:59, 17
     * entries in all.
     */
    private List<String> buildSlotsFrom(int hourOfDay, int minute) {
        if (timeList == null) {
            timeList = new ArrayList<>();
        } else {
            timeList.clear();
        }
        if (minute < 30) {
            timeList.add(formatSlot(hourOfDay, 1));
        }
        for (int i = hourOfDay + 1; i < 17; i++) {
            timeList.add(formatSlot(i, 0));
            timeList.add(formatSlot(i, 1));
        }
        return timeList;
    }

    /**
     * half 0 gives the first half-hour and any other value gives the second; hours are not
     * zero-padded, for example 9:00 - 9:29.
     */
    private String formatSlot(int hour, int half) {
        if (half == 0) {
            return hour + ":00 - " + hour + ":29";
        } else {
            return hour + ":30 - " + hour + ":59";
        }
    }

    /**
     * Full slot list regardless of the current time; the day wheel uses it for the last day in its
     * list.
     */
    private List<String> getAllTimeList() {
        LogUtils.logInfo("getAllTimeList");
        return buildSlotsFrom(8, 0);
    }

    /**
     * Returns one or two days as year/month/day with a 1-based month and no zero padding. Tomorrow
     * is always present and always last. Today is put first only when serviceTime exists, it is
     * either open or reports a server hour of 8 or less, and the local time is 16:29 or earlier.
     */
    private List<String> buildDateList() {
        List<String> dateList = new ArrayList<>();
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int date = Calendar.getInstance().get(Calendar.DATE);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        dateList.add(String.format("%1$s/%2$s/%3$s", tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DATE)));
        if (serviceTime != null && (serviceTime.opened || serviceTime.getServerHour() <= 8)) {
            if (hourOfDay <= 16 && !(hourOfDay == 16 && minute > 29)) {
                dateList.add(0, String.format("%1$s/%2$s/%3$s", year, month, date));
            }
        }
        return dateList;
    }

    @Override
    protected View getLoadingTarget() {
        return findViewById(R.id.scContent);
    }

    @Override
    protected void handleExtras(Bundle bundle) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Must run first, because the lines below and handleIntentUri use the cached views such as
        // photoGrid and staffLayout.
        bindViews();
        setToolbarTitle("新建报事");
        startTime = System.currentTimeMillis();
        showRightText(getString(R.string.action_post));
        handleIntentUri(getIntent().getData());
        leftLayout.setVisibility(View.VISIBLE);
        contentEdit = getBinding().content;
        clickUtil = new ClickUtils();
        // onStart and onStop call init and release on this object, so it has to exist by then.
        voiceHelper = new SpeechRecognizer(this, contentEdit);
        getBinding().recordButton.setCallback(new MyRecordButton.RecordCallback() {
            @Override
            public void onRecordStart() {
                voiceHelper.startRecording();
            }

            @Override
            public void onRecordStop() {
                voiceHelper.stopRecording();
            }
        });
        // Overridable hook; by default it loads the types and builds the type dialog.
        loadTypesOnStart();

        // The list starts empty, so the grid begins with only the marker entry.
        photoPaths.add(0, PHOTO_PLACEHOLDER);
        photoAdapter = new PhotoGridAdapter(photoPaths, RepairsCreateActivity.this, photoHandler);
        photoGrid.setAdapter(photoAdapter);
        GridViewUtil.updateGridViewLayoutParams(photoGrid, 4);

        // The menu item is one submit path and onRightClick is another; both rely on the
        // submitting flag.
        toolbar.setOnMenuItemClickListener(this::onSubmitSelected);
        ClickUtils.setFilter(rightLayout);

        View.OnClickListener gridClickListener = RepairsCreateActivity.this::onGridLayoutClick;
        getBinding().houseLayout.setOnClickListener(new SafeClickListener(gridClickListener));
        getBinding().unitLayout.setOnClickListener(new SafeClickListener(gridClickListener));
        getBinding().roomLayout.setOnClickListener(new SafeClickListener(gridClickListener));

        // A default plot row is required; without it the screen shows a toast and finishes, though
        // the rest of this method still runs.
        List<PlotsResult> defaultPlots = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable)
                .query(PlotsResult.class, "isDefault=1");
        if (defaultPlots != null && defaultPlots.size() != 0) {
            plot = defaultPlots.get(0);
        } else {
            showToast("获取用户小区失败，请重新登陆！");
            finish();
        }

        getBinding().silenceDes.setOnClickListener(new SafeClickListener(this::showSilenceTip));
    }

    /**
     * Sends gardenId only when a default plot exists, plus owner=1. On success it stores the list
     * and builds the dialog without showing it. Until then a tap on the type row does nothing,
     * because typeDialog is still null.
     */
    protected void loadMaintainTypes() {
        List<PlotsResult> defaultPlots = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable)
                .query(PlotsResult.class, "isDefault=1");
        showLoading();
        GetRequestBuilder request = HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/maintainTypes").tag(this);
        if (defaultPlots.size() > 0) {
            request.addParams("gardenId", String.valueOf(defaultPlots.get(0).getId()));
        }
        request.addParams("owner", "1");
        request.build().execute(new BaseCallback<Maintaintypes>(this, this) {
            @Override
            public void onSuccess(Maintaintypes response, int id) {
                hideState();
                maintainTypes = response.getList();
                showTypeDialog();
            }
        });
    }

    /**
     * Dialog item positions match indexes in maintainTypes, which onTypeSelected depends on.
     */
    private void showTypeDialog() {
        String[] typeNames = new String[maintainTypes.size()];
        for (int i = 0; i < maintainTypes.size(); i++) {
            typeNames[i] = maintainTypes.get(i).getName();
        }
        typeDialog = new AlertDialog.Builder(this)
                .setTitle("类型选择")
                .setItems(typeNames, this::onTypeSelected)
                .setPositiveButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Subclasses can override this to change or skip loading types at startup.
     */
    protected void loadTypesOnStart() {
        loadMaintainTypes();
    }

    /**
     * Created lazily on the first grid message. onPathsChanged replaces the whole photo list and
     * onPathsReady appends to it.
     */
    private void ensurePhotoPicker() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsChanged(ArrayList<String> localPaths) {
                    setPhotoPaths(localPaths);
                }

                @Override
                public void onPathsReady(List<String> newPaths) {
                    appendPhotos(newPaths);
                }
            }, null);
        }
    }

    /**
     * Needs both staffId and idNo from the URI, otherwise nothing happens. It asks the server
     * whether that staff member belongs to the default garden. If not, it shows a toast and blanks
     * staffId so the request omits it. If so, it shows the staff row labelled with idNo.
     */
    private void handleIntentUri(Uri data) {
        if (data == null) {
            return;
        }
        staffId = data.getQueryParameter("staffId");
        staffIdNo = data.getQueryParameter("idNo");
        if (StringUtil.isEmpty(staffId) || StringUtil.isEmpty(staffIdNo)) {
            return;
        }
        List<PlotsResult> defaultPlots = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable)
                .query(PlotsResult.class, "isDefault=1");
        showLoading();
        GetRequestBuilder request = HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/staffIsInGarden").tag(this);
        if (defaultPlots.size() > 0) {
            request.addParams("GardenId", String.valueOf(defaultPlots.get(0).getId()));
        }
        request.addParams("staffId", staffId);
        request.build().execute(new BaseCallback<StaffIsInGardenBean>(this, this) {
            @Override
            public void onSuccess(StaffIsInGardenBean response, int id) {
                if (response.getIsIn() == 0) {
                    ToastProxy.showResourceToast(R.string.staff_not_garden_msg);
                    staffId = "";
                } else {
                    staffLayout.setVisibility(View.VISIBLE);
                    staffNameText.setText(staffIdNo);
                }
            }
        });
    }

    /**
     * index comes from the dialog built in showTypeDialog, so it indexes maintainTypes directly.
     */
    private void onTypeSelected(DialogInterface dialog, int index) {
        typeText.setText(maintainTypes.get(index).getName());
        maintainTypeId = maintainTypes.get(index).getId();
    }

    /**
     * Returns true for the submit item whatever the outcome, so the click is consumed, and false
     * for other items. Validation runs before the submitting check and does not change the flag.
     * With photos, compression starts here on the calling thread, whereas uploadPhotos starts it
     * on a new thread.
     */
    private boolean onSubmitSelected(MenuItem item) {
        if (item.getItemId() != R.id.actionSubmit) {
            return false;
        }
        if (StringUtil.isEmpty(contentEdit.getText().toString())) {
            showCustomToast("请将内容填写完整！");
            return true;
        }
        if (maintainTypeId == -1) {
            showCustomToast("请选择报事类型");
            return true;
        }
        if (submitting) {
            return true;
        }
        submitting = true;
        // With no photos the report is posted at once with null paths, so no files parameter is
        // sent.
        if (photoAdapter.getPaths().size() < 1) {
            submitRepair(null);
            return true;
        }
        pendingPhotos = photoAdapter.getPaths();
        // Clears outputs from an earlier round, which deleteTempFiles already removed from disk.
        compressedPaths.clear();
        showLoading();
        compressNext();
        return true;
    }

    private void showSilenceTip(View v) {
        new AlertDialog.Builder(this)
                .setMessage("开启静默服务后，将隐藏您的联系方式(物业人员也无法与您联系)")
                .show();
    }

    /**
     * If no wheel was moved, selectedDay and selectedTime still hold the defaults set when the
     * wheels were built.
     */
    private void onTimeConfirmed(DialogInterface dialog, int which) {
        orderTimeText.setText(String.format(Locale.getDefault(), "%s %s", selectedDay, selectedTime));
    }

    /**
     * Appends the marker to the caller's own list and rebuilds the adapter so the grid redraws
     * with the new contents.
     */
    public void setPhotoPaths(ArrayList<String> paths) {
        paths.add(PHOTO_PLACEHOLDER);
        photoAdapter = new PhotoGridAdapter(paths, RepairsCreateActivity.this, photoHandler);
        photoGrid.setAdapter(photoAdapter);
        GridViewUtil.updateGridViewLayoutParams(photoGrid, 4);
    }

    /**
     * Starts from the adapter's current list, or from a fresh list when that one is empty. It then
     * adds the new paths followed by the marker and rebuilds the adapter.
     */
    public void appendPhotos(List<String> newPaths) {
        ArrayList<String> paths = new ArrayList<>();
        if (photoAdapter.getPaths().size() > 0) {
            paths = photoAdapter.getPaths();
        }
        paths.addAll(newPaths);
        paths.add(PHOTO_PLACEHOLDER);
        photoAdapter = new PhotoGridAdapter(paths, RepairsCreateActivity.this, photoHandler);
        photoGrid.setAdapter(photoAdapter);
        GridViewUtil.updateGridViewLayoutParams(photoGrid, 4);
    }

    /**
     * The flag is set before validation, so validateInput has to clear it on each rejection.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (submitting) {
            return;
        }
        submitting = true;
        if (validateInput()) {
            startUpload();
        }
    }

    /**
     * Clears outputs of any earlier round before a new one begins.
     */
    protected void startUpload() {
        compressedPaths.clear();
        uploadPhotos();
    }

    private void uploadPhotos() {
        showLoading();
        if (photoAdapter.getPaths().size() < 1) {
            LogUtils.logInfo("no photos " + System.currentTimeMillis());
            submitRepair(null);
        } else {
            // Compression starts off the main thread; compressNext switches back to the UI thread
            // through runOnUiThread before uploading.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    pendingPhotos = photoAdapter.getPaths();
                    compressNext();
                }
            }.start();
        }
    }

    // Compresses the pending photos one after another, then uploads them all.
    private void compressNext() {
        // The round ends once the index reaches the list size. With three photos, indexes 0, 1 and
        // 2 are compressed and the fourth call uploads. Each success callback calls compressNext
        // again, so only one photo is compressed at a time.
        if (uploadIndex == pendingPhotos.size()) {
            uploadIndex = 0;
            runOnUiThread(this::uploadFiles);
            return;
        }
        MyCompressUtil.compressByCallback2(pendingPhotos.get(uploadIndex), 50, this, new CompressListener() {
            @Override
            public void onSuccess(String compressPath) {
                LogUtils.logInfo("compressPath -> " + uploadIndex + " : " + compressPath);
                compressedPaths.add(compressPath);
                uploadIndex++;
                compressNext();
            }

            @Override
            public void onFailed(String message) {
                // A single failure stops the whole round: the flag is cleared, the index reset,
                // compressed files made so far are deleted, and the toast is shown on the UI
                // thread.
                LogUtils.logInfo(message);
                submitting = false;
                uploadIndex = 0;
                deleteTempFiles();
                hideState();
                runOnUiThread(this::showUploadFailed);
            }

            private void showUploadFailed() {
                showCustomToast("上传图片失败！");
            }
        });
    }

    /**
     * Deletes only the compressed copies, never the user's originals; the list itself is left as
     * is and cleared at the start of the next round.
     */
    private void deleteTempFiles() {
        for (int i = 0; i < compressedPaths.size(); i++) {
            File imageFile = new File(compressedPaths.get(i));
            if (imageFile.exists()) {
                imageFile.delete();
            }
        }
    }

    /**
     * Sends every compressed file under the same form field, files, using a name from BitmapUtil,
     * in the order they were compressed.
     */
    private void uploadFiles() {
        LogUtils.logInfo("onUploadPhoto");
        PostRequest request = HttpClient.post(this);
        request.url("https://203.0.113.10:8090/fileServer/file/upload")
                .tag(this);
        for (int i = 0; i < compressedPaths.size(); i++) {
            String imgPath = compressedPaths.get(i);
            request.addFile("files", BitmapUtil.getPhotoName(imgPath), new File(imgPath));
        }
        request.tag(this).build()
                .execute(new StringCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        submitting = false;
                        deleteTempFiles();
                        hideState();
                        showCustomToast("上传图片失败！");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Compressed files are deleted as soon as any response arrives, before it
                        // is parsed.
                        deleteTempFiles();
                        try {
                            LogUtils.logInfo("response : " + response);
                            JSONObject obj = new JSONObject(response);
                            List<String> urls = new ArrayList<>();
                            JSONArray data = obj.optJSONArray("data");
                            // URLs are accepted only when errno is 0 and data is a non-empty
                            // array; each element is taken through toString. A missing errno
                            // throws JSONException, which the catch below handles.
                            if (obj.getInt("errno") == 0 && data != null && data.length() > 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    urls.add(data.get(i).toString());
                                }
                            }
                            // An empty URL list is treated as a failure even when errno is 0.
                            if (urls.size() > 0) {
                                submitRepair(urls);
                            } else {
                                submitting = false;
                                hideState();
                                showCustomToast("未解析到urls");
                            }
                        } catch (JSONException e) {
                            submitting = false;
                            hideState();
                            showCustomToast("JSON解析异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Hands the raw body text to onResponse.
                        return response.body().string();
                    }
                });
    }

    /**
     * Takes the time wheel so that changing the day can refill it. The previous day is preselected
     * if it is still offered, otherwise index 0, because indexOf returns -1 for a missing day. On
     * the first opening selectedDay becomes the first entry.
     */
    private WheelView createDayWheel(final WheelView timeWheel) {
        final WheelView select = new WheelView(this);
        select.setOffset(2);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        select.setLayoutParams(params);

        final List<String> days = buildDateList();
        select.setItems(days);
        int selection = 0;
        if (!TextUtils.isEmpty(selectedDay)) {
            selection = Math.max(days.indexOf(selectedDay), 0);
        } else {
            selectedDay = days.get(0);
        }
        select.setSeletion(selection);
        select.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                LogUtils.logInfo("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                selectedDay = item;
                // The last entry, tomorrow, gets the full day, and an earlier entry, today, gets
                // slots from now. With only tomorrow offered, index 0 equals size - 1, so the full
                // list is used. selectedTime resets to the first slot because timeList has just
                // been refilled.
                timeWheel.setItems(selectedIndex == days.size() - 1 ? getAllTimeList() : getTimeList());
                selectedTime = timeList.get(0);
                timeWheel.setSeletion(0);
            }
        });
        return select;
    }

    /**
     * The time wheel is filled from getTimeList, and the previous time is preselected when it is
     * still in the list.
     */
    private WheelView createTimeWheel() {
        final WheelView select = new WheelView(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        select.setLayoutParams(params);
        select.setOffset(2);
        select.setItems(getTimeList());
        int selection = 0;
        if (!TextUtils.isEmpty(selectedTime)) {
            // timeList is the list just passed to setItems, so the index matches the wheel's
            // items.
            selection = Math.max(timeList.indexOf(selectedTime), 0);
        } else {
            selectedTime = timeList.get(0);
        }
        select.setSeletion(selection);
        select.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                LogUtils.logInfo("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                selectedTime = item;
            }
        });
        return select;
    }

    /**
     * Called after a successful submission; the screen finishes whether this request succeeds or
     * fails.
     */
    private void fetchWheelUrl() {
        List<PlotsResult> defaultPlots = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable)
                .query(PlotsResult.class, "isDefault=1");
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/ShopWheel/returnWheelURL")
                .addParams("gardenId", String.valueOf(defaultPlots.get(0).getId()))
                .addParams("triggerType", "1")
                .build().execute(new BaseCallback<RepairAdUrlResult>(this, null) {
            @Override
            protected void onFailed(int code, String msg, RepairAdUrlResult response) {
                super.onFailed(code, msg, response);
                finish();
            }

            @Override
            public void onSuccess(RepairAdUrlResult response, int id) {
                handleWheelUrl(response.wheelUrl);
                finish();
            }
        });
    }

    /**
     * Passes the URL to UrlUtil and finishes the screen whatever the outcome.
     */
    private void handleWheelUrl(String customUrl) {
        UrlUtil.handleCustomUrl(this, this, customUrl, new UrlUtil.CustomUrlHandler() {
            @Override
            public void onSuccess(String url, boolean isBuiltIn) {
                finish();
            }

            @Override
            public void onFailed(String url, boolean isBuiltIn) {
                finish();
            }
        });
    }

    /**
     * Caches binding views in fields; the date and type rows route to onClick through
     * SafeClickListener.
     */
    private void bindViews() {
        photoGrid = getBinding().localGridView;
        orderTimeText = getBinding().date;
        dateLayout = getBinding().dateLayout;
        typeText = getBinding().type;
        houseText = getBinding().house;
        unitText = getBinding().unit;
        roomText = getBinding().room;
        silenceSwitch = getBinding().silenceSwitch;
        silenceLayout = getBinding().silenceLayout;

        getBinding().dateLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().typeLayout.setOnClickListener(new SafeClickListener(this::onClick));
        staffLayout = getBinding().manLayout;
        staffNameText = getBinding().man;
    }

    /**
     * Reads the user's mobile number from the local database row whose id is the stored userId, so
     * that row must exist. orderTime is sent only when a time was confirmed. The files are joined
     * with commas and the trailing comma is cut, so ["a", "b"] becomes "a,b". The trim expects at
     * least one path. isSilence is 1 or 0, and staffId is sent only when non-empty.
     */
    protected Map<String, String> buildParams(List<String> paths) {
        DbManager defaultDatabase = DbHelper.getDefaultDatabase();
        int userId = PreferenceUtils.getInt2("userId");
        List<UserBean> userBeans = defaultDatabase.query(UserBean.class, "id=" + userId);
        LogUtils.logInfo("onCreateRepairs 1 " + System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderTimeText.getText().toString())) {
            params.put("orderTime", orderTimeText.getText().toString());
        }
        params.put("flag", String.valueOf(startTime));
        params.put("maintainTypeId", "" + maintainTypeId);
        params.put("mobile", userBeans.get(0).getMobile());
        params.put("content", contentEdit.getText().toString());
        LogUtils.logInfo("onCreateRepairs 2 " + System.currentTimeMillis());
        if (paths != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < paths.size(); i++) {
                sb.append(paths.get(i)).append(",");
            }
            String filesparam = sb.substring(0, sb.toString().length() - 1);
            params.put("files", filesparam);
        }
        params.put("isSilence", silenceSwitch.isChecked() ? "1" : "0");
        if (!StringUtil.isEmpty(staffId)) {
            params.put("staffId", staffId);
        }
        return params;
    }

    /**
     * On failure it clears the flag and shows the server's message, or a generic one when there is
     * no response body. On success it moves on to fetchWheelUrl.
     */
    private void submitRepair(List<String> paths) {
        Map<String, String> params = buildParams(paths);

        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/self/maintains")
                .tag(this)
                .params(params)
                .build().execute(new BaseCallback<IDResult>(this, false, this) {
            @Override
            protected void onFailed(int code, String msg, IDResult response) {
                submitting = false;
                showCustomToast(response == null ? "提交失败" : response.getErrMsg());
            }

            @Override
            public void onSuccess(IDResult response, int id) {
                showCustomToast("提交成功");
                fetchWheelUrl();
            }
        });
    }

    /**
     * Opens the grid picker one level at a time. Type 1 is the building under the plot, type 2 the
     * unit under the chosen building, and type 3 the room under the chosen unit. Any current
     * choice is passed along, and a level cannot be opened before its parent is chosen.
     */
    private void onGridLayoutClick(View view) {
        int vId = view.getId();
        if (vId == R.id.activity_repairs_create_house_layout) {
            Bundle bundle = new Bundle();
            if (house != null) {
                bundle.putParcelable("key.Parcelable", house);
            }
            bundle.putString("key.title", "楼栋号");
            bundle.putInt("gardengrids.type", 1);
            bundle.putInt("gardengrids.type.parentId", plot.getId());
            openActivity(GardenGridActivity.class, bundle);
        } else if (vId == R.id.activity_repairs_create_unit_layout) {
            if (house == null) {
                showCustomToast("请先选择楼栋号！");
                return;
            }
            Bundle bundle = new Bundle();
            if (unit != null) {
                bundle.putParcelable("key.Parcelable", unit);
            }
            bundle.putString("key.title", "单元号");
            bundle.putInt("gardengrids.type", 2);
            bundle.putInt("gardengrids.type.parentId", house.getId());
            openActivity(GardenGridActivity.class, bundle);
        } else if (vId == R.id.activity_repairs_create_room_layout) {
            if (unit == null) {
                showCustomToast("请先选择单元号！");
                return;
            }
            Bundle bundle = new Bundle();
            if (room != null) {
                bundle.putParcelable("key.Parcelable", room);
            }
            bundle.putString("key.title", "房间号");
            bundle.putInt("gardengrids.type", 3);
            bundle.putInt("gardengrids.type.parentId", unit.getId());
            openActivity(GardenGridActivity.class, bundle);
        }
    }

    /**
     * Codes match the picker types. A new building clears unit and room, and a new unit clears
     * room, so a room is never kept under a replaced unit. The data is cast to GardenGrids, so any
     * other type throws.
     */
    @Override
    protected void handleEvent(Event event) {
        if (event.getCode() == 1) {
            house = (GardenGrids) event.getData();
            houseText.setText(house.getName());
            unit = null;
            room = null;
            unitText.setText("");
            roomText.setText("");
        } else if (event.getCode() == 2) {
            unit = (GardenGrids) event.getData();
            unitText.setText(unit.getName());
            room = null;
            roomText.setText("");
        } else if (event.getCode() == 3) {
            room = (GardenGrids) event.getData();
            roomText.setText(room.getName());
        }
    }

    /**
     * Results reach the picker only after ensurePhotoPicker has created it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.activity_repairs_create_date_layout) {
            // Adds a per-view fast double click check on top of SafeClickListener before opening
            // the picker.
            if (!clickUtil.isFastDoubleClick(v.getId())) {
                showTimePicker();
            }
        } else if (vId == R.id.activity_repairs_create_type_layout) {
            // Null until loadMaintainTypes succeeds, so early taps are ignored.
            if (typeDialog != null) {
                typeDialog.show();
            }
        }
    }

    /**
     * The time wheel is built first because the day wheel needs it to refill slots. Both share one
     * row with equal weight. Cancel leaves the date text unchanged, but scrolling already updated
     * selectedDay and selectedTime, so the next opening starts there.
     */
    private void showTimePicker() {
        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        final WheelView timeWheel = createTimeWheel();
        final WheelView daySelect = createDayWheel(timeWheel);

        layout.addView(daySelect);
        layout.addView(timeWheel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("时间选择")
                .setView(layout)
                .setCancelable(false)
                .setPositiveButton("确定",
                        (dialog, which) -> onTimeConfirmed(dialog, which))
                .setNegativeButton("取消", null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets an application-wide flag whenever this screen is destroyed.
        EveryEnjoyApplication.isLocalPathChanged = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with release in onStop, so the recognizer is set up again each time the screen
        // becomes visible.
        voiceHelper.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        voiceHelper.release();
    }

    /**
     * Requires non-empty content and a chosen type; on rejection it clears submitting, which
     * onRightClick set before calling.
     */
    public boolean validateInput() {
        if (StringUtil.isEmpty(contentEdit.getText().toString())) {
            submitting = false;
            showCustomToast("请将内容填写完整！");
            return false;
        }
        if (maintainTypeId == -1) {
            submitting = false;
            showCustomToast("请选择报事类型");
            return false;
        }
        return true;
    }

}
