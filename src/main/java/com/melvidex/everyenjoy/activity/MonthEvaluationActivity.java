/*
 * Lets the user submit a good or bad monthly service evaluation made of remark tags, free text
 * (typed, or dictated into the text box) and photos. Tapping submit starts a chain. onRightClick
 * checks that a tag is selected. compressNextImage then compresses the picked photos one at a
 * time, and uploadImages posts the compressed files. Finally submitEvaluation sends the form with
 * the returned file URLs, or with no files when no photos were picked. The submitting flag blocks
 * repeat taps until a failure handler resets it or the screen finishes. Remark tags are fetched
 * once at start and swapped between the good and bad lists when the radio choice changes.
 */
package com.melvidex.everyenjoy.activity;

import android.animation.Animator;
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
import com.airbnb.lottie.LottieAnimationView;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.PhotoGridAdapter;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityMonthEvaluationBinding;
import com.melvidex.everyenjoy.fragment.NewHomeFragment;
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
import com.melvidex.everyenjoy.model.evaluate.EvaluateRemark;
import com.melvidex.everyenjoy.model.evaluate.EvaluateRemarkResult;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * The session-refresh callbacks it implements resume the image upload on success and clean up as a
 * failed upload otherwise.
 */
public class MonthEvaluationActivity extends NewBaseActivity<ActivityMonthEvaluationBinding> implements RefreshSessionUtil.RefreshSessionCallback {

    TagFlowLayout tagLayout;
    EditText inputEdit;
    RadioGroup evaluateGroup;
    MsgGridView imageGrid;
    LottieAnimationView lottieView;

    private SpeechRecognizer voiceInput;

    private PhotoPicker imagePicker;
    private PhotoGridAdapter imageAdapter;

    private TagAdapter<EvaluateRemark> tagAdapter;
    private EvaluateRemarkResult remarkResult;
    private List<EvaluateRemark> remarks;
    private final int goodType = 1, badType = 2;

    /**
     * Set when a submission starts and cleared by each failure handler, so a second tap cannot
     * start a parallel chain.
     */
    private boolean submitting;
    /**
     * Initial list handed to the photo grid adapter, seeded with one marker string; the picker
     * callbacks later build fresh lists instead of reusing this one.
     */
    private ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Temporary compressed files, appended in the same order as sourcePaths because only one
     * compression runs at a time; they are uploaded and then deleted from disk.
     */
    private List<String> compressedPaths = new ArrayList<>();

    /**
     * Snapshot of the adapter's paths taken when submit is tapped; compression reads from this,
     * not from the live adapter.
     */
    private ArrayList<String> sourcePaths = new ArrayList<>();

    /**
     * Position of the next photo to compress; it is reset to 0 at the end and on failure so the
     * next submission starts from the first photo.
     */
    private int compressIndex = 0;

    /**
     * Walks sourcePaths by recursing from each success callback. With 3 photos it compresses
     * indexes 0, 1 and 2; after the third success compressIndex is 3, which equals the size, so
     * the index resets and the upload starts.
     */
    private void compressNextImage() {
        if (compressIndex == sourcePaths.size()) {
            //继续
            compressIndex = 0;
            // Posted to the UI thread so the upload and its later view changes begin on the main
            // thread, whichever thread delivered the last compression callback.
            runOnUiThread(() -> uploadImages());
        } else {
            MyCompressUtil.compressByCallback2(sourcePaths.get(compressIndex), 50, this,
                    new CompressListener() {
                        @Override
                        public void onFailed(String msg) {
                            LogUtils.logInfo(msg);
                            compressIndex = 0;
                            submitting = false;
                            deleteCompressedFiles();
                            hideLoading();
                            showCustomToast("上传图片失败！");
                        }

                        @Override
                        public void onSuccess(String compressPath) {
                            LogUtils.logInfo("compressPath ->" + compressPath);
                            compressedPaths.add(compressPath);
                            ++compressIndex;
                            compressNextImage();
                        }
                    });
        }
    }

