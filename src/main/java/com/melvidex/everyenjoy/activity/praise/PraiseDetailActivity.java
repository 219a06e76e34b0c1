/*
 * Shows one praise or complaint, its images in a grid and a paged list of replies below, and lets
 * the user withdraw it. The type and id come from extras. initViews sets the title and calls
 * loadPraiseDetail, which picks a column count from the image count, builds the adapter through
 * setupRecycler, adds a header, then calls loadReplies. loadReplies fetches 10 replies per page at
 * pageNo. onLoadMore moves to the next page, and onRefresh clears the replies and starts again at
 * page 1. The right toolbar button asks for confirmation before cancelPraise sends the withdraw
 * request.
 */
package com.melvidex.everyenjoy.activity.praise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.PraiseDetailAdapter;
import com.melvidex.everyenjoy.databinding.ActivityPraiseDetailBinding;
import com.melvidex.everyenjoy.holder.praise.PraiseHeader;
import com.melvidex.everyenjoy.holder.praise.PraiseReplyAdapter;
import com.melvidex.everyenjoy.holder.praise.PraiseTextAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.model.EmptyResult;
import com.melvidex.everyenjoy.model.praise.PraiseDetailResult;
import com.melvidex.everyenjoy.model.praise.PraiseReplyModel;
import com.melvidex.everyenjoy.model.praise.PraiseReplyResult;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import okhttp3.FormBody;

