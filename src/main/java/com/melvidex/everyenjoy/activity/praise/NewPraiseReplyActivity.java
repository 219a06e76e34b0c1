/*
 * Shows one reply to a praise or complaint: the reply text as a header row, the attached files as
 * a grid, and the replier's name and time as a footer. handleExtras takes the reply id, and
 * initViews pads the list and calls loadReply. On a successful response, loadReply picks a column
 * count from the file count and only then builds the layout manager and adapter. Tapping a file
 * opens an image pager over the URIs of every loaded file. Refresh and load-more are left empty.
 */
package com.melvidex.everyenjoy.activity.praise;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityNewPraiseReplyBinding;
import com.melvidex.everyenjoy.holder.praise.PraiseReplyFileAdapter;
import com.melvidex.everyenjoy.holder.praise.PraiseReplyFooter;
import com.melvidex.everyenjoy.holder.praise.PraiseReplyHeader;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.model.ReplyDetailResult;
import com.melvidex.everyenjoy.model.ReplyDetailResult.ComplainReplyFile;
import com.melvidex.everyenjoy.util.DateUtils;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewPraiseReplyActivity extends NewBaseActivity<ActivityNewPraiseReplyBinding>
        implements ItemClickListener<ComplainReplyFile>, SwipeRecyclerView.OnLoadListener {

    /**
     * Assigned only in getLoadingTarget; initReplyView dereferences it, so getLoadingTarget must
     * already have run.
     */
    RecyclerView recyclerView;

    public DefaultAdapter<ComplainReplyFile> adapter;
    public List<ComplainReplyFile> files;
    private String replyId;
    /**
     * Grid column count from 1 to 3, set by loadReply before setupRecycler reads it.
     */
    private int spanCount;

    /**
     * Runs once per successful response and replaces the adapter and the files list each time.
     */
    private void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // Header and footer rows span the full width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and positions from files.size()+1 onward are the
                // footer. With 3 files, positions 1 to 3 take one column each and position 4 spans
                // the whole row. files is read at lookup time, so it must be the same list the
                // adapter holds.
                if (position <= 0 || position >= files.size() + 1) {
                    return spanCount;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        files = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, files, R.layout.item_praise_reply_image,
                new PraiseReplyFileAdapter(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadReply() {
        showLoading();

        LogUtils.logInfo("replyId : " + replyId);

        HttpClient.get(this)
                .url("https://api.example/aapi/complainReply/" + replyId)
                .addParam("id", replyId)
                .build()
                .execute(new BaseCallback<ReplyDetailResult>(this, false, this) {
                    @Override
                    public void onSuccess(ReplyDetailResult result, int i) {
                        List<ComplainReplyFile> urls = result.complainReplyFileList;
                        // 0 or 1 file gives one column; 2 or 4 give two columns, so they fill a
                        // single row or a 2x2 square; 3, 5 or more give three columns.
                        if (urls == null) {
                            spanCount = 1;
                        } else if (urls.size() <= 1) {
                            spanCount = 1;
                        } else if (result.complainReplyFileList.size() == 4
                                || result.complainReplyFileList.size() == 2) {
                            spanCount = 2;
                        } else {
                            spanCount = 3;
                        }

                        // Must follow the spanCount choice, because the GridLayoutManager is built
                        // with it.
                        setupRecycler();

                        View header = LayoutInflater.from(NewPraiseReplyActivity.this)
                                .inflate(R.layout.header_praise_reply, recyclerView, false);
                        PraiseReplyHeader headerHolder = new PraiseReplyHeader(header, result.content);
                        adapter.addHeaderHolder(headerHolder);

                        View footer = LayoutInflater.from(NewPraiseReplyActivity.this)
                                .inflate(R.layout.footer_praise_reply, recyclerView, false);
                        String createTime = result.createTime;
                        // createTime must be a decimal number string, because Long.parseLong
                        // throws otherwise. With no replier name but a time, the text is a space
                        // followed by the formatted date.
                        String info = (TextUtils.isEmpty(result.replyName) ? "" : "by " + result.replyName)
                                + " "
                                + (TextUtils.isEmpty(createTime) ? "" : DateUtils.getDateToString(Long.parseLong(result.createTime)));
                        PraiseReplyFooter footerHolder = new PraiseReplyFooter(footer, info);
                        adapter.addFootHolder(footerHolder);

                        List<ComplainReplyFile> replyFileList = result.complainReplyFileList;
                        // Files are added after the header and footer exist, and the single notify
                        // below draws all three parts.
                        if (replyFileList != null) {
                            files.addAll(replyFileList);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, ReplyDetailResult result) {
                        // adapter stays null until a load succeeds, so a first failed load skips
                        // the refresh.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // A failure without a parsed body shows a fixed message instead of the
                        // server's.
                        showToast(result == null ? "未知错误" : result.getErrMsg());
                    }
                });
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        replyId = bundle.getString("id");
    }

    @Override
    protected View getLoadingTarget() {
        // Also stores the list view, which initReplyView and setupRecycler use later.
        return recyclerView = getBinding().content;
    }

    @Override
    protected void initViews() {
        initReplyView();
    }

    public void initReplyView() {
        setToolbarTitle("反馈详情");

        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
        // Horizontal padding only, so the grid keeps its full height.
        recyclerView.setPadding(padding, 0, padding, 0);

        loadReply();
    }

    @Override
    public void onItemClick(int i, ComplainReplyFile file) {
        // Rebuilt on every tap from all loaded files in order; i is passed to the pager as the
        // starting page.
        ArrayList<String> urls = new ArrayList<>();
        for (ComplainReplyFile item : files) {
            urls.add(item.uri);
        }
        ImagePagerLauncher.launch(this, i, urls);
    }

    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }
}
