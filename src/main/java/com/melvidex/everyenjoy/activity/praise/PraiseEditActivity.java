/*
 * Runs the form for posting a praise or a complaint. The user picks a top-level type from a
 * dialog, which loads that type's tags into a flow layout; they then type or dictate text, may add
 * photos, and post. Posting runs as a chain: onRightClick validates the form, compressAndUpload
 * compresses the photos one at a time into compressedPaths, uploadImages sends them in one
 * multipart request, and submitComplaint posts the form with the file ids the server returns. The
 * submitting flag blocks repeat taps while the chain runs, and the success and error callbacks
 * reset it. praiseType comes from the extras and chooses both the title and the isType query
 * value.
 */
package com.melvidex.everyenjoy.activity.praise;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityPraiseEditBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.GetRequestBuilder;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.http.callback.StringCallback;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePathsCallback;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPicker;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.praise.PraiseType;
import com.melvidex.everyenjoy.model.praise.PraiseTypeResult;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;
import com.melvidex.everyenjoy.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.util.speech.SpeechRecognizer;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PraiseEditActivity extends NewBaseActivity<ActivityPraiseEditBinding> implements
        RefreshSessionUtil.RefreshSessionCallback {
    /**
     * Key for the int extra read in handleExtras. A value of 2 gives the complaint title and sends
     * isType "1"; any other value gives the praise title and sends "2".
     */
    public static final String EXTRA_PRAISE_TYPE = "key.flag.praise.type";
    EditText contentEdit;
    MsgGridView imageGrid;
    TagFlowLayout tagLayout;
    TextView typeText;
    Switch silenceSwitch;
    private TagAdapter<PraiseType> tagAdapter;
    private List<PraiseType> tagItems;

    private AlertDialog typeDialog;
    private List<PraiseType> praiseTypes;
    private PhotoGridAdapter imageAdapter;
    /**
     * Set by onTypeSelected from the chosen dialog entry. It is sent as pid when tags are loaded
     * and as complainPraiseTypeId2 on submit, and stays 0 until a type is chosen.
     */
    private int typeId;//树形type的id
    /**
     * Filled by loadPraiseTypes from the default plot row and reused by loadComplaintTypes. It
     * stays null when no default plot exists.
     */
    private String gardenId;
    private int praiseType;
    private final int typeOne = 1;
    private final int typeTwo = 2;
    /**
     * Set once in initViews and sent as the "flag" parameter, so every submit from one instance of
     * this screen carries the same value.
     */
    private long startTime;
    private boolean submitting;//防重复提交
    private PhotoPicker photoPicker;//控制选择照片的类
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Holds the compressed output files in the order they were produced. uploadImages reads this
     * list, and deleteCompressedFiles empties it.
     */
    private List<String> compressedPaths = new ArrayList<>();
    //语音录入识别
    private SpeechRecognizer recorder;

    /**
     * Caches the binding's views in fields; later steps in initViews use them, so it must run
     * first. Taps on the type row go through SafeClickListener to onClick.
     */
    private void bindViews() {
        contentEdit = getBinding().activityPraiseEditInput;
        imageGrid = getBinding().activityPraiseEditGrid;
        tagLayout = getBinding().activityPraiseEditFlow;
        typeText = getBinding().activityPraiseEditType;
        silenceSwitch = getBinding().activityPraiseEditSilenceSwitch;

        getBinding().activityPraiseEditTypeLayout.setOnClickListener(new SafeClickListener((v) -> onClick(v)));
    }

    /**
     * The post button stays enabled only while the content box holds text. This runs after each
     * text change and after returning from the picker.
     */
    private void updateSubmitButtons() {
        rightText.setEnabled(contentEdit.getText().length() > 0);
        rightLayout.setEnabled(contentEdit.getText().length() > 0);
    }

    @Override
    protected void onRightClick() {
        // Checks run in a fixed order: type chosen, content present, then at least one tag, but
        // only when the chosen type returned tags. If tagItems is empty, the tag check passes.
        if (TextUtils.isEmpty(typeText.getText().toString())) {
            showToast("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(contentEdit.getText().toString())) {
            showToast("请将内容填写完整！");
            return;
        }
        if (tagLayout.getSelectedList().size() < 1 && tagItems.size() > 0) {
            showToast("至少选择一个标签");
            return;
        }
        // The duplicate-submit guard sits after validation, so validation messages still show
        // while a submit is running.
        if (this.submitting) {
            return;
        }
        submitting = true;
        // With no photos the compress and upload steps are skipped, and the form is posted with a
        // null file list.
        if (imageAdapter.getPaths().size() < 1) {
            submitComplaint(null);
            return;
        }
        // A snapshot of the adapter's paths for the compression loop, which walks it with
        // compressIndex.
        selectedPaths = imageAdapter.getPaths();
        showLoading();
        compressAndUpload();
    }

    /**
     * Index in selectedPaths of the next photo to compress. It is reset to 0 when the loop
     * finishes or a compression fails.
     */
    private int compressIndex = 0;
    /**
     * Handles messages on the main looper; the handler is passed to every PhotoGridAdapter. What 0
     * asks for read-storage permission and then opens the picker. What 1 previews the photo at the
     * int position carried in msg.obj.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    com.acp.Acp.getInstance(PraiseEditActivity.this)
                            .request(new com.acp.AcpOptions.Builder()
                                            .o(true)
                                            .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .n("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                            .i("关闭")
                                            .l(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .h(),
                                    new com.acp.AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            initPhotoPicker();
                                            // The picker is capped at 9 minus the paths already in
                                            // the adapter. For example, with 3 paths the user can
                                            // pick 6 more.
                                            photoPicker.showPicker(9 - imageAdapter.getPaths().size());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            showCustomToast(permissions.toString() + "权限拒绝");
                                            // If the permission is denied, the whole screen
                                            // closes, not just the picker.
                                            finish();
                                        }
                                    });
                    break;
                case 1:
                    int position = (int) msg.obj;
                    initPhotoPicker();
                    photoPicker.previewPhotos(position, imageAdapter.getPaths());
                    break;
            }
        }
    };
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Compresses one photo per call at quality 50; each onSuccess appends the output and calls
     * this method again. With 2 photos it compresses index 0, then index 1, and at index 2, which
     * equals the size, it resets the index and starts the upload on the UI thread.
     */
    private void compressAndUpload() {
        if (compressIndex == selectedPaths.size()) {
            compressIndex = 0;
            runOnUiThread(() -> uploadImages());
            return;
        }
        MyCompressUtil.compressByCallback2(selectedPaths.get(compressIndex), 50, this, new CompressListener() {
            @Override
            public void onSuccess(String filePath) {
                compressedPaths.add(filePath);
                compressIndex++;
                compressAndUpload();
            }

            @Override
            public void onFailed(String msg) {
                // On failure the outputs already written are deleted and the index is reset, so
                // the next tap starts the chain over from the first photo.
                LogUtils.logInfo(msg);
                submitting = false;
                compressIndex = 0;
                deleteCompressedFiles();
                hideState();
                runOnUiThread(() -> showUploadFailed());
            }

            private void showUploadFailed() {
                showCustomToast("上传图片失败！");
            }
        });
    }

    /**
     * Deletes only the files that still exist, then empties the list so a later upload cannot send
     * stale paths.
     */
    private void deleteCompressedFiles() {
        for (int i = 0; i < compressedPaths.size(); i++) {
            File photoFile = new File(compressedPaths.get(i));
            if (photoFile.exists()) {
                photoFile.delete();
            }
        }
        compressedPaths.clear();
    }

    /**
     * Fetches the children of the chosen type (pid = typeId, type "3") to use as tags. It shows no
     * loading state. tagItems is cleared before the check, so a failed or empty reply removes the
     * old tags and hides the layout. A reply with tags allows one selection.
     */
    private void loadComplaintTypes() {
        HttpClient.get(this)
                .url("https://app.example/aapi/complaintAndPraiseTypes")
                .addParams("isType", praiseType == 2 ? "1" : "2")
                .addParams("pid", String.valueOf(typeId))
                .addParams("type", "3")
                .addParams("gardenId", gardenId)
                .build()
                .execute(new BaseCallback<PraiseTypeResult>(this, this) {
                    @Override
                    public void onSuccess(PraiseTypeResult complaintTypeResult, int id) {
                        tagItems.clear();
                        if (complaintTypeResult.getErrCode() == 0 && complaintTypeResult.list != null && complaintTypeResult.list.size() != 0) {
                            tagLayout.setVisibility(View.VISIBLE);
                            tagItems.addAll(complaintTypeResult.list);
                            tagLayout.setMaxSelectCount(1);
                        } else {
                            tagLayout.setVisibility(View.GONE);
                        }
                        tagAdapter.notifyDataChanged();
                    }
                });
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the key is absent, which gives the praise title.
        praiseType = extras.getInt(EXTRA_PRAISE_TYPE);
    }

    @Override
    protected void initViews() {
        bindViews();
        setToolbarTitle(praiseType == 2 ? "我要投诉" : "我要表扬");
        startTime = System.currentTimeMillis();
        showRightText(getString(R.string.action_post));
        rightText.setEnabled(false);
        rightLayout.setEnabled(false);
        // A marker entry is put into the path list before the adapter is built. The picker
        // callbacks append the same marker to the end of each new list.
        imagePaths.add(0, "com.melvidex.everyenjoy.firstImage");
        imageAdapter = new PhotoGridAdapter(imagePaths, PraiseEditActivity.this, handler);
        imageGrid.setAdapter(imageAdapter);
        GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
        // The recognizer is given contentEdit. The record button's press and release start and
        // stop recording. The recognizer is initialised in onStart and released in onStop.
        recorder = new SpeechRecognizer(this, contentEdit);
        getBinding().activityPraiseEditRecordButton.setCallback(new MyRecordButton.RecordCallback() {
            @Override
            public void onRecordStart() {
                recorder.startRecording();
            }

            @Override
            public void onRecordStop() {
                recorder.stopRecording();
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtons();
            }
        });
        initTagLayout();
        // Prefetches the top-level types so the dialog is ready on the first tap, without opening
        // it.
        loadPraiseTypes(false);
    }

    /**
     * Creates the picker once; both handler branches call this before using photoPicker.
     */
    private void initPhotoPicker() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsChanged(ArrayList<String> pathList) {
                    // Builds a new adapter around the changed list, with the marker appended,
                    // instead of notifying the old one.
                    pathList.add("com.melvidex.everyenjoy.firstImage");
                    imageAdapter = new PhotoGridAdapter(pathList, PraiseEditActivity.this, handler);
                    imageGrid.setAdapter(imageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
                }

                @Override
                public void onPathsReady(List<String> SelectedImages) {

                    ArrayList<String> pathList = new ArrayList<>();
                    if (imageAdapter.getPaths().size() > 0) {
                        pathList = imageAdapter.getPaths();
                    }

                    pathList.addAll(SelectedImages);
                    pathList.add("com.melvidex.everyenjoy.firstImage");

                    imageAdapter = new PhotoGridAdapter(pathList, PraiseEditActivity.this, handler);
                    imageGrid.setAdapter(imageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
                }
            }, null);
        }
    }

    /**
     * The adapter keeps the tagItems list, and loadComplaintTypes changes that list in place and
     * then notifies. Replacing the list object would detach it from the adapter. Each tag is an
     * inflated item_evaluate_type TextView showing the tag's name.
     */
    private void initTagLayout() {
        tagItems = new ArrayList<>();
        tagAdapter = new TagAdapter<PraiseType>(tagItems) {
            @Override
            public View getView(FlowLayout parent, int position, PraiseType s) {

                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_evaluate_type, tagLayout, false);
                tv.setText(s.name);
                return tv;
            }
        };
        tagLayout.setAdapter(tagAdapter);
    }

    /**
     * The item names follow the order of praiseTypes, so the index `which` passed to
     * onTypeSelected indexes praiseTypes directly. The positive button, labelled cancel, only
     * dismisses the dialog.
     */
    private void buildTypeDialog() {
        String[] items = new String[praiseTypes.size()];
        for (int i = 0; i < praiseTypes.size(); i++) {
            items[i] = praiseTypes.get(i).name;
        }
        typeDialog = new AlertDialog.Builder(this)
                .setTitle("类型选择")
                .setItems(items, (dialog, which) -> onTypeSelected(dialog, which))
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
    }

    /**
     * Choosing a type sets its label and id, then reloads the tags for that id; the old tags are
     * replaced once the reply arrives.
     */
    private void onTypeSelected(DialogInterface dialog, int which) {
        typeText.setText(praiseTypes.get(which).name);
        typeId = praiseTypes.get(which).id;
        loadComplaintTypes();
    }

    /**
     * Posts the form. The garden, house, unit and room ids come from the first default plot row;
     * with no such row it reports failure and resets submitting. urllist is null when there are no
     * photos.
     */
    private void submitComplaint(List<String> urllist) {
        showLoading();

        DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
        List<PlotsResult> plotlist = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=" + 1);
        if (plotlist.isEmpty()) {
            submitting = false;
            hideState();
            showCustomToast("提交失败！");
            return;
        }

        String editStr = contentEdit.getText().toString();

        Map<String, String> params = new HashMap<>();
        params.put("flag", String.valueOf(startTime));
        params.put("gardenId", String.valueOf(plotlist.get(0).getId()));
        params.put("houseId", String.valueOf(plotlist.get(0).getHouseId()));
        params.put("unitId", String.valueOf(plotlist.get(0).getUnitId()));
        params.put("roomId", String.valueOf(plotlist.get(0).getRoomId()));
        params.put("userId", String.valueOf(PreferenceUtils.getInt2("userId")));
        params.put("isPraise", String.valueOf(praiseType));
        params.put("info", editStr);
        params.put("complainPraiseTypeId2", String.valueOf(typeId));

        // Turns the selected tag positions into tag ids joined by commas, with the trailing comma
        // cut off. For example, positions {0, 2} with ids 5 and 9 give "5,9". The same string is
        // sent under two keys.
        if (tagLayout.getSelectedList().size() > 0) {
            StringBuilder tagids = new StringBuilder();
            for (int id : tagLayout.getSelectedList()) {
                tagids.append(tagItems.get(id).id).append(",");
            }
            String ids = tagids.substring(0, tagids.toString().length() - 1);
            if (!TextUtils.isEmpty(ids)) {
                params.put("complainTypes", ids);
                params.put("complainPraiseTypeId3", ids);
            }
        }

        // Joins the uploaded file ids the same way; for example, ["a","b"] becomes "a,b".
        if (urllist != null && urllist.size() > 0) {
            StringBuilder fileids = new StringBuilder();
            for (int i = 0; i < urllist.size(); i++) {
                fileids.append(urllist.get(i)).append(",");
            }
            String fileIDStr = fileids.substring(0, fileids.toString().length() - 1);
            if (!TextUtils.isEmpty(fileIDStr)) {
                params.put("files", fileIDStr);
            }
        }
        params.put("isSilence", silenceSwitch.isChecked() ? "1" : "0");

        PostRequest postRequest = HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/complainNew");
        postRequest.params(params)
                .build().execute(new BaseCallback<HttpResponse>(this, false, this) {

            @Override
            protected void onFailed(int errCode, String errMsg, HttpResponse httpResponse) {
                submitting = false;
                if (StringUtil.isEmpty(errMsg)) {
                    showCustomToast("提交失败！");
                } else {
                    showCustomToast(errMsg);
                }
            }

            @Override
            public void onSuccess(HttpResponse praiseResult, int id) {
                submitting = false;
                showCustomToast("提交成功！");
                finish();
            }
        });

    }

    /**
     * Reached through the session-refresh callback's onFailed. It removes the compressed files and
     * clears the loading state.
     */
    private void onUploadFailed() {
        deleteCompressedFiles();
        hideState();
        showCustomToast("上传图片失败！");
    }

    /**
     * Sends every compressed file under the multipart field "files" in a single request.
     * parseNetworkResponse returns the raw body, and onResponse parses it.
     */
    private void uploadImages() {
        showLoading();

        PostRequest request = HttpClient.post(this);
        request
                .url("https://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressedPaths.size(); i++) {
            String path = compressedPaths.get(i);
            request.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        request.build().execute(new StringCallback<String>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                submitting = false;
                deleteCompressedFiles();
                hideState();
                showCustomToast("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The compressed files are deleted before the reply is parsed, because they are no
                // longer needed whether the reply is good or bad.
                deleteCompressedFiles();
                hideState();
                try {
                    LogUtils.logInfo("response : " + response);
                    JSONObject uploadJson = new JSONObject(response);
                    List<String> urllist = new ArrayList<String>();
                    JSONArray jsona = uploadJson.optJSONArray("data");
                    // Ids are collected only when errno is 0 and "data" is a non-empty array;
                    // anything else leaves the list empty. A missing errno makes getInt throw,
                    // which the JSONException branch handles.
                    if (uploadJson.getInt("errno") == 0 &&
                            jsona != null && jsona.length() > 0) {
                        for (int i = 0; i < jsona.length(); i++) {
                            urllist.add(jsona.get(i).toString());
                        }
                    }
                    if (urllist.size() > 0) {
                        submitComplaint(urllist);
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

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }
        });
    }

    /**
     * Loads the top-level types (pid "0", type "2"). gardenId and its parameter are set only when
     * a default plot exists. Pass showDialog as true when the user tapped the type row, so the
     * dialog opens once the types arrive.
     */
    private void loadPraiseTypes(boolean showDialog) {
        DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
        List<PlotsResult> plotlist = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=" + 1);

        showLoading();

        GetRequestBuilder getRequest = HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/complaintAndPraiseTypes").tag(this);
        if (plotlist.size() > 0) {
            gardenId = String.valueOf(plotlist.get(0).getId());
            getRequest.addParams("gardenId", gardenId);
        }
        getRequest.addParams("isType", praiseType == 2 ? "1" : "2")
                .addParams("pid", "0")
                .addParams("type", "2");

        getRequest.build().execute(new BaseCallback<PraiseTypeResult>(this, this) {
            @Override
            public void onSuccess(PraiseTypeResult praiseTypeResult, int id) {
                hideState();
                praiseTypes = praiseTypeResult.list;
                buildTypeDialog();
                if (showDialog) {
                    typeDialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
        updateSubmitButtons();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event center) {

    }

    /**
     * Reuses the dialog once it has been built; before that, it fetches the types and opens the
     * dialog when they arrive.
     */
    public void onClick(View v) {
        if(this.typeDialog != null) {
            typeDialog.show();
        } else {
            loadPraiseTypes(true);
        }
    }

    @Override
    public void onSuccess() {
        uploadImages();
    }

    @Override
    public void onFailed() {
        onUploadFailed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        recorder.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recorder.release();
    }
}
