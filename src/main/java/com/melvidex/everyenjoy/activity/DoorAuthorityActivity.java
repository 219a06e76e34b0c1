/*
 * Shows the door entries returned by DoorAuthUtil.queryDoors in a list with dividers and no paging
 * or refresh. The right toolbar text runs DoorAuthUtil.requestDoorAuth. On save it shows a toast
 * and queries the list again; on failure it shows a toast and leaves the list as it was.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.authority.DoorAuthorityBodyFactory;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.door.DoorModel;
import com.melvidex.everyenjoy.util.door.DoorAuthUtil;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.List;

/**
 * 门禁权限页
 */

public class DoorAuthorityActivity extends RecyclerBaseActivity<DoorModel> {

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    public void loadData() {
        setToolbarTitle("门禁权限");
        showRightText("更新权限");

        // Adds a vertical divider between rows before the first query fills them.
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        loadDoorList();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // The loading state stays until one of the two callbacks below hides it.
        showLoading();
        DoorAuthUtil.requestDoorAuth(this, null, new DoorAuthUtil.AuthCallback() {
            @Override
            public void onAuthFailed(String des) {
                super.onAuthFailed(des);

                hideLoading();
                // A failed sync still tells the user that syncing finished and to ask for
                // authorization if the list is empty; the list is not reloaded here.
                showToast("数据同步已完成，如列表无数据请联系物业授权或延期");
            }

            @Override
            public void onSaved() {

                hideLoading();
                showToast("同步完成");

                // loadDoorList shows loading again, so the screen briefly hides it and then shows
                // it while it queries.
                loadDoorList();
            }
        }, false);
    }

    @Override
    public BodyListener<DoorModel> createItemDelegate() {
        return new DoorAuthorityBodyFactory();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_door_authority;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    private void loadDoorList(){

        showLoading();
        DoorAuthUtil.queryDoors(new DoorAuthUtil.DoorSearchListener() {
            @Override
            public void onSearchFinish(List<DoorModel> result) {

                LogUtils.logInfo("result size "+(result==null ? "null" : result.size()));
                // Replaces the list in full; a null result leaves it empty.
                dataList.clear();

                if(result != null){
                    dataList.addAll(result);
                }

                adapter.notifyDataSetChanged();
                hideLoading();
            }
        });


    }

}
