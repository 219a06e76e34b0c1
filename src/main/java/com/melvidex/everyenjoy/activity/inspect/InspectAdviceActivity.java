/*
 * Collects weekly-inspection advice text with optional photos and posts it. The text can be typed
 * or dictated through the record button, and the submit action is enabled only while the text is
 * non-empty. On submit, the adapter's photos are compressed one by one into compressedPaths and
 * uploaded together in one multipart request. The returned URLs are then joined into imgUrls for a
 * second post, which also carries the default garden id from the local database and the user id.
 * Without photos, the second post is sent directly. The submitting flag blocks repeat taps until a
 * handler in that chain resets it.
 */
package com.melvidex.everyenjoy.activity.inspect;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.acp.PermissionCallback;
import com.acp.PermissionHelper;
import com.acp.PermissionRequest;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityInspectAdviceBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;
import com.melvidex.everyenjoy.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.util.speech.SpeechRecognizer;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;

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

import de.greenrobot.event.EventBus;

public class InspectAdviceActivity extends NewBaseActivity<ActivityInspectAdviceBinding> implements RefreshSessionUtil.RefreshSessionCallback {

    EditText contentInput;
    MsgGridView imageGrid;
    private PhotoPicker imagePicker;
    private PhotoGridAdapter imageAdapter;
    /**
     * Set in onRightClick; the success and failure handlers of compression, upload and submit
     * reset it.
     */
    private boolean submitting;
    private SpeechRecognizer audioRecorder;
    private final int pickRequestCode = 1;
    private final int cameraRequestCode = 2;
    /**
     * Seeds the grid with the placeholder marker entry before any photo is picked.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Output files of compression, in pendingPaths order. These are the files uploaded and later
     * deleted by deleteTempFiles.
     */
    private List<String> compressedPaths = new ArrayList<>();
    /**
     * Taken from the adapter when submit is tapped.
     */
    private ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Index of the next pendingPaths entry to compress. It is reset to 0 both when all entries are
     * done and on any compression failure.
     */
    private int uploadIndex = 0;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        
    }

    @Override
    protected void handleEvent(Event center) {

    }

    /**
     * Both views use the same test. It runs after every text change and after every activity
     * result.
     */
    private void updateSubmitButton() {
        rightText.setEnabled(contentInput.getText().length() > 0);
        rightLayout.setEnabled(contentInput.getText().length() > 0);
    }

    //逐张压缩图片，全部压缩完成后再上传
    private void compressNextImage() {
        // Each success callback bumps the index and calls back in. With 3 pending paths, entries
        // 0, 1 and 2 are compressed, and then the index equals 3, the list size, so it resets and
        // the upload starts. uploadImages touches views, so it is run through runOnUiThread.
        if (uploadIndex == pendingPaths.size()) {
            uploadIndex = 0;
            runOnUiThread(this::uploadImages);
        } else {
            MyCompressUtil.compressByCallback2(pendingPaths.get(uploadIndex), 50,
                    this, new CompressListener() {
                        @Override
                        public void onSuccess(String outputPath) {
                            compressedPaths.add(outputPath);
                            ++uploadIndex;
                            compressNextImage();
                        }

                        @Override
                        public void onFailed(String error) {
                            // Files already compressed are deleted, but the list itself is kept;
                            // onRightClick clears it before the next attempt.
                            LogUtils.logInfo(error);
                            uploadIndex = 0;
                            submitting = false;
                            deleteTempFiles();
                            hideLoading();
                            runOnUiThread(() -> {
                                showUploadFailed();
                            });
                        }

                        private void showUploadFailed() {
                            showCustomToast("上传图片失败！");
                        }
                    });
        }
    }

    /**
     * Deletes only files that still exist. compressedPaths is not emptied here.
     */
    private void deleteTempFiles() {
        File file;
        for (int i = 0; i < compressedPaths.size(); i++) {
            file = new File(compressedPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //0：申请存储权限后选图；1：预览第 msg.obj 张图片
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // Storage permission must be granted before the picker opens. Denying it shows
                    // the denied permission list and closes the whole screen.
                    PermissionHelper.with(InspectAdviceActivity.this)
                        .request(new PermissionRequest.Builder()
                                .setShowSettings(true)
                                .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                .setDeniedCloseButton("关闭")
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .build(), new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                initImagePicker();
                                // The picker limit is 9 minus the number of paths the adapter
                                // currently holds.
                                imagePicker.showPicker(9 - imageAdapter.getPaths().size());
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                showCustomToast(permissions.toString() + "权限拒绝");
                                finish();
                            }
                        });
                    break;
                case 1:
                    // msg.obj must be an Integer position, or this cast throws.
                    int position = (Integer) msg.obj;
                    initImagePicker();
                    imagePicker.previewPhotos(position, imageAdapter.getPaths());
                    break;
            }
        }
    };

    /**
     * Creates the picker lazily and only once. Both handler cases call this first, so the picker
     * exists before showPicker or previewPhotos uses it.
     */
    private void initImagePicker() {
        if (imagePicker == null) {
            imagePicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsReady(List<String> list) {
                    // New picks are appended to the adapter's list, which is reused when
                    // non-empty. The placeholder marker is then added at the end, and a new
                    // adapter replaces the old one.
                    ArrayList<String> paths = new ArrayList<>();
                    if (imageAdapter.getPaths().size() > 0) {
                        paths = imageAdapter.getPaths();
                    }
                    paths.addAll(list);
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    imageAdapter = new PhotoGridAdapter(paths, InspectAdviceActivity.this, handler);
                    imageGrid.setAdapter(imageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
                }

                @Override
                public void onPathsChanged(ArrayList<String> list) {
                    // Adds the marker directly to the list the picker passes in, then rebuilds the
                    // adapter from it.
                    list.add("com.melvidex.everyenjoy.firstImage");
                    imageAdapter = new PhotoGridAdapter(list, InspectAdviceActivity.this, handler);
                    imageGrid.setAdapter(imageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
                }
            }, null);
        }
    }

    /**
     * Needs a garden row marked isDefault=1 in the user's database. Without one, the flag is reset
     * and nothing is sent.
     */
    private void submitInspection(List<String> urls) {
        DbHelper helper = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey);
        List<PlotsResult> resultList = helper.findAllByWhere(PlotsResult.class,
                "isDefault=1");
        if (resultList == null || resultList.size() == 0) {
            submitting = false;
            showToast("获取园区失败");
            return;
        }
        PlotsResult plots = resultList.get(0);
        String content = contentInput.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("gardenId", plots.getId() + "");
        map.put("userId", PreferenceUtils.getInt2("userId") + "");
        map.put("content", content);
        // URLs are joined with commas and the trailing comma is cut off, so ["u1","u2"] becomes
        // "u1,u2". imgUrls is omitted when urls is null or empty.
        if (urls != null && urls.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                sb.append(url);
                sb.append(",");
            }
            String str = sb.toString();
            str = str.substring(0, str.length() - 1);
            if (!TextUtils.isEmpty(str)) {
                map.put("imgUrls", str);
            }
        }
        HttpClient.post(this)
            .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
            .url("https://shop.example/aapi/addWeeklyInspection")
            .params(map)
            .build()
            .execute(new BaseCallback<HttpResponse>(this, false, this) {
                @Override
                public void onSuccess(HttpResponse httpResponse, int id) {
                    submitting = false;
                    showCustomToast("提交成功！");
                    // Posts an Event with code 30200 on the default EventBus, then closes the
                    // screen.
                    EventBus.getDefault().post(new Event<>(30200));
                    finish();
                }

                @Override
                protected void onFailed(int errCode, String errMsg, HttpResponse httpResponse) {
                    submitting = false;
                    showCustomToast("提交失败！");
                }
            });
    }

    /**
     * Reached through the RefreshSessionCallback onFailed below. It deletes temp files and hides
     * loading.
     */
    private void handleUploadFailure() {
        deleteTempFiles();
        hideLoading();
        showCustomToast("上传图片失败！");
    }

    /**
     * Every compressed file is sent under the same part name "files", using the name
     * BitmapUtil.getPhotoName gives for its path.
     */
    private void uploadImages() {
        showLoading();
        PostRequest req = HttpClient.post(this);
        req.url("https://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressedPaths.size(); i++) {
            String path = compressedPaths.get(i);
            req.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        req.build()
            .execute(new StringCallback<String>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    submitting = false;
                    deleteTempFiles();
                    hideLoading();
                    showCustomToast("上传图片失败！");
                    e.printStackTrace();
                }

                @Override
                public String parseNetworkResponse(Response response, int id) throws Exception {
                    // The raw body text is what onResponse receives.
                    return response.body().string();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Temporary files are removed before parsing, whatever the response contains.
                    deleteTempFiles();
                    hideLoading();
                    try {
                        LogUtils.logInfo("response : " + response);
                        JSONObject object = new JSONObject(response);
                        List<String> urls = new ArrayList<>();
                        JSONArray array = object.optJSONArray("data");
                        // getInt throws if errno is missing, which lands in the catch below. URLs
                        // are collected only when errno is 0. A non-zero errno or an empty data
                        // array ends in the no-URLs toast.
                        int errno = object.getInt("errno");
                        if (errno == 0) {
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    urls.add(array.get(i).toString());
                                }
                            }
                        }
                        if (urls.size() > 0) {
                            submitInspection(urls);
                        } else {
                            submitting = false;
                            showCustomToast("未解析到urls");
                        }
                    } catch (JSONException e) {
                        submitting = false;
                        showCustomToast("JSON解析异常");
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    protected void onRightClick() {
        // Order matters: the empty-text check runs before the duplicate guard, so an empty form
        // never sets submitting.
        if (TextUtils.isEmpty(contentInput.getText().toString())) {
            showCustomToast("请将内容填写完整！");
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        // With no adapter paths, the text-only post is sent without compressing or uploading
        // anything.
        if (imageAdapter.getPaths().size() < 1) {
            submitInspection(null);
            return;
        }
        // Drops leftovers from an earlier attempt before compressing starts from uploadIndex.
        compressedPaths.clear();
        pendingPaths = imageAdapter.getPaths();
        showLoading();
        compressNextImage();
    }

    @Override
    protected void initViews() {
        contentInput = getBinding().adviceInput;
        imageGrid = getBinding().adviceGrid;

        setToolbarTitle("周检建议");
        showRightText(getString(R.string.action_post));
        rightText.setEnabled(false);
        rightLayout.setEnabled(false);

        // The marker sits at index 0 of the initial list.
        selectedPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        imageAdapter = new PhotoGridAdapter(selectedPaths, this, handler);
        imageGrid.setAdapter(imageAdapter);
        GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);

        // Built with the text input. The record button's start and stop callbacks drive it, and it
        // is initialised in onStart and released in onStop.
        audioRecorder = new SpeechRecognizer(this, contentInput);
        getBinding().adviceRecordButton.setCallback(new MyRecordButton.RecordCallback() {
            @Override
            public void onRecordStart() {
                audioRecorder.startRecording();
            }

            @Override
            public void onRecordStop() {
                audioRecorder.stopRecording();
            }
        });

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are passed on only after the picker has been created by a handler
        // message.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
        updateSubmitButton();
    }

    @Override
    public void onFailed() {
        handleUploadFailure();
    }

    @Override
    protected void onStart() {
        super.onStart();
        audioRecorder.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        audioRecorder.release();
    }

    @Override
    public void onSuccess() {
        uploadImages();
    }
}
