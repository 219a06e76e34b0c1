/*
 * Lists the lift-control permissions held by the user in a recycler view with dividers. loadData
 * sets the title and an "update permissions" button, then fills the list from
 * LiftUtil.searchAuthority. The button asks LiftUtil.requestLiftAuth to sync, and the list is
 * reloaded only when the sync reports onRefreshed.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.authority.LiftAuthorityBodyFactory;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.lift.LiftModel;
import com.melvidex.everyenjoy.util.LiftUtil;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.List;

public class LiftAuthorityActivity extends RecyclerBaseActivity<LiftModel> {
    @Override
    protected void onRightClick() {
        super.onRightClick();
        showLoading();
        // On failure the list is not reloaded; the toast says the sync is finished and to contact
        // property management if the list is empty.
        LiftUtil.requestLiftAuth(this, new LiftUtil.LiftAuthListener() {

            @Override
            public void onFailed() {
                super.onFailed();
                hideLoading();
                showToast("数据同步已完成，如列表无数据请联系物业授权或延期");
            }

            @Override
            public void onRefreshed() {
                hideLoading();
                showToast("同步完成");
                loadAuthorityList();
            }
        });
    }

    /**
     * Paging and pull-to-refresh do nothing; the whole list arrives in one searchAuthority call.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public BodyListener<LiftModel> createItemDelegate() {
        return new LiftAuthorityBodyFactory();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadData() {
        setToolbarTitle("梯控权限");
        showRightText("更新权限");
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        loadAuthorityList();
    }

    private void loadAuthorityList() {
        showLoading();
        // Replaces dataList wholesale; a null result leaves the list empty rather than keeping the
        // old rows.
        LiftUtil.searchAuthority(new LiftUtil.OnSearchAuthority() {
            @Override
            public void onSearchFinish(List<LiftModel> lists) {
                // Logs "null" separately so an empty list and a missing result can be told apart.
                LogUtils.logInfo("result size " + (lists == null ? "null" : lists.size()));
                dataList.clear();
                if (lists != null) {
                    dataList.addAll(lists);
                }
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_door_authority;
    }
}