    /**
     * Deletes the files but leaves the list intact; onRightClick clears the list before the next
     * attempt.
     */
    private void deleteCompressedFiles() {
        for (int i = 0; i < compressedPaths.size(); i++) {
            File tempFile = new File(compressedPaths.get(i));
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private void bindViews() {
        tagLayout = getBinding().activityMonthEvaluationFlow;
        inputEdit = getBinding().activityMonthEvaluationInput;
        evaluateGroup = getBinding().activityMonthEvaluationDegree;
        imageGrid = getBinding().activityMonthEvaluationGrid;
        lottieView = getBinding().activityMonthEvaluationAnim;
    }

    /**
     * Toolbar submit button; a tag selection is required before any work starts.
     */
    @Override
    protected void onRightClick() {
        if (submitting) return;
        if (tagLayout.getSelectedList().size() == 0) {
            showToast("请选择标签");
            return;
        }
        submitting = true;
        showLoading();
        // An empty path list skips compression and upload entirely and submits with no URLs.
        sourcePaths = imageAdapter.getPaths();
        // Cleared so files from an earlier failed attempt are not uploaded again.
        compressedPaths.clear();
        if (sourcePaths.size() > 0) {
            compressNextImage();
        } else {
            submitEvaluation(null);
        }
    }

    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    protected void initViews() {
        bindViews();
        setToolbarTitle(getString(R.string.title_month_evaluation));
        // Both radio icons are sized to one sixth of the screen width, e.g. 180 by 180 px on a
        // 1080 px wide screen; setCompoundDrawables uses the drawable's own bounds, so setBounds
        // must come first.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        Drawable imageGood = getResources().getDrawable(R.drawable.bg_radio_evaluation_1);
        imageGood.setBounds(0, 0, widthPixels / 6, widthPixels / 6);
        getBinding().activityMonthEvaluationGood.setCompoundDrawables(null, null, null, imageGood);
        Drawable imageBad = getResources().getDrawable(R.drawable.bg_radio_evaluation_2);
        imageBad.setBounds(0, 0, widthPixels / 6, widthPixels / 6);
        getBinding().activityMonthEvaluationBad.setCompoundDrawables(null, null, null, imageBad);

        setupLottieAnimation();

        showRightText(getString(R.string.label_submit));

        // Marker string placed as the grid's first item; the picker callbacks append the same
        // string after the real paths whenever they rebuild the adapter.
        pendingPaths.add(0, "com.melvidex.everyenjoy.firstImage");//初始时先置一个
        imageAdapter = new PhotoGridAdapter(pendingPaths, this, handler);
        imageGrid.setAdapter(imageAdapter);
        GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);

        // The recognizer writes its text into inputEdit; it is initialised in onStart and released
        // in onStop, and the record button starts and stops it.
        voiceInput = new SpeechRecognizer(this, inputEdit);
        getBinding().activityMonthEvaluationRecordButton.setCallback(new MyRecordButton.RecordCallback() {
            @Override
            public void onRecordStart() {
                voiceInput.startRecording();//开始录音
            }

            @Override
            public void onRecordStop() {
                voiceInput.stopRecording();
            }
        });
        setupTagFlow();

        evaluateGroup.setOnCheckedChangeListener((group, checkedId) -> {
            //切换评论
            onEvaluateChanged(group, checkedId);
        });

        // Posted so the animation starts after the view has been laid out.
        evaluateGroup.post(() -> {
            lottieView.playAnimation();
        });
        loadEvaluateRemarks();
    }

    /**
     * The listener shows the animation from progress 0.47 when it starts and hides it when it ends
     * or is cancelled; the null checks guard against a listener firing with no view.
     */
    private void setupLottieAnimation() {
        lottieView.setImageAssetsFolder("images");
        lottieView.setAnimation("animation-w412-h700.json");
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (lottieView == null)
                    return;
                lottieView.setProgress(0.47f);
                lottieView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (lottieView == null)
                    return;
                lottieView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (lottieView == null)
                    return;
                lottieView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once the picker exists, that is after the user has opened it
        // or previewed a photo.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Created lazily, at most once. Both callbacks replace the adapter with a new one over a list
     * ending in the marker string and reapply the grid layout, so the grid always shows the latest
     * paths.
     */
    private void initImagePicker() {
        if (imagePicker == null) {
            imagePicker = new PhotoPicker(this, new ImagePathsCallback() {
                @Override
                public void onPathsReady(List<String> paths) {
                    // New picks are appended after the photos already shown.
                    ArrayList<String> newPaths = new ArrayList<>();
                    if (imageAdapter.getPaths().size() > 0) {
                        newPaths = imageAdapter.getPaths();
                    }
                    newPaths.addAll(paths);
                    newPaths.add("com.melvidex.everyenjoy.firstImage");
                    imageAdapter = new PhotoGridAdapter(newPaths,
                            MonthEvaluationActivity.this, handler);
                    imageGrid.setAdapter(imageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
                }

                @Override
                public void onPathsChanged(ArrayList<String> paths) {
                    // Replaces the grid contents with the list given, plus the marker.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    imageAdapter = new PhotoGridAdapter(paths, MonthEvaluationActivity.this,
                            handler);
                    imageGrid.setAdapter(imageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(imageGrid, 4);
                }
            }, null);
        }
    }

    // what 0: pick images after the storage permission; what 1: preview the image at msg.obj
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Storage read permission is requested before the picker opens; refusing it
                    // shows a toast and closes the screen.
                    com.acp.Acp.getInstance(MonthEvaluationActivity.this).request(new AcpOptions
                            .Builder().o(true).j("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                            .n("为了正常使用该功能，我们需要申请存储权限，您可在接下来的弹窗中授权").i("关闭")
                            .l("android.permission.READ_EXTERNAL_STORAGE")
                            .h(), new com.acp.AcpListener() {
                        @Override
                        public void onGranted() {
                            initImagePicker();
                            // The picker is offered the remaining slots out of 9, e.g. 6 when the
                            // adapter already reports 3 paths.
                            imagePicker.showPicker(9 - imageAdapter.getPaths().size());
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            showCustomToast(deniedPermission.toString() + "权限拒绝");
                            finish();
                        }
                    });
                    break;
                case 1:
                    // The sender must put the tapped position in msg.obj as an Integer, or the
                    // cast fails.
                    int position = (int) msg.obj;
                    initImagePicker();
                    imagePicker.previewPhotos(position, imageAdapter.getPaths());
                    break;
            }
        }
    };

    @Override
    public void onSuccess() {
        // After the session is refreshed, the upload is retried with the same compressed files.
        uploadImages();
    }

    @Override
    public void onFailed() {
        onUploadFailed();
    }

    private void onUploadFailed() {
        deleteCompressedFiles();
        hideLoading();
        submitting = false;
        showCustomToast("上传图片失败！");
    }

    /**
     * Sends one multipart request with every compressed file under the same form field "files",
     * each named by BitmapUtil.getPhotoName.
     */
    private void uploadImages() {
        PostRequest request = HttpClient.post(this);
        String api = "https://203.0.113.10:8090/fileServer/file/upload";
        request.url(api);
        for (int i = 0; i < compressedPaths.size(); i++) {
            String path = compressedPaths.get(i);
            request.addFile("files", BitmapUtil.getPhotoName(path),
                    new File(path));
        }
        request.build().execute(new StringCallback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            // Network failure: reset the flag, remove the temp files and hide the loading view.
            @Override
            public void onError(Call call, Exception e, int id) {
                submitting = false;
                deleteCompressedFiles();
                hideLoading();
                showCustomToast("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The temp files are deleted as soon as the server replies, before parsing,
                // because they are no longer needed whichever branch follows.
                deleteCompressedFiles();
                try {
                    LogUtils.logInfo("response : " + response);
                    JSONObject result = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray array = result.optJSONArray("data");
                    // URLs are kept only when errno is 0 and data is a non-empty array. For
                    // example, errno 0 with data ["a","b"] submits with [a, b]; errno 1 leaves the
                    // list empty, which takes the failure branch below.
                    if (result.getInt("errno") == 0 && array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            urls.add(array.get(i).toString());
                        }
                    }
                    if (urls.size() > 0) {
                        submitEvaluation(urls);
                    } else {
                        submitting = false;
                        hideLoading();
                        showCustomToast("未解析到urls");
                    }
                } catch (JSONException e) {
                    submitting = false;
                    hideLoading();
                    showCustomToast("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        // Pairs with release in onStop, so the recognizer is live only while the screen is
        // visible.
        super.onStart();
        voiceInput.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        voiceInput.release();
    }

    /**
     * The adapter is built over the remarks list object itself; later code changes that list in
     * place and calls notifyDataChanged, so assigning a new list to remarks would detach it from
     * the adapter.
     */
    private void setupTagFlow() {
        remarks = new ArrayList<>();
        tagAdapter = new TagAdapter<EvaluateRemark>(remarks) {
            @Override
            public View getView(FlowLayout parent, int position, EvaluateRemark evaluateRemark) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_evaluate_type, tagLayout,
                        false);
                tv.setText(evaluateRemark.name);
                return tv;
            }
        };
        tagLayout.setAdapter(tagAdapter);
    }

    /**
     * Reads the checked button from the group. Good loads the good remarks and replays the
     * animation, bad loads the bad remarks, and any other state falls back to the good list.
     * Before the remarks arrive the list stays empty and the tags are hidden.
     */
    private void onEvaluateChanged(RadioGroup group, int checkedId) {
        remarks.clear();
        int Id=evaluateGroup.getCheckedRadioButtonId();
        if (Id == R.id.activity_month_evaluation_good) {
            if (remarkResult != null) remarks.addAll(remarkResult.evaluateRemarkGood);//切换到好
            startLottie();
        } else if (Id == R.id.activity_month_evaluation_bad) {
            if (remarkResult != null) remarks.addAll(remarkResult.evaluateRemarkBad);//切换到差
        } else {
            if (remarkResult != null) remarks.addAll(remarkResult.evaluateRemarkGood);
        }
        tagLayout.setVisibility(remarks != null && remarks.size() > 0 ? View.VISIBLE : View.GONE);
        tagAdapter.notifyDataChanged();
    }

    private void startLottie() {
        lottieView.playAnimation();
    }

    /**
     * The bad evaluation ("2") requires written text; on that check failing the chain stops here
     * and the loading view is hidden.
     */
    private void submitEvaluation(List<String> urls) {
        LogUtils.logDebug("NewEvaluationActivity onSubmit");
        int degreeId = evaluateGroup.getCheckedRadioButtonId();
        String evaluate = "1";
        if (degreeId == R.id.activity_month_evaluation_good) {
            evaluate = "1";
        } else if (degreeId == R.id.activity_month_evaluation_bad) {
            evaluate = "2";
        }

        if ("2".equals(evaluate) && TextUtils.isEmpty(inputEdit.getText().toString())) {
            showToast("请输入您的意见");
            submitting = false;
            hideLoading();
            return;
        }

        DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
        // The gardenId comes from the local plot row marked isDefault=1; the first matching row is
        // used.
        PlotsResult plotsResult = dbHelper.findAllByWhere(PlotsResult.class, "isDefault=1").get(0);

        Map<String, String> params = new HashMap<>();
        params.put("evaluate", evaluate);
        params.put("gardenId", String.valueOf(plotsResult.getId()));
        StringBuilder remarkNamesBuilder = new StringBuilder();
        // Selected tag positions index into the current remarks list and are joined as ids, e.g.
        // positions 0 and 2 with ids 3 and 7 give "3,7"; the substring drops the trailing comma.
        if (tagLayout.getSelectedList().size() > 0) {
            String remarkNames;
            for (int index : tagLayout.getSelectedList()) {
                remarkNamesBuilder.append(remarks.get(index).id);
                remarkNamesBuilder.append(",");
            }
            remarkNames = remarkNamesBuilder.substring(0,
                    remarkNamesBuilder.toString().length() - 1);
            if (!TextUtils.isEmpty(remarkNames)) {
                params.put("evaluateRemark", remarkNames);
            }
        }
        String info = inputEdit.getText().toString();
        if (!TextUtils.isEmpty(info)) {
            params.put("evaluateInfo", info);
        }
        if (urls != null && urls.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                builder.append(urls.get(i));
                builder.append(",");
            }
            // Uploaded URLs are joined the same way, e.g. [a, b] becomes "a,b".
            String urlsStr = builder.substring(0, builder.toString().length() - 1);
            if (!TextUtils.isEmpty(urlsStr)) {
                params.put("files", urlsStr);
            }
        }
        // The stored Cookie preference is sent as a header on this request.
        PostRequest business = HttpClient.post(this).addHeader("Cookie",
                PreferenceUtils.getString2("Cookie"))
                .url("https://mall.example/aapi/serviceEvaluate");
        business.params(params).build().execute(
                new BaseCallback<HttpResponse>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg,
                                            HttpResponse httpResponse) {
                        submitting = false;
                        showCustomToast(httpResponse == null ? "提交失败！":httpResponse.getErrMsg());
                    }

                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        // On success a refresh event is posted for the home screen, then the
                        // screen closes.
                        showToast("感谢您的评价");
                        EventBus.getDefault().post(new Event<>(NewHomeFragment.EVENT_CODE_SUGGEST_REFRESH));
                        finish();
                    }
                });
    }

    /**
     * Fetches both remark lists. On success with errCode 0 the good list is shown, and with any
     * other code the tags are hidden. On failure an errCode of -1 keeps the current list, and any
     * other code clears and hides it.
     */
    private void loadEvaluateRemarks() {
        HttpClient.get(this).addHeader("Cookie",
                PreferenceUtils.getString2("Cookie"))
                .url("https://mall.example/aapi/serviceEvaluateRemark")
                .build().execute(new BaseCallback<EvaluateRemarkResult>(this, false, this) {

            @Override
            protected void onFailed(int errCode, String errMsg, EvaluateRemarkResult data) {
                if (errCode != -1) {
                    remarks.clear();
                    tagLayout.setVisibility(View.GONE);
                }
                tagAdapter.notifyDataChanged();
            }

            @Override
            public void onSuccess(EvaluateRemarkResult result, int id) {
                remarkResult = result;
                remarks.clear();
                if (result.getErrCode() != 0) {
                    tagLayout.setVisibility(View.GONE);
                } else {
                    tagLayout.setVisibility(View.VISIBLE);
                    remarks.addAll(remarkResult.evaluateRemarkGood);
                }
                tagAdapter.notifyDataChanged();
            }
        });
    }

    @Override
    protected void handleExtras(Bundle extras) {

    }
}
