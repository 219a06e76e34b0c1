/*
 * Collects a housing address one level at a time (city, plot, building, unit, room, role) from
 * picker screens that report back as EventBus events handled in handleEvent, where each choice
 * clears every level below it. Picking a room starts an owner lookup that either fills the captcha
 * hint from a masked phone or shows the no-owner layout. The right toolbar action runs
 * submitBinding, which checks the chain and then either posts the selection with an SMS captcha
 * or, for role id 3, compresses the chosen photos one by one off the UI thread, uploads them and
 * submits the returned URLs for approval. The selection fields, photoPaths and the compression
 * lists are shared across these steps, so the levels must be chosen in order.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.databinding.ActivityHouseinfoBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.library.util.CipherUtil;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.listener.CountDownTimerListener;
import com.melvidex.everyenjoy.model.City;
import com.melvidex.everyenjoy.model.GardenGrids;
import com.melvidex.everyenjoy.model.Gardens;
import com.melvidex.everyenjoy.model.RoomOwner;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;
import com.melvidex.everyenjoy.util.MyCountDownTimer;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写房屋信息
 */
public class BindPlotActivity extends NewBaseActivity<ActivityHouseinfoBinding> implements CountDownTimerListener {
    /**
     * BIND_DONE_CODE is posted by finishWithResult after a successful approval. CITY_SELECT_CODE
     * and PLOT_SELECT_CODE are matched in handleEvent together with the plain codes 1 to 4, which
     * stand for building, unit, room and role.
     */
    public static final int BIND_DONE_CODE = 145;
    public static final int CITY_SELECT_CODE = 193;
    public static final int PLOT_SELECT_CODE = 194;
    TextView cityText;
    TextView plotText;
    TextView buildingText;
    TextView unitText;
    TextView roomText;
    /**
     * The current selection chain. A field is set to null whenever a parent level changes. room is
     * also set to null when the owner lookup reports 101 or fails, and submitBinding reads a null
     * room as "no owner".
     */
    protected Gardens garden;
    protected GardenGrids building;
    protected GardenGrids unit;
    protected GardenGrids room;
    protected GardenGrids role;
    protected City city;
    TextView roleText;

    FrameLayout ownerContainer;
    LinearLayout noOwnerLayout;

    /**
     * ownerPhone stays empty unless the lookup returns a non-empty phone, and the dial action uses
     * it as it is. ownerMobileMask must be non-empty before the get-code click will send an SMS.
     */
    private String ownerPhone = "";
    private String ownerMobileMask = "";
    EditText captchaInput;
    TextView getCodeView;
    private String phoneSuffix;//业主手机号后四位数字
    protected MyCountDownTimer countDownTimer;

    LinearLayout captchaLayout;
    LinearLayout idCardLayout;

    MsgGridView photoGrid;
    private PhotoGridAdapter photoAdapter;
    private PhotoPicker photoPicker;

    private ArrayList<String> photoPaths = new ArrayList<>();//用户选择的图片路径

    /**
     * Index into sourcePaths of the next image to compress. It is reset to 0 when the batch
     * finishes or fails, so a later submit starts from the first image. compressedPaths receives
     * outputs in the same order and is emptied after every upload attempt.
     */
    private int uploadIndex = 0;
    private List<String> compressedPaths = new ArrayList<>();
    private ArrayList<String> sourcePaths = new ArrayList<>();//原图路径



    private final int FIRST_OPTION = 1;
    private final int SECOND_OPTION = 2;

    @Override
    protected void initViews() {
        // bindViews must run before initPhotoGrid, because initPhotoGrid uses the photoGrid field
        // that bindViews assigns.
        bindViews();

        setToolbarTitle("房屋信息");
        leftLayout.setVisibility(View.VISIBLE);
        showRightText(getString(R.string.add));

        // A 60000 ms total with 1000 ms ticks drives onTick about once a second, so the button
        // text counts down from 59. onFinish then makes the button clickable again.
        countDownTimer = new MyCountDownTimer(60000L, 1000L);

        initPhotoGrid();

    }

