/*
 * Shows the user's praise and complaint records as a paged list with pull-to-refresh and
 * load-more. onRefresh clears the items and goes back to page 1, and onLoadMore advances pageNo;
 * both call loadPraiseList, which fetches 10 records per page and appends them to the shared items
 * list. Tapping a record opens PraiseDetailActivity, and an event with code 6641 marks the
 * matching record as cancelled.
 */
package com.melvidex.everyenjoy.activity.praise;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityPraiseListBinding;
import com.melvidex.everyenjoy.holder.praise.PraiseAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.praise.PraiseDetail;
import com.melvidex.everyenjoy.model.praise.PraiseResult;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PraiseListActivity extends NewBaseActivity<ActivityPraiseListBinding> implements ItemClickListener<PraiseDetail>, SwipeRecyclerView.OnLoadListener {
    SwipeRecyclerView listView;
    private DefaultAdapter<PraiseDetail> adapter;
    private List<PraiseDetail> items;
    /**
     * A 1-based page number. It is raised before each load-more and lowered again when that
     * request fails.
     */
    private int pageNo = 1;

    @Override
    protected void handleExtras(Bundle extras) {

    }

    private void loadPraiseList() {
        showLoading();
        HttpClient.get(this)
                .url("https://app.example/aapi/complainList")
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("pageSize", "10")
                .tag(this)
                .build().execute(new BaseCallback<PraiseResult>(this, false, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, PraiseResult praiseResult) {
                // Rolling back means the next load-more asks for the same page again. For example,
                // if page 3 fails, pageNo drops to 2, and the next load-more requests 3 again.
                if (pageNo > 1) pageNo--;
                showFailedState();
            }

            @Override
            public void onSuccess(PraiseResult praiseResult, int id) {
                hideState();
                // An empty first page shows the no-data message. Any empty page turns off
                // load-more and the footer, and onRefresh turns them back on.
                if ((praiseResult.list == null || praiseResult.list.size() == 0) && pageNo == 1) {
                    //暂无数据
                    showErrorMessage("暂无数据");
                }
                if (praiseResult.list == null || praiseResult.list.size() <= 0) {
                    listView.setLoadMoreEnable(false);
                    listView.setHasBottom(false);
                }
                if (praiseResult.list != null && praiseResult.list.size() > 0)
                    items.addAll(praiseResult.list);
                listView.complete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getLoadingTarget() {
        listView = getBinding().activityPraiseListRecycler;
        return listView;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_activity_praise_list));
        leftLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.getRecyclerView().setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, items, R.layout.item_praise, new PraiseAdapter(this));
        listView.setAdapter(adapter);
        listView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        listView.setOnLoadListener(this);

        listView.setHasBottom(true);
        listView.setLoadMoreEnable(true);
        listView.setRefreshEnable(true);
        listView.setRefreshing(true);

    }

    @Override
    public void onItemClick(int position, PraiseDetail item) {
        Bundle bundle = new Bundle();
        bundle.putString("praiseId", String.valueOf(item.id));
        bundle.putInt("praiseType", item.isPraise);
        openActivity(PraiseDetailActivity.class, bundle);
    }

    @Override
    protected void handleEvent(Event center) {
        // The event data is a numeric id string. parseInt throws if it is not numeric. Only the
        // first record with that id is marked, and the list is redrawn either way.
        if (center.getCode() == 6641) {
            String praiseid = (String) center.getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == Integer.parseInt(praiseid)) {
                    items.get(i).isCancel = 1;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadPraiseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        listView.setHasBottom(true);
        listView.setLoadMoreEnable(true);
        items.clear();
        pageNo = 1;
        loadPraiseList();
    }
}
