/*
 * Lets the user pick a reason to report one topic. The topic id arrives in the extras under
 * TOPIC_ID_KEY, and loadData closes the screen when it is missing, then fills the list from a
 * bundled JSON asset. Tapping a reason asks for confirmation. Confirming posts the report with the
 * stored cookie and user id, and the screen closes on success.
 */
package com.melvidex.everyenjoy.activity.topic;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.topic.ReportReasonHolderFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.AssetFileReader;
import com.melvidex.everyenjoy.model.topic.ReportReason;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.List;

public class ReportTopicActivity extends RecyclerBaseActivity<ReportReason> implements ItemClickListener<ReportReason> {

    /**
     * Extras key that callers must use to pass the topic id.
     */
    public static final String TOPIC_ID_KEY = "KEY_BUNDLE_TOPIC_ID";

    private String topicId;

    @Override
    protected void handleExtras(Bundle extras) {
        // Called with the launching extras; topicId stays null when the key is absent, and
        // loadData checks for that.
        topicId = extras.getString(TOPIC_ID_KEY);
    }

    @Override
    protected void handleEvent(Event event) {

    }

    private void loadReportReasons() {
        // Reasons are read from ReportReason.json in the assets and parsed with a TypeToken. The
        // list's element type is erased at runtime, and Gson needs it to build ReportReason
        // objects.
        String json = AssetFileReader.readAsset(this, "ReportReason.json");
        appendData(new Gson().fromJson(json, new TypeToken<List<ReportReason>>() {
        }.getType()));
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_report_reason;
    }

    @Override
    public BodyListener<ReportReason> createItemDelegate() {
        return new ReportReasonHolderFactory(this);
    }

    @Override
    protected void initRecyclerView() {
        // The parent creates the recycler view, so the divider, qb_px_3 thick in line_color, is
        // added afterwards.
        super.initRecyclerView();
        recyclerView.getRecyclerView().addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.qb_px_3),
                        getResources().getColor(R.color.line_color)));
    }

    @Override
    public void loadData() {
        setToolbarTitle("投诉原因");
        setBackgroundImage(R.drawable.bg_white);
        // A missing or empty id shows a toast and finishes the screen.
        if (TextUtils.isEmpty(topicId)) {
            showCustomToast("帖子ID不存在");
            finish();
        }
        loadReportReasons();
    }

    @Override
    public void onItemClick(int position, final ReportReason reportReason) {
        // Each tap opens a confirm/cancel dialog; only the positive button submits the report, and
        // the negative one just dismisses the dialog.
        new MaterialDialog.Builder(ReportTopicActivity.this).content("确定举报该帖子？")
                .positiveText("确定").negativeText("取消")
                .onPositive((materialDialog, dialogAction) -> confirmReport(reportReason, materialDialog, dialogAction))
                .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss()).show();
    }

    private void confirmReport(final ReportReason reportReason, MaterialDialog materialDialog, DialogAction dialogAction) {
        submitReport(reportReason);
    }

    private void submitReport(ReportReason reportReason) {
        // Posts the topic id, the reason's value and the stored user id with the saved Cookie
        // header; on success a toast is shown and the screen finishes.
        HttpClient.post(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/topicComplaint").tag(this)
                .addParam("topicId", topicId).addParam("reportReason", reportReason.getValue()).addParam("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .build().execute(new BaseCallback<HttpResponse>(this, true) {
            @Override
            public void onSuccess(HttpResponse httpResponse, int i) {
                showCustomToast("举报成功");
                finish();
            }
        });
    }
}
