/*
 * Lists the mini-entry content published by the current staff member, ten records per page, and
 * opens a record for editing on tap. loadRecords sends the page and the staffId read from
 * preferences, and onSuccess updates the load-more state and appends the records. Taps reach
 * onItemClick through the holder built in createItemDelegate.
 */
package com.melvidex.everyenjoy.activity.mini;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.mini.MiniRecordHolder;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.mini.MiniRecord;
import com.melvidex.everyenjoy.model.mini.MiniRecordsResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 迷你入口-已发布
 */
public class MiniRecordsActivity extends RecyclerBaseActivity<MiniRecord> implements ItemClickListener<MiniRecord> {

    /**
     * One-based pageNo; onLoadMore increments it before loading, and onRefresh sets it back to 1.
     */
    private int page = 1;

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Runs after the base setup and adds a vertical divider between the record rows.
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void loadData() {
        setToolbarTitle("已发布内容");
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadRecords();
    }

    @Override
    public void onItemClick(int position, MiniRecord data) {
        Bundle bundle = new Bundle();
        // The whole record goes to MiniEditActivity under "key.mini.record", whereas
        // MiniManageActivity opens the same screen with no bundle for new content.
        bundle.putSerializable("key.mini.record", data);
        openActivity(MiniEditActivity.class, bundle);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mini_record;
    }

    @Override
    public BodyListener<MiniRecord> createItemDelegate() {
        return new BodyListener<MiniRecord>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<MiniRecord> datas, int layoutID) {
                MiniRecordHolder holder = new MiniRecordHolder(context, datas, layoutID);
                // Registers this activity so that taps on a record row call onItemClick.
                holder.setOnTOnToolsItemClickListener(MiniRecordsActivity.this);
                return holder;
            }
        };
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page.
        page = 1;
        loadRecords();
    }

    private void loadRecords() {
        HttpClient.request(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/selectAppletDrainageList").addParam("pageNo", String.valueOf(page))
                .addParam("pageSize", String.valueOf(10))
                .addParam("staffId", String.valueOf(PreferenceUtils.getInt2("staff.id")))
                .build().execute(new BaseCallback<MiniRecordsResult>(this, this) {
            @Override
            public void onSuccess(MiniRecordsResult response, int id) {
                updateLoadMoreState(response.list);
                appendData(response.list);
            }
        });
    }

}
