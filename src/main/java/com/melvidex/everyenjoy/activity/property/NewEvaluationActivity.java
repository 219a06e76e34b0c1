/*
 * Rates a finished repair order: the user picks good, normal or bad, may tick reason tags loaded
 * for that grade, types or dictates text, and attaches photos. Submitting runs a chain. Selected
 * photos are compressed one at a time on a worker thread, the compressed files are uploaded
 * together from the UI thread, and the returned URLs go to submitEvaluation, which posts the form
 * for the order id taken from the extras. The submitting flag covers the whole chain, so only one
 * submit runs at a time; each failure branch clears it and hides the loading state, and success
 * closes the screen. compressIndex, compressedPaths and selectedPaths are shared by the compress,
 * upload and cleanup steps, and a main-looper handler receives grid messages that preview photos
 * or request storage permission before opening the picker.
 */
package com.melvidex.everyenjoy.activity.property;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.acp.AcpOptions;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.databinding.ActivityNewEvaluationBinding;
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
import com.melvidex.everyenjoy.model.SecondEvaluateResult;
import com.melvidex.everyenjoy.model.SecondEvaluateType;
import com.melvidex.everyenjoy.util.BitmapUtil;
import com.melvidex.everyenjoy.util.CompressListener;
import com.melvidex.everyenjoy.util.MyCompressUtil;
import com.melvidex.everyenjoy.util.RefreshSessionUtil;
import com.melvidex.everyenjoy.util.speech.SpeechRecognizer;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;
import com.melvidex.everyenjoy.widget.MyRecordButton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewEvaluationActivity extends NewBaseActivity<ActivityNewEvaluationBinding> implements RefreshSessionUtil.RefreshSessionCallback {

    TagFlowLayout tagFlow;
    EditText inputText;
    RadioGroup degreeGroup;
    MsgGridView msgGrid;

    /**
     * Order id read from the extras, -1 when absent; it is sent both as the id form field and as
     * the last path segment of the submit URL.
     */
    private int maintainId;

    /**
     * Writes recognised speech into inputText; it is created in initViews, initialised in onStart
     * and released in onStop.
     */
    private SpeechRecognizer speechRecognizer;
    private PhotoGridAdapter photoGridAdapter;
    private PhotoPicker photoPicker;
    private TagAdapter<SecondEvaluateType> tagAdapter;
    /**
     * Backing list of tagAdapter. It is cleared and refilled in place, followed by
     * notifyDataChanged, rather than replaced; submitEvaluation maps selected tag positions back
     * into this list to get ids.
     */
    private List<SecondEvaluateType> evaluateTypes;

    /**
     * Value of Message.what that handler treats as a preview request; handler treats what 0 as the
     * request to open the picker.
     */
    private final int msgPick = 1;
    private final int msgCapture = 2;

    private ArrayList<String> paths = new ArrayList<>(); // 图片网格的初始路径列表
    private List<String> compressedPaths = new ArrayList<String>(); // 压缩后的图片路径列表
    private ArrayList<String> selectedPaths = new ArrayList<>(); // 待压缩的图片路径列表

    /**
     * Set at the start of onRightClick and cleared on every failure path, so repeated taps on
     * submit are ignored while compression, upload or the post is in flight.
     */
    private boolean submitting;

    private int compressIndex = 0;  // 要压缩的图片在selectedPaths中的序号

    @Override
    protected void handleExtras(Bundle extras) {
        // Missing extra gives -1, which is then posted as the order id unchanged.
        maintainId = extras.getInt("id", -1);
    }

    private void bindViews() {
        tagFlow = getBinding().tagFlow;
        inputText = getBinding().inputText;
        degreeGroup = getBinding().degreeGroup;
        msgGrid = getBinding().msgGrid;
    }

    @Override
    protected void initViews() {
        bindViews();

        setToolbarTitle(getString(R.string.text_evaluate_repairs));

        DisplayMetrics outMetrics = new DisplayMetrics();
        // Only widthPixels is used, to size the three rating icons.
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // 动态设置RadioButton图标大小
        applyRadioDrawables(outMetrics);

        showRightText(getString(R.string.label_submit));

        // Marker entry placed at index 0 of the grid's initial path list; later rebuilds append it
        // at the end instead.
        paths.add(0, "com.melvidex.everyenjoy.firstImage");
        photoGridAdapter = new PhotoGridAdapter(paths, this, handler);
        msgGrid.setAdapter(photoGridAdapter);
        GridViewUtil.updateGridViewLayoutParams(msgGrid, 4);

        speechRecognizer = new SpeechRecognizer(this, inputText);

        // Press starts and release stops recognition, so dictated text lands in inputText while
        // the button is held.
        getBinding().recordButton.setCallback(new MyRecordButton.RecordCallback() {
            @Override
            public void onRecordStart() {

                speechRecognizer.startRecording();
            }

            @Override
            public void onRecordStop() {
                speechRecognizer.stopRecording();
            }
        });

        initTagFlow();

        // Loads tags for grade "1", matching the grade that onDegreeChanged and submitEvaluation
        // assume when nothing is checked.
        loadEvaluateTags("1");
        degreeGroup.setOnCheckedChangeListener((group, checkedId) -> onDegreeChanged(group, checkedId));
    }

    private void applyRadioDrawables(DisplayMetrics outMetrics) {
        int width = outMetrics.widthPixels;
        Drawable goodDrawable = getResources().getDrawable(R.drawable.bg_radio_evaluation_1);
        // Each icon is a square one ninth of the screen width, e.g. 1080 px wide gives 120x120.
        // setCompoundDrawables draws with the bounds already set, so setBounds must come first;
        // the fourth argument puts the icon below the label.
        goodDrawable.setBounds(0, 0, width / 9, width / 9);
        getBinding().goodButton.setCompoundDrawables(null, null, null, goodDrawable);
        Drawable normalDrawable = getResources().getDrawable(R.drawable.bg_radio_evaluation_normal);
        normalDrawable.setBounds(0, 0, width / 9, width / 9);
        getBinding().normalButton.setCompoundDrawables(null, null, null, normalDrawable);
        Drawable badDrawable = getResources().getDrawable(R.drawable.bg_radio_evaluation_2);
        badDrawable.setBounds(0, 0, width / 9, width / 9);
        getBinding().badButton.setCompoundDrawables(null, null, null, badDrawable);
    }

    private void initTagFlow() {
        evaluateTypes = new ArrayList<>();
        tagAdapter = new TagAdapter<SecondEvaluateType>(evaluateTypes) {

            @Override
            public View getView(FlowLayout parent, int position, SecondEvaluateType secondEvaluateType) {
                // attachToRoot is false because the FlowLayout adds the returned view itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_type, tagFlow, false);
                tv.setText(secondEvaluateType.twoEvaluation);
                return tv;
            }
        };
        tagFlow.setAdapter(tagAdapter);
    }

    /**
     * Maps the checked button to the grade code (good "1", normal "2", bad "3", none checked "1")
     * and reloads the tags for that grade.
     */
    private void onDegreeChanged(RadioGroup group, int checkedId) {

        String grade = "1";
        int checkedButtonId = degreeGroup.getCheckedRadioButtonId();
        if (checkedButtonId == R.id.activity_new_evaluation_good) {
            grade = "1";
        } else if (checkedButtonId == R.id.activity_new_evaluation_normal) {
            grade = "2";
        } else if (checkedButtonId == R.id.activity_new_evaluation_bad) {
            grade = "3";
        }
        loadEvaluateTags(grade);
    }

    @Override
    protected void onRightClick() {
        if (submitting) {
            return;
        }

        submitting = true;
        showLoading();
        // No photos means no compression or upload; the form is posted straight away with null
        // URLs.
        if (photoGridAdapter.getPaths().size() < 1) {
            // 未选择图片直接上传服务器

            submitEvaluation(null);
        } else {
            // 压缩图片

            new Thread() {

                @Override
                public void run() {
                    super.run();
                    // Takes the adapter's path list on the worker thread; compressNext starts from
                    // compressIndex, which every finish or failure resets to 0.
                    selectedPaths = photoGridAdapter.getPaths();
                    compressNext();
                }
            }.start();
        }
    }

    /**
     * Walks selectedPaths one file at a time: each success stores the output, advances
     * compressIndex and recurses. With three paths, indexes 0, 1 and 2 are compressed, then index
     * 3 equals the size, so the index resets and upload starts. The first failure stops the chain
     * and deletes any outputs already made.
     */
    private void compressNext() {
        if (compressIndex == selectedPaths.size()) {
            compressIndex = 0;

            // Upload is started from the UI thread because its callbacks update views and toasts.
            runOnUiThread(this::uploadFiles);

            return;
        }
        // Passes 50 and this activity to the compressor as given; the listener decides whether the
        // chain goes on.
        MyCompressUtil.compressByCallback2(selectedPaths.get(compressIndex), 50, this, new CompressListener() {
            @Override
            public void onFailed(String errorMessage) {
                LogUtils.logInfo(errorMessage);
                // Reset the flag, the index and the partial outputs so a later submit starts from
                // the first photo.
                submitting = false;
                compressIndex = 0;
                deleteCompressedFiles();
                hideState();
                showCustomToast("上传图片失败！");
            }

            @Override
            public void onSuccess(String path) {
                LogUtils.logInfo("compressPath ->" + path);
                compressedPaths.add(path);
                // Index must advance before the recursive call, or the same photo would be
                // compressed again.
                compressIndex++;
                compressNext();
            }
        });
    }

    private void deleteCompressedFiles() {
        // Removes every compressed copy from disk, then empties the list so a later upload cannot
        // pick up stale paths.
        for (int i = 0; i < compressedPaths.size(); i++) {
            File f = new File(compressedPaths.get(i));
            if (f.exists()) {
                f.delete();  // 清除压缩的图片
            }
        }
        compressedPaths.clear();
    }

    private void uploadFiles() {
        PostRequest request = HttpClient.upload(this);

        request.url("https://203.0.113.10:8090/fileServer/file/upload");
        for (int i = 0; i < compressedPaths.size(); i++) {
            String path = compressedPaths.get(i);
            // Each compressed file goes under the same field name "files", named by
            // BitmapUtil.getPhotoName.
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
                // Compressed copies are deleted before parsing, so both the success and the error
                // branches below leave no temporary files.
                deleteCompressedFiles();  // 上传完就清除压缩图片

                try {
                    LogUtils.logInfo("response : " + response);

                    JSONObject all = new JSONObject(response);
                    List<String> urls = new ArrayList<>();

                    JSONArray data = all.optJSONArray("data");
                    // URLs are collected only when errno is 0 and data is a non-empty array;
                    // anything else leaves urls empty and ends in the toast below.
                    if (all.getInt("errno") == 0 && data != null && data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            urls.add(data.get(i).toString());
                        }
                    }

                    if (urls.size() > 0) {
                        submitEvaluation(urls);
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
                // Hands the raw body text to onResponse, which parses it as JSON.
                return response.body().string();
            }
        });
    }

    private void submitEvaluation(List<String> urls) {
        LogUtils.logDebug("NewEvaluationActivity onSubmit");

        // 评价等级
        String degree = "1";
        // Same button-to-grade mapping as onDegreeChanged; with no button checked the rating is
        // sent as "1".
        int checkedButtonId = degreeGroup.getCheckedRadioButtonId();
        if (checkedButtonId == R.id.activity_new_evaluation_good) {
            degree = "1";
        } else if (checkedButtonId == R.id.activity_new_evaluation_normal) {
            degree = "2";
        } else if (checkedButtonId == R.id.activity_new_evaluation_bad) {
            degree = "3";
        }
        // For a normal or bad rating, at least one tag must be ticked, but only if the current
        // grade offered any tags.
        if (!"1".equals(degree)) {
            // 非好评时，有可选标签则至少选择一个

            if (tagFlow.getSelectedList().size() < 1 && evaluateTypes.size() > 0) {

                submitting = false;
                hideState();
                showToast("至少选择一个标签");
                return;
            }

        }

        // A normal or bad rating also needs non-empty text; a good rating may be sent with no
        // text.
        if (!"1".equals(degree) && StringUtil.isEmpty(inputText.getText().toString())) {
            submitting = false;
            hideState();
            showCustomToast("请将内容填写完整！");
            return;
        }

        FormBody.Builder builder = new FormBody.Builder()
                .add("evaluate", degree)
                .add("id", String.valueOf(maintainId));  // 工单id

        if (tagFlow.getSelectedList().size() > 0) {
            // 选中标签的id，以逗号隔开
            StringBuilder typeIdsBuilder = new StringBuilder();
            // Selected positions index evaluateTypes; selecting positions whose ids are 4 and 7
            // builds "4,7,".
            for (int i : tagFlow.getSelectedList()) {
                typeIdsBuilder.append(evaluateTypes.get(i).id).append(",");
            }
            // Drops the trailing comma, so "4,7," becomes "4,7".
            String result = typeIdsBuilder.substring(0, typeIdsBuilder.toString().length() - 1);
            if (!TextUtils.isEmpty(result)) {
                builder.add("twoEvaluationList", result);
            }

        }

        // 评价内容
        String evaluation = inputText.getText().toString();
        if (!TextUtils.isEmpty(evaluation)) {
            builder.add("evaluation", evaluation);
        }

        // URLs are joined the same way, e.g. "a" and "b" become "a,b"; this field is left out when
        // the post was made with no photos.
        if (urls != null && urls.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i)).append(",");
            }
            String filePaths = sb.substring(0, sb.toString().length() - 1);
            if (!TextUtils.isEmpty(filePaths)) {
                builder.add("files", filePaths);
            }
        }

        // Sends the Cookie value stored in preferences and passes this activity as the session
        // refresh callback to BaseCallback.
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/maintainsForEvaluate/" + maintainId)
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<HttpResponse>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, HttpResponse httpResponse) {
                        submitting = false;
                        hideState();
                        // With no parsed response a generic failure text is shown; otherwise the
                        // server's error message.
                        showCustomToast(httpResponse == null ? "提交失败！" : httpResponse.getErrMsg());
                    }

                    @Override
                    public void onSuccess(HttpResponse httpResponse, int id) {
                        showCustomToast("提交成功！");
                        // On success the flag is not cleared, since the activity finishes.
                        finish();
                    }
                });
    }

    /**
     * Fetches page 1, size 5, of the second-level evaluation types for the given grade and shows
     * or hides tagFlow depending on the result.
     */
    private void loadEvaluateTags(String grade) {
        Map<String, String> params = new LinkedHashMap<>();
        // grade 等级(好评 1,中评 2, 差评 3)
        params.put("grade", grade);
        params.put("disPlay", "false");
        params.put("pageNo", "1");
        params.put("pageSize", "5");

        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/getEvaluationDetailByGrade")
                .params(params)
                .build()
                .execute(new BaseCallback<SecondEvaluateResult>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, SecondEvaluateResult secondEvaluateResult) {
                        // Error code -1 keeps the current tags and visibility; any other code
                        // empties the list and hides the tag area.
                        if (errCode != -1) {
                            evaluateTypes.clear();
                            tagFlow.setVisibility(View.GONE);
                        }
                        tagAdapter.notifyDataChanged();
                    }

                    @Override
                    public void onSuccess(SecondEvaluateResult result, int id) {
                        evaluateTypes.clear();

                        // Tags are shown only for errCode 0 with a non-empty list; the list was
                        // already cleared above, so other outcomes leave it empty.
                        if (result.getErrCode() == 0 && result.list != null && result.list.size() != 0) {
                            tagFlow.setVisibility(View.VISIBLE);
                            evaluateTypes.addAll(result.list);
                        } else {
                            tagFlow.setVisibility(View.GONE);
                        }

                        tagAdapter.notifyDataChanged();
                    }
                });
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Bound to the main looper, so grid messages are handled on the UI thread, where the picker
     * and the adapter are touched.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgPick:
                    // 预览图片
                    final int position = (Integer) msg.obj;
                    initPhotoPicker();
                    photoPicker.previewPhotos(position, photoGridAdapter.getPaths());
                    break;
                case 0:
                    // 申请存储权限后选择图片

                    com.acp.Acp.getInstance(NewEvaluationActivity.this)
                            .request(new AcpOptions.Builder()
                                            .o(true)
                                            .j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                            .n("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                            .i("关闭")
                                            .l(Manifest.permission.READ_EXTERNAL_STORAGE)
                                            .h(),
                                    new com.acp.AcpListener() {
                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            showCustomToast(permissions.toString() + "权限拒绝");
                                            // Denying storage access closes the screen instead of
                                            // only skipping the picker.
                                            finish();
                                        }

                                        @Override
                                        public void onGranted() {
                                            initPhotoPicker();
                                            // The picker limit is 9 minus the photos already in
                                            // the grid, e.g. 3 present allows 6 more.
                                            photoPicker.showPicker(9 - photoGridAdapter.getPaths().size());
                                        }
                                    });
                    break;
            }
        }
    };

    private void initPhotoPicker() {
        // Created once and reused, since onActivityResult forwards results to this same picker.
        if (photoPicker == null) {
            photoPicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsChanged(ArrayList<String> paths) {
                    // The picker's list replaces the grid contents, with the marker entry appended
                    // at the end.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    photoGridAdapter = new PhotoGridAdapter(paths, NewEvaluationActivity.this, handler);
                    msgGrid.setAdapter(photoGridAdapter);
                    GridViewUtil.updateGridViewLayoutParams(msgGrid, 4);
                }

                @Override
                public void onPathsReady(List<String> paths) {
                    ArrayList<String> all = new ArrayList<>();
                    // Keeps the photos already in the grid and appends the newly picked ones, then
                    // the marker, before the adapter is rebuilt.
                    if (photoGridAdapter.getPaths().size() > 0) {
                        all = photoGridAdapter.getPaths(); // 获得之前在gridView中的图片路径

                    }
                    all.addAll(paths);   // 追加新选择的图片路径

                    all.add("com.melvidex.everyenjoy.firstImage");
                    photoGridAdapter = new PhotoGridAdapter(all, NewEvaluationActivity.this, handler);
                    msgGrid.setAdapter(photoGridAdapter);
                    // Layout params are reapplied after each adapter swap, as in initViews.
                    GridViewUtil.updateGridViewLayoutParams(msgGrid, 4);
                }
            }, null);
        }
    }


    @Override
    public void onSuccess() {
        uploadFiles();
    }

    @Override
    public void onFailed() {
        onUploadFailed();
    }

    private void onUploadFailed() {
        // Compressed copies are deleted first, then the loading state and the submitting flag are
        // reset so the user can submit again.
        deleteCompressedFiles();  // 清除压缩图片

        hideState();
        submitting = false;
        showCustomToast("上传图片失败！");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with release in onStop, so the recognizer is set up again each time the screen
        // becomes visible.
        speechRecognizer.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        speechRecognizer.release();
    }
}
