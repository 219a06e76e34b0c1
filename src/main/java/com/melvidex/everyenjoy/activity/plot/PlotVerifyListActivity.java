/*
 * Lists the current user's verification records using the RecyclerBaseActivity scaffold, which is
 * given a row layout and a PlotVerifyHolder. loadData sets the title and divider and fetches the
 * whole list in one request. Tapping a record with any Flag other than 0 opens
 * PlotVerifyDetailActivity. Refresh and load-more do nothing, so the list is fetched only when
 * loadData runs.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.verify.PlotVerifyHolder;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotVerifyModel;
import com.melvidex.everyenjoy.model.PlotVerifyResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

/**
 * 业主审核记录
 */

public class PlotVerifyListActivity extends RecyclerBaseActivity<PlotVerifyModel> implements ItemClickListener<PlotVerifyModel> {
    @Override
    public int getItemLayoutId() {
        return R.layout.item_plot_verify;
    }

    @Override
    public BodyListener<PlotVerifyModel> createItemDelegate() {
        // The holder is given this activity, which also implements ItemClickListener for
        // PlotVerifyModel.
        return new PlotVerifyHolder(this);
    }

    @Override
    public void loadData() {
        setToolbarTitle(getResources().getString(R.string.header_my_plot_verify));
        // 1：竖直方向的分割线
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        loadVerifyList();
    }

    private void loadVerifyList() {
        HttpClient.get(this)
                .url("https://shop.community.example/aapi/getTenantInfoList/" + PreferenceUtils.getInt2("userId"))
                .build()
                .execute(new BaseCallback<PlotVerifyResult>(this, this) {
                    @Override
                    public void onSuccess(PlotVerifyResult plotVerifyResult, int i) {
                        // Clearing before addAll replaces the list instead of appending to it, so
                        // a repeated load does not duplicate rows.
                        dataList.clear();
                        dataList.addAll(plotVerifyResult.result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(int position, PlotVerifyModel item) {
        // Flag 0 is the under-review state, and it has no detail page.
        if (item.Flag == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        // The key "model" must match what PlotVerifyDetailActivity.handleExtras reads.
        bundle.putSerializable("model", item);
        openActivity(PlotVerifyDetailActivity.class, bundle);

    }

    /**
     * Left empty because the whole list arrives in one response.
     */
    @Override
    public void onLoadMore() {

    }


    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    /**
     * Left empty, so pulling to refresh does not fetch again.
     */
    @Override
    public void onRefresh() {

    }
}
