/*
 * Lists court rooms for the user's default plot, 10 per page, with pull-to-refresh and load-more.
 * Each fetch reads the default plot from the local database to fill the gardenId param. When event
 * 30080 arrives (CourtActivity posts it after a vote), handleEvent sets reloadOnResume. onResume
 * then refetches all rows loaded so far in a single request.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.EmptyHolder;
import com.melvidex.everyenjoy.holder.court.CourtRoomAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.court.CourtRoom;
import com.melvidex.everyenjoy.model.court.CourtsResult;

import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.List;

/**
 * 法庭列表页
 */
public class CourtListActivity extends RecyclerBaseActivity<CourtRoom> implements ItemClickListener<CourtRoom> {

    private int pageNo = 1;
    /**
     * Set by handleEvent and cleared by onResume, so one reload runs per visit back to this
     * screen.
     */
    private boolean reloadOnResume;

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected boolean isEventBusEnabled() {
        // Turns on event delivery, without which handleEvent never sees 30080.
        return true;
    }

    @Override
    protected void handleEvent(Event center) {
        if(30080 == center.getCode()){
            reloadOnResume = true;
        }
    }

    @Override
    public BodyListener<CourtRoom> createItemDelegate() {
        return new CourtRoomAdapter(this);
    }

    @Override
    protected void initRecyclerView() {
        // The base setup runs first; after it, an empty header and an empty footer holder are
        // added around the rows.
        super.initRecyclerView();
        recyclerView.setRefreshEnable(true);
        adapter.addHeaderHolder(new EmptyHolder(this));
        adapter.addFootHolder(new EmptyHolder(this));
    }

    @Override
    public void loadData() {
        setToolbarTitle(getResources().getString(R.string.label_court));

        loadCourtRooms();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_court;
    }

    @Override
    public void onLoadMore() {
        pageNo++;

        loadCourtRooms();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;

        loadCourtRooms();
    }

    @Override
    public void onItemClick(int position, CourtRoom item) {

    }

    private void loadCourtRooms(){
        // Only plots flagged isDefault=1 count; when several match, the first one is used.
        List<PlotsResult> plotsResults = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1");
        // Without a default plot the request is still sent, with an empty gardenId.
        String gardenId = "";
        if(plotsResults != null && !plotsResults.isEmpty()) {
            gardenId = String .valueOf(plotsResults.get(0).getId());
        }
        HttpClient.get(this).url("https://shop.server.example/aapi/courtroom").addParam("gardenId",gardenId).addParam("pageNo", String.valueOf(pageNo)).addParam("pageSize", String.valueOf(10)).build().execute(new BaseCallback<CourtsResult>(this) {

            @Override
            public void onSuccess(CourtsResult courts, int i) {
                if (pageNo == 1) {
                    dataList.clear();
                }

                // A full page of 10 keeps load-more on; a shorter page turns it and the bottom
                // off.
                recyclerView.setHasBottom(courts.list!=null && courts.list.size() == 10);
                recyclerView.setLoadMoreEnable(courts.list!=null && courts.list.size() == 10);
                // An empty later page undoes the increment, so the next load-more asks for the
                // same page again.
                if ((courts.list == null || courts.list.size() == 0) && pageNo > 1) {
                    pageNo--;
                }
                if (courts.list != null) {
                    dataList.addAll(courts.list);
                }
                recyclerView.complete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void reloadCourtRooms(){
        List<PlotsResult> plotsResults = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1");
        String gardenId = "";
        if(plotsResults != null && !plotsResults.isEmpty()) {
            gardenId = String .valueOf(plotsResults.get(0).getId());
        }
        // Requests page 1 sized to the current row count, so 23 loaded rows come back fresh in one
        // call; with an empty list the size sent is 0.
        HttpClient.get(this).url("https://shop.server.example/aapi/courtroom").addParam("gardenId",gardenId).addParam("pageNo", "1").addParam("pageSize", String.valueOf(dataList.size())).build().execute(new BaseCallback<CourtsResult>(this) {

            @Override
            public void onSuccess(CourtsResult courts, int i) {
                // Replaces every row but leaves pageNo alone, so load-more carries on from the
                // page reached before.
                dataList.clear();

                if (courts.list != null) {
                    dataList.addAll(courts.list);
                }
                recyclerView.complete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (reloadOnResume) {
            // Cleared before reloading so that a single event triggers only one refresh.
            reloadOnResume = false;
            reloadCourtRooms();
        }
    }
}