    /**
     * Copies the binding's views into fields and routes all eight clickable views to onClick
     * through SafeClickListener.
     */
    private void bindViews() {
        cityText = getBinding().cityText;
        plotText = getBinding().plotNameText;
        buildingText = getBinding().buildingNumberText;
        unitText = getBinding().elementNumberText;
        roomText = getBinding().roomNumberText;
        roleText = getBinding().roleText;

        ownerContainer = getBinding().ownerPhoneLayout;
        noOwnerLayout = getBinding().noOwnerLayout;

        captchaInput = getBinding().codePhoneInput;
        getCodeView = getBinding().getCodeButton;

        captchaLayout = getBinding().codeLayout;
        idCardLayout = getBinding().idCardLayout;

        photoGrid = getBinding().idCardGrid;


        getBinding().cityLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().plotLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().buildLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().unitLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().roomLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().roleLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().noteText.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().getCodeButton.setOnClickListener(new SafeClickListener(this::onClick));
    }

    // 0: 申请存储权限后选择图片，1: 预览已选图片
    Handler photoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Requests storage permission before picking. If it is granted, the picker opens
                // with a limit of 2 minus the adapter's current path count, so one existing path
                // allows one more. If it is denied, a toast is shown and the whole activity
                // finishes.
                case 0:
                    PermissionHelper.with(BindPlotActivity.this)
                            .request(new PermissionRequest.Builder()
                                            .setShowRationale(true)
                                            .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                            .setDeniedCloseButton("关闭")
                                            .setPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .build()
                                    , new PermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            initImagePicker();
                                            photoPicker.showPicker(2 - photoAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            showCustomToast(permissions.toString() + "权限拒绝");
                                            finish();
                                        }
                                    });
                    break;
                case 1:
                    // msg.obj must be an Integer, because the cast unboxes it. It is the position
                    // to preview within the adapter's paths.
                    int index = (int) msg.obj;
                    initImagePicker();
                    photoPicker.previewPhotos(index, photoAdapter.getPaths());
                    break;
            }
        }
    };

    /**
     * Works as a self-calling chain. Each successful compression stores its output, advances
     * uploadIndex and calls this method again. Once uploadIndex equals the list size, the index is
     * reset and uploadPhotos is posted to the UI thread. An empty sourcePaths goes straight to the
     * upload with no file parts. The value 50 is passed to the compressor with each path.
     */
    private void compressNext() {
        if (uploadIndex == sourcePaths.size()) {
            uploadIndex = 0;
            runOnUiThread(this::uploadPhotos);
        } else {
            MyCompressUtil.compressByCallback2(sourcePaths.get(uploadIndex), 50, this, new CompressListener() {
                @Override
                public void onFailed(String errorMessage) {
                    // A failure deletes the outputs already produced and resets the index, so a
                    // partial batch is never uploaded or reused. Loading is then hidden and an
                    // error toast is shown.
                    LogUtils.logInfo(errorMessage);
                    uploadIndex = 0;
                    deleteCompressedFiles();
                    hideLoading();
                    runOnUiThread(this::showUploadError);
                }

                @Override
                public void onSuccess(String compressPath) {
                    LogUtils.logInfo("compressPath -> " + uploadIndex + " : " + compressPath);
                    compressedPaths.add(compressPath);
                    uploadIndex++;
                    compressNext();
                }

                private void showUploadError() {
                    showCustomToast("上传图片失败！");
                }
            });
        }
    }

    /**
     * Deletes every file still listed and then empties the list, so the next batch starts clean.
     * Both upload callbacks call it because the compressed copies are not needed after the
     * request.
     */
    private void deleteCompressedFiles() {
        for (int i = 0; i < compressedPaths.size(); i++) {
            File file = new File(compressedPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
        compressedPaths.clear();
    }

    public void startCompressUpload() {
        // Loading is shown here, and every failure path in the compression and upload chain hides
        // it. sourcePaths is replaced with the adapter's paths on the worker thread just before
        // the chain starts.
        toggleLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                sourcePaths = photoAdapter.getPaths();
                compressNext();
            }
        }.start();
    }

    // 上传图片到图片服务器
    private void uploadPhotos() {
        // Builds a multipart post with one "files" part per compressed path, named by
        // BitmapUtil.getPhotoName, in compression order.
        PostRequest request = HttpClient.post(this);
        request.url("https://203.0.113.1:8090/fileServer/file/upload").tag(this);
        for (int index = 0; index < compressedPaths.size(); index++) {
            String file = compressedPaths.get(index);
            request.addFile("files", BitmapUtil.getPhotoName(file), new File(file));
        }

        request.tag(this).build().execute(new StringCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                deleteCompressedFiles();

                hideLoading();
                showCustomToast("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                deleteCompressedFiles();
                try {
                    LogUtils.logInfo("response : " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray array = jsonObject.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array. Any
                    // other reply leaves urls empty and ends in the "no urls" toast. If errno is
                    // missing, getInt throws a JSONException, which is caught below.
                    if (jsonObject.getInt("errno") == 0 && array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            urls.add(array.get(i).toString());
                        }
                    }
                    if (urls.size() > 0) {
                        submitTenantApproval(urls);
                    } else {
                        hideLoading();
                        showCustomToast("未解析到urls");
                    }
                } catch (JSONException e) {
                    hideLoading();
                    showCustomToast("JSON解析异常");
                    e.printStackTrace();
                }
            }

            @Override
            public String parseNetworkResponse(Response response, int id)
                    throws Exception {
                // Hands the raw body text to onResponse, which parses it itself.
                return response.body().string();
            }
        });
    }

    //业主审核接口
    private void submitTenantApproval(List<String> urls) {
        // Joins the URLs with commas and drops the trailing comma: ["a","b"] gives "a,b," and then
        // "a,b". The caller submits only when urls is non-empty, so the string is never empty when
        // substring runs.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.size(); i++) {
            sb.append(urls.get(i));
            sb.append(",");
        }
        String result = sb.toString();
        result = result.substring(0, result.length() - 1);

        // The stored Cookie preference goes out as a header. The ids come from the current garden,
        // building, unit and room.
        String token = PreferenceUtils.getString("Cookie");
        HttpClient.post(this).addHeader("Cookie", token)
                .url("https://api.example/aapi/tenantApproval")
                .addParams("UserId", String.valueOf(PreferenceUtils.getInt("userId")))
                .addParams("GardenId", String.valueOf(garden.getId()))
                .addParams("HouseId", String.valueOf(building.getId()))
                .addParams("UnitId", String.valueOf(unit.getId()))
                .addParams("RoomId", String.valueOf(room.getId()))
                .addParams("Urls", result)
                .build().execute(new BaseCallback<HttpResponse>(this, this) {
            @Override
            public void onSuccess(HttpResponse response, int id) {
                showToast("审核提交成功");
                finishWithResult();
            }
        });
    }

    /**
     * Posts BIND_DONE_CODE so that subscribers learn the binding request went through, then closes
     * the screen.
     */
    private void finishWithResult() {
        Event event = new Event(BIND_DONE_CODE);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * 获取业主信息
     */
    private void loadRoomOwner() {
        toggleLoading();
        String encodedId;
        try {
            // The room id is encrypted with CipherUtil before it is sent. Any exception there
            // leads to the "room number processing failed" toast and no request.
            encodedId = CipherUtil.encrypt(String.valueOf(room.getId()).getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            encodedId = null;
        }

        if (encodedId == null) {
            showToast("房间号处理失败");
            return;
        }

        HttpClient.post(this).url("https://api.example/aapi/geRoomOwner")
                .addParams("roomId", encodedId).build().execute(new BaseCallback<RoomOwner>(this, false, this) {
            @Override
            public void onSuccess(RoomOwner response, int id) {
                // Code 101 means the room has no owner. room is cleared so that submitBinding
                // refuses this room, and only the no-owner layout stays visible. Code 0 fills the
                // owner data.
                if (response.getErrCode() == 101) {

                    room = null;
                    noOwnerLayout.setVisibility(View.VISIBLE);
                    ownerContainer.setVisibility(View.GONE);
                    idCardLayout.setVisibility(View.GONE);
                    captchaLayout.setVisibility(View.GONE);

                } else if (response.getErrCode() == 0) {
                    if (!StringUtil.isEmpty(response.getPhone())) {
                        ownerPhone = response.getPhone();
                    }
                    noOwnerLayout.setVisibility(View.GONE);
                    roomText.setText(room.getName());
                    LogUtils.logDebug("lastPhone Number - > " + response.getMobileMask());
                    ownerMobileMask = response.getMobileMask();
                    // The mask needs at least four characters or the substrings throw. For
                    // example, "138****5678" gives the prefix "138" and the suffix "5678", and the
                    // hint shows "138****5678".
                    String phonePrefix = ownerMobileMask.substring(0, 3);
                    phoneSuffix = response.getMobileMask().substring(response.getMobileMask().length() - 4);
                    LogUtils.logDebug("lastPhone Number - > " + phoneSuffix);
                    captchaInput.setHint("请输入验证码(" + phonePrefix + "****" + phoneSuffix + ")");
                }
            }

            @Override
            protected void onFailed(int code, String msg, RoomOwner response) {
                // A failed lookup also clears room, so submitting stays blocked until a room
                // lookup succeeds.
                showCustomToast("获取房屋业主信息失败！");
                room = null;
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        if (!checkNetworkConnected()) {
            return;
        }
        // The countdown starts and the button is disabled before the request goes out, so repeated
        // taps cannot resend while it runs. Success changes nothing more and lets the countdown
        // run out. On failure the button is re-enabled and onFinish resets its text at once.
        countDownTimer.setDownTimerListener(this);
        countDownTimer.start();
        getCodeView.setClickable(false);
        HttpClient.post(this).url("https://api.example/aapi/sendRoomOwnerSms")
                .addParams("gardenId", String.valueOf(garden.getId()))
                .addParams("houseId", String.valueOf(building.getId()))
                .addParams("unitId", String.valueOf(unit.getId()))
                .addParams("roomId", String.valueOf(room.getId()))
                .build().execute(new BaseCallback<HttpResponse>(this, false, this) {
            @Override
            public void onSuccess(HttpResponse response, int id) {

            }

            @Override
            protected void onFailed(int code, String msg, HttpResponse response) {
                if (response != null)
                    showCustomToast(response.getErrMsg());

                getCodeView.setClickable(true);
                countDownTimer.onFinish();
            }
        });

    }

    private void initPhotoGrid() {
        // Seeds the list with the marker string at index 0, and the marker is re-added whenever
        // fewer than two entries remain. The adapter gets photoHandler, whose messages 0 and 1
        // drive picking and preview.
        photoPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        photoAdapter = new PhotoGridAdapter(photoPaths, this, photoHandler);
        photoGrid.setAdapter(photoAdapter);
        GridViewUtil.updateGridViewLayoutParams(photoGrid, 4);
    }

    private void initImagePicker() {
        if (photoPicker == null) {
            // The picker is created once, on first use. onPathsReady removes the marker, appends
            // the new paths and re-adds the marker if fewer than two entries result: one pick
            // gives [path, marker], two picks give no marker. onPathsChanged replaces the whole
            // list under the same rule.
            photoPicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsReady(List<String> paths) {
                    photoPaths.remove("com.melvidex.everyenjoy.firstImage");
                    photoAdapter.notifyDataSetChanged();


                    photoPaths.addAll(paths);
                    if (photoPaths.size() < 2) photoPaths.add("com.melvidex.everyenjoy.firstImage");
                    photoAdapter.notifyDataSetChanged();
                    GridViewUtil.updateGridViewLayoutParams(photoGrid, 4);
                }

                @Override
                public void onPathsChanged(ArrayList<String> paths) {
                    photoPaths.clear();
                    photoPaths.addAll(paths);
                    if (photoPaths.size() < 2) photoPaths.add("com.melvidex.everyenjoy.firstImage");
                    photoAdapter.notifyDataSetChanged();
                    GridViewUtil.updateGridViewLayoutParams(photoGrid, 4);
                }
            }, null);
        }
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        // Each level stores its object, clears every lower level's field and text, resets the
        // photos to just the marker, and hides the owner, ID-card and captcha layouts. A room
        // event also triggers the owner lookup. A role event only picks which proof layout to
        // show.
        if (event.getCode() == CITY_SELECT_CODE) {

            city = (City) event.getData();
            cityText.setText(city.getName());
            garden = null;
            building = null;
            unit = null;
            room = null;
            role = null;
            plotText.setText("");
            buildingText.setText("");
            unitText.setText("");
            roomText.setText("");
            roleText.setText("");
            photoPaths.clear();
            photoPaths.add("com.melvidex.everyenjoy.firstImage");
            photoAdapter.notifyDataSetChanged();

            noOwnerLayout.setVisibility(View.GONE);
            ownerContainer.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.GONE);
            captchaLayout.setVisibility(View.GONE);
        } else if (event.getCode() == PLOT_SELECT_CODE) {
            garden = (Gardens) event.getData();
            plotText.setText(garden.getName());
            building = null;
            unit = null;
            room = null;
            role = null;
            buildingText.setText("");
            unitText.setText("");
            roomText.setText("");
            roleText.setText("");
            photoPaths.clear();

            photoPaths.add("com.melvidex.everyenjoy.firstImage");

            photoAdapter.notifyDataSetChanged();

            noOwnerLayout.setVisibility(View.GONE);
            ownerContainer.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.GONE);
            captchaLayout.setVisibility(View.GONE);
        } else if (event.getCode() == 1) {
            building = (GardenGrids) event.getData();
            buildingText.setText(building.getName());
            unit = null;
            room = null;
            role = null;
            unitText.setText("");
            roomText.setText("");
            roleText.setText("");
            photoPaths.clear();

            photoPaths.add("com.melvidex.everyenjoy.firstImage");

            photoAdapter.notifyDataSetChanged();

            noOwnerLayout.setVisibility(View.GONE);
            ownerContainer.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.GONE);
            captchaLayout.setVisibility(View.GONE);
        } else if (event.getCode() == 2) {
            unit = (GardenGrids) event.getData();
            unitText.setText(unit.getName());
            room = null;
            role = null;
            roomText.setText("");
            roleText.setText("");
            photoPaths.clear();
            photoPaths.add("com.melvidex.everyenjoy.firstImage");

            photoAdapter.notifyDataSetChanged();

            noOwnerLayout.setVisibility(View.GONE);
            ownerContainer.setVisibility(View.GONE);
            idCardLayout.setVisibility(View.GONE);
            captchaLayout.setVisibility(View.GONE);
        } else if (event.getCode() == 3) {
            // room is assigned before loadRoomOwner runs, because the lookup encrypts
            // room.getId().
            room = (GardenGrids) event.getData();
            roomText.setText(room.getName());

            noOwnerLayout.setVisibility(View.GONE);
            ownerContainer.setVisibility(View.GONE);

            role = null;
            roleText.setText("");
            photoPaths.clear();

            photoPaths.add("com.melvidex.everyenjoy.firstImage");

            photoAdapter.notifyDataSetChanged();

            idCardLayout.setVisibility(View.GONE);
            captchaLayout.setVisibility(View.GONE);

            loadRoomOwner();
        } else if (event.getCode() == 4) {
            role = (GardenGrids) event.getData();
            roleText.setText(role.getName());
            // Role id 3 shows the ID-card photo layout. Every other role shows the captcha layout.
            // submitBinding branches on the same id.
            if (role.getId() == 3) {
                idCardLayout.setVisibility(View.VISIBLE);
                captchaLayout.setVisibility(View.GONE);
            } else {
                captchaLayout.setVisibility(View.VISIBLE);
                idCardLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        submitBinding();
    }


    //提交小区信息
    protected void submitBinding() {
        // Each level is checked through its text. roleText is non-empty only after a role event
        // has set role, so role is present by the time its id is read below. A null room gets its
        // own "no owner" message.
        if (StringUtil.isEmpty(cityText.getText().toString())) {
            showCustomToast("请将信息填写完整");
            return;
        }
        if (StringUtil.isEmpty(plotText.getText().toString())) {
            showCustomToast("请将信息填写完整");
            return;
        }
        if (StringUtil.isEmpty(buildingText.getText().toString())) {
            showCustomToast("请将信息填写完整");
            return;
        }
        if (StringUtil.isEmpty(unitText.getText().toString())) {
            showCustomToast("请将信息填写完整");
            return;
        }
        if (room == null) {
            showCustomToast("当前房间尚无业主信息");
            return;
        }
        if (StringUtil.isEmpty(roleText.getText().toString())) {
            showCustomToast("请将信息填写完整");
            return;
        }
        if (role.getId() != 3) {
            // Roles other than 3 must pass StringUtil.checkCaptcha on the entered code, or
            // submission stops here.
            if (!StringUtil.checkCaptcha(captchaInput.getText().toString())) {
                return;
            }
        }

        if (role.getId() == 3) {
            // Role 3 needs the adapter to report at least two paths. Otherwise the ID-card label
            // is shown as a toast and nothing is sent.
            if (photoAdapter.getPaths().size() < 2) {
                showToast(getResources().getString(R.string.activity_house_info_id_card_label));
            } else {
                startCompressUpload();
            }
        } else {

            Map<String, String> params = new HashMap<>();
            toggleLoading();
            // Every id is sent as a decimal string, together with the captcha and the role id as
            // userType. The stored Cookie preference is sent as a header.
            params.put("smsCaptcha", captchaInput.getText().toString());
            params.put("cityId", city.getId() + "");
            params.put("gardenId", garden.getId() + "");
            params.put("houseId", building.getId() + "");
            params.put("unitId", unit.getId() + "");
            params.put("roomId", room.getId() + "");
            params.put("userType", role.getId() + "");
            String token = PreferenceUtils.getString("Cookie");
            PostRequest r = HttpClient.post(BindPlotActivity.this).addHeader("Cookie", token)
                    .url("https://api.example/aapi/user/gardenGrids");

            r.params(params).build().execute(new BaseCallback<HttpResponse>(BindPlotActivity.this, BindPlotActivity.this) {
                @Override
                public void onSuccess(HttpResponse response, int id) {
                    // Success only calls the protected onSuccess hook, which a subclass can
                    // override.
                    BindPlotActivity.this.onSuccess();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after the picker exists, which happens once a pick or preview
        // has been requested.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onClick(View v) {
        int viewId = v.getId();
        // Each lower picker opens only when its parent level is chosen. It receives the parent's
        // id and a type of 1, 2 or 3, matching the event codes handleEvent reads back. The current
        // choice is passed along so it can be shown as selected.
        if (viewId == R.id.activity_houseinfo_city_layout) {
            openActivity(CityListActivity.class);
        } else if (viewId == R.id.activity_houseinfo_plot_layout) {
            // Without a city, the plot picker opens with no bundle. With a city, it receives the
            // city and the current plot name, if any.
            if (city == null) {
                openActivity(SelectPlotActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putParcelable("cityId", city);
                if (garden != null) {
                    bundle.putString("key.gardens",
                            garden.getName());
                }
                openActivity(SelectPlotActivity.class,
                        bundle);
            }
        } else if (viewId == R.id.activity_houseinfo_build_layout) {
            if (garden == null) {
                showCustomToast("请先选择小区！");
            } else {
                Bundle bundle = new Bundle();
                if (building != null) {
                    bundle.putParcelable("key.Parcelable", building);
                }
                bundle.putString("key.title", "楼栋号");
                bundle.putInt("gardengrids.type", 1);
                bundle.putInt("gardengrids.type.parentId", garden.getId());
                openActivity(GardenGridActivity.class,
                        bundle);
            }
        } else if (viewId == R.id.activity_houseinfo_unit_layout) {
            if (building == null) {
                showCustomToast("请先选择楼栋号！");
            } else {
                Bundle bundle = new Bundle();
                if (unit != null) {
                    bundle.putParcelable("key.Parcelable", unit);
                }
                bundle.putString("key.title", "单元号");
                bundle.putInt("gardengrids.type", 2);
                bundle.putInt("gardengrids.type.parentId", building.getId());
                openActivity(GardenGridActivity.class,
                        bundle);
            }
        } else if (viewId == R.id.activity_houseinfo_room_layout) {
            if (unit == null) {
                showCustomToast("请先选择单元号！");
            } else {
                Bundle bundle = new Bundle();
                if (room != null) {
                    bundle.putParcelable("key.Parcelable", room);
                }
                bundle.putString("key.title", "房间号");
                bundle.putInt("gardengrids.type", 3);
                bundle.putInt("gardengrids.type.parentId", unit.getId());
                openActivity(GardenGridActivity.class,
                        bundle);
            }
        } else if (viewId == R.id.activity_houseinfo_role_layout) {
            Bundle bundle = new Bundle();
            if (role != null) {
                bundle.putParcelable("KEY.ROLE", role);
            }
            openActivity(SelectRoleActivity.class, bundle);
        } else if (viewId == R.id.tv_note) {
            // Dials ownerPhone, which is empty unless the owner lookup supplied a phone.
            Intent i = new Intent(Intent.ACTION_DIAL);
            i.setData(Uri.parse("tel:" + ownerPhone));
            startActivity(i);
        } else if (viewId == R.id.activity_houseinfo_get_code) {
            // Needs a room that passed the owner lookup and a non-empty mask, because sendSmsCode
            // reads room.getId().
            if (room == null || StringUtil.isEmpty(ownerMobileMask)) {
                showCustomToast("当前房间无业主 或 业主手机号不正确");
            } else {
                sendSmsCode();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Calls the timer's onFinish before teardown, as the SMS failure path does.
        countDownTimer.onFinish();
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        // Called when the countdown ends, or directly after a send failure. It restores the button
        // text and makes the button clickable again.
        getCodeView.setText("重新获取");
        getCodeView.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the owner container hidden on return to this screen while no room is set.
        if (room == null) {
            ownerContainer.setVisibility(View.GONE);
        }
    }

    protected void onSuccess() {
        LogUtils.logDebug("添加小区成功");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division shows whole seconds, for example 45800 ms gives "45", followed by the
        // resend text.
        getCodeView.setText((millisUntilFinished / 1000) + "秒后重新发送");
    }
}