public class PraiseDetailActivity extends NewBaseActivity<ActivityPraiseDetailBinding>
        implements ItemClickListener<String>, SwipeRecyclerView.OnLoadListener {

    SwipeRecyclerView recyclerView;

    /**
     * Image URLs shown as grid cells; recreated by setupRecycler and filled from the detail
     * response.
     */
    private ArrayList<String> urls;
    /**
     * Shared with PraiseReplyAdapter, so replies appended here appear after notifyDataSetChanged.
     */
    private List<PraiseReplyModel> replyList;
    /**
     * 1-based page index for the reply list.
     */
    private int pageNo = 1;

    private String praiseId;
    private int spanCount;
    private int praiseType;
    private PraiseDetailAdapter adapter;

    private void cancelPraise() {
        FormBody body = new FormBody.Builder()
                .add("id", praiseId)
                .build();
        HttpClient.post(this)
                .url("https://api.example/aapi/complainCancel")
                .requestBody(body)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int i) {
                        showToast("撤销成功");
                        // On success the withdraw button is hidden so it cannot be sent twice, and
                        // event 6641 with the id is posted on the default EventBus for
                        // subscribers.
                        rightLayout.setVisibility(View.GONE);
                        EventBus.getDefault().post(new Event<>(6641, praiseId));
                    }
                });
    }

    private void openReply(int i, PraiseReplyModel praiseReply) {
        Bundle bundle = new Bundle();
        // Sent under "id", which is the extra NewPraiseReplyActivity reads for its reply id.
        bundle.putString("id", String.valueOf(praiseReply.id));
        openActivity(NewPraiseReplyActivity.class, bundle);
    }

    @Override
    protected void handleEvent(Event event) {

    }

    private void onCancelConfirmed(DialogInterface dialog, int which) {
        // The request is asynchronous, so the dialog closes right away while the cancel is still
        // in flight.
        cancelPraise();
        dialog.dismiss();
    }

    @Override
    protected View getLoadingTarget() {
        recyclerView = getBinding().activityPraiseDetailList;
        return recyclerView;
    }

    @Override
    protected void initViews() {
        // Type 0 takes the complaint prefix; any other value takes the praise prefix.
        setToolbarTitle((praiseType == 0 ? "投诉" : "表扬") + getString(R.string.title_activity_praise_detail));

        loadPraiseDetail();
    }

    @Override
    protected void onRightClick() {
        // Without an id there is nothing to withdraw, so no dialog is shown.
        if (!TextUtils.isEmpty(praiseId)) {
            new AlertDialog.Builder(this)
                    .setTitle("确认撤销")
                    .setPositiveButton("确认", (dialog, which) -> onCancelConfirmed(dialog, which))
                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        praiseType = bundle.getInt("praiseType");
        praiseId = bundle.getString("praiseId");
    }

    private void loadPraiseDetail() {
        showLoading();

        HttpClient.get(this)
                .url("https://api.example/aapi/complain/" + praiseId)
                .addParam("id", praiseId)
                .build()
                .execute(new BaseCallback<PraiseDetailResult>(this, false, this) {
                    @Override
                    public void onSuccess(PraiseDetailResult praiseDetailResult, int i) {
                        hideState();
                        // urls must be non-null in the response. Same column rule as the reply
                        // screen: for example, 5 images give 3 columns, which is one full row plus
                        // a row of two.
                        if (praiseDetailResult.urls.size() <= 1) {
                            spanCount = 1;
                        } else if (praiseDetailResult.urls.size() == 4
                                || praiseDetailResult.urls.size() == 2) {
                            spanCount = 2;
                        } else {
                            spanCount = 3;
                        }

                        // Must run before the addAll below and before loadReplies, because both
                        // use the lists and adapter created there.
                        setupRecycler();

                        urls.addAll(praiseDetailResult.urls);

                        View header = LayoutInflater.from(PraiseDetailActivity.this)
                                .inflate(R.layout.header_praise_detail, recyclerView, false);
                        // The last argument tells the header whether any images follow it.
                        PraiseHeader praiseHeader = new PraiseHeader(header, praiseDetailResult, urls.size() > 0);
                        adapter.addHeaderHolder(praiseHeader);

                        loadReplies();
                        adapter.notifyDataSetChanged();

                        // Withdraw is offered only when isPraise is 0 and the entry is not already
                        // cancelled.
                        if (praiseDetailResult.isPraise == 0 && praiseDetailResult.isCancel != 1) {
                            showRightText("撤销");
                        }

                        if (praiseDetailResult.isCancel == 1) {
                            // Appends a cancelled marker to the title already set in initViews.
                            setToolbarTitle(titleText.getText().toString() + "(已撤销)");
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, PraiseDetailResult result) {
                        showErrorView();
                        showCustomToast(result == null ? "未知错误" : result.getErrMsg());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void loadReplies() {
        showLoading();
        LogUtils.logInfo("complainId : " + praiseId);

        HttpClient.get(this)
                .url("https://api.example/aapi/complainReplyList")
                .addParam("complainId", praiseId)
                .addParam("pageNo", String.valueOf(pageNo))
                .addParam("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<PraiseReplyResult>(this, false, this) {
                    @Override
                    public void onSuccess(PraiseReplyResult result, int i) {
                        // Only a full page of 10 keeps load-more and the bottom row on. For
                        // example, 10 results leave load-more enabled, while 7 or a null list turn
                        // it off.
                        recyclerView.setLoadMoreEnable(result.list != null
                                && result.list.size() == 10);
                        recyclerView.setHasBottom(result.list != null
                                && result.list.size() == 10);

                        if (result.list != null && result.list.size() > 0) {
                            replyList.addAll(result.list);
                        }
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, PraiseReplyResult result) {
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again; page 1 never drops below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Ends the refresh or load-more indicator whether or not data arrived.
                        recyclerView.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        recyclerView.getRecyclerView().setLayoutManager(gridLayoutManager);

        urls = new ArrayList<>();
        replyList = new ArrayList<>();
        adapter = new PraiseDetailAdapter(this,
                urls,
                R.layout.item_praise_image,
                new PraiseTextAdapter(this),
                new PraiseReplyAdapter((i, bean) -> openReply(i, bean), replyList));
        recyclerView.setAdapter(adapter);
        // Load-more starts enabled, and loadReplies switches it off once a short page comes back.
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setHasBottom(true);
        recyclerView.setRefreshEnable(true);

        recyclerView.setOnLoadListener(this);

        // Header and reply rows span the full width
        recyclerView.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header, positions 1 to urls.size() are image cells, and every
                // position after the images spans the full width. With 4 images and 2 columns,
                // positions 1 to 4 form a 2x2 block and position 5 onward take whole rows.
                if (position <= 0 || position >= urls.size() + 1) {
                    return spanCount;
                }
                return 1;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, and onFailed in loadReplies rolls it back.
        pageNo++;
        loadReplies();
    }

    @Override
    public void onItemClick(int i, String url) {
        // The pager always gets every image URL, with i as the starting page.
        ImagePagerLauncher.launch(this, i, urls);
    }

    @Override
    public void onRefresh() {
        // A short page may have turned load-more off earlier, so refreshing turns it back on
        // before page 1 is fetched again.
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setHasBottom(true);
        pageNo = 1;
        // Cleared before the fetch so the page 1 results are not appended after the old replies.
        replyList.clear();
        loadReplies();
    }
}
