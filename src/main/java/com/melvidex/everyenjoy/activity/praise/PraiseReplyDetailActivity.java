/*
 * Shows one reply in detail: its text, an author and time line, and a grid of attached photos. The
 * reply id comes from the launch extras, and initViews starts a single GET request for it. The
 * success callback fills the views and builds the photo adapter over fileList. Tapping a photo
 * opens the image pager at that photo. On failure it only shows a toast, so the views stay empty.
 */
package com.melvidex.everyenjoy.activity.praise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.ComplainReplyPhotoAdapter;
import com.melvidex.everyenjoy.databinding.ActivityPraiseReplyDetailBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.model.ReplyDetailResult;
import com.melvidex.everyenjoy.util.DateUtils;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;

import java.util.ArrayList;
import java.util.List;

public class PraiseReplyDetailActivity extends NewBaseActivity<ActivityPraiseReplyDetailBinding> {

    /**
     * Bound from the binding in initViews; the success callback later attaches the adapter and the
     * click listener to it.
     */
    MsgGridView gridView;

    /**
     * 回复id
     */
    private String replyId;

    /**
     * 文件列表
     */
    private List<ReplyDetailResult.ComplainReplyFile> fileList;

    /**
     * 文件列表适配器
     */
    private ComplainReplyPhotoAdapter fileAdapter;

    @Override
    protected void handleExtras(Bundle extras) {
        // Kept as a string and used both as the path segment and as the "id" query parameter of
        // the detail request.
        this.replyId = extras.getString("id");
    }

    @Override
    protected void initViews() {
        gridView = getBinding().activityPraiseReplyDeatilPhotoGrid;
        setToolbarTitle("回复详情");
        // Created before the request so the success callback always has a list to append to.
        fileList = new ArrayList<>();
        loadReplyDetail();
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private void loadReplyDetail() {
        showLoading();
        LogUtils.logInfo("replyId : " + replyId);
        HttpClient.get(this).url("https://shop.example/aapi/complainReply/" + replyId)
                .addParam("id" ,replyId)
                .build().execute(new BaseCallback<ReplyDetailResult>(this, false, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, ReplyDetailResult replyDetailResult) {
                // The toast falls back to a fixed message when the callback passes no parsed
                // result.
                showCustomToast(replyDetailResult == null ? "未知错误" : replyDetailResult.getErrMsg());
                // The adapter exists only after a successful load, so a failure on the first
                // request skips the refresh.
                if (fileAdapter != null) {
                    fileAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(ReplyDetailResult replyDetailResult, int id) {
                getBinding().activityPraiseReplyDeatilContent.setText(replyDetailResult.content);
                String createTime = replyDetailResult.createTime;
                String replyName = replyDetailResult.replyName;
                // Each part is dropped when its source is empty. An empty name and an empty time
                // give a single space. A name "A" with time "0" gives "by A " followed by
                // DateUtils' text for 0L. createTime must be a numeric string because it is parsed
                // with Long.parseLong.
                String info = (TextUtils.isEmpty(replyName) ? "" : "by " + replyDetailResult.replyName) + " " + (TextUtils.isEmpty(createTime) ? "" : DateUtils.getDateToString(Long.parseLong(replyDetailResult.createTime)));
                getBinding().activityPraiseReplyDeatilDate.setText(info);
                if (replyDetailResult.complainReplyFileList != null) {
                    // Appends to the existing list rather than replacing it, and a null file list
                    // from the server leaves it unchanged.
                    fileList.addAll(replyDetailResult.complainReplyFileList);
                }
                fileAdapter = new ComplainReplyPhotoAdapter(PraiseReplyDetailActivity.this, fileList);
                gridView.setAdapter(fileAdapter);
                // Sizes the grid through GridViewUtil with the value 3, after the adapter is set
                // so the helper sees the loaded items.
                GridViewUtil.updateGridViewLayoutParams(gridView, 3);
                gridView.setOnItemClickListener((parent, view, position, id1) -> {
                    // The tapped grid position becomes the start index into the adapter's list of
                    // image URLs.
                    ImagePagerLauncher.launch(PraiseReplyDetailActivity.this, position, fileAdapter.getImageUrls());
                });
                fileAdapter.notifyDataSetChanged();
            }
        });
    }
}
