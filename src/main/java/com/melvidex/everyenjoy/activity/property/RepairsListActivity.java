/*
 * Paged list of the user's own repair reports, ten per page. Each resume resets to page one and
 * reloads, so the list is current after returning from another screen. Page one replaces the rows
 * and later pages append, and tapping a row opens the detail screen for that report's id.
 */
package com.melvidex.everyenjoy.activity.property;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.refreshlist.RefreshListActivity;
import com.melvidex.everyenjoy.adapter.RepairRecordAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.Maintains;
import com.melvidex.everyenjoy.model.MaintainsResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepairsListActivity extends RefreshListActivity {

    public static final int REQUEST_CODE = 169;

    private RepairRecordAdapter adapter;
    /**
     * The same list is handed to the adapter and changed in place before each notify.
     */
    private List<Maintains> maintains;

    /**
     * Requests the current page, with pageNo and pageSize from buildPageParams after passing
     * through applyPageParams.
     */
    @Override
    protected void loadData() {
        Log.e("AppUrl.MAINTAINS","https://app.example/aapi/self/maintains");
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/self/maintains")
                .tag(this)
                .params(applyPageParams(buildPageParams()))
                .build()
                .enqueue(new BaseCallback<MaintainsResult>(this,false,this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, MaintainsResult maintainsResult) {
                        // errCode -1 or a missing body shows the error state with an empty
                        // message. Otherwise page one shows the error state with the server
                        // message, while a later page keeps its rows and only toasts.
                        if (errCode == -1 || maintainsResult == null) {
                            onError2("");
                        } else {
                            if (pageNo == 1) {
                                onError2(maintainsResult.getErrMsg());
                            } else {
                                showCustomToast(maintainsResult.getErrMsg());
                            }
                        }

                        listView.onRefreshComplete();

                    }

                    @Override
                    public void onSuccess(MaintainsResult maintainsResult, int id) {
                        // Example: page 1 with 0 items clears the list and shows it empty, but
                        // page 3 with 0 items changes nothing, so the rows already loaded stay.
                        if (maintainsResult.getList().size()>0 || pageNo == 1) {
                            if (pageNo == 1) {
                                maintains.clear();
                                maintains.addAll(maintainsResult.getList());
                            } else {
                                maintains.addAll(maintainsResult.getList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        listView.onRefreshComplete();
                    }
                });
    }

    /**
     * initViews uses listView without assigning it, and this is the only place this class sets it.
     */
    @Override
    protected View getLoadingTarget() {
        listView = getBinding().listView;
        return listView.getRefreshableView();
    }

    @Override
    protected void initViews() {
        setToolbarTitle("报事记录");
        leftLayout.setVisibility(View.VISIBLE);
        maintains = new ArrayList<>();
        adapter = new RepairRecordAdapter(this, maintains);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_30), 0, 0);
        listView.getRefreshableView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        listView.getRefreshableView().setDivider(new ColorDrawable(getResources().getColor(R.color.label_gray)));
        super.initViews();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are shifted by one by the list header
                Maintains bean = (Maintains) adapter.getItem(i - 1);
                Bundle args = new Bundle();
                // The detail screen reads this id in its handleExtras.
                args.putInt(NewRepairsDetailActivity.EXTRA_REPAIR_ID, bean.getId());
                openActivity(NewRepairsDetailActivity.class, args);
            }
        });
    }

    @Override
    protected void handleEvent(Event eventCenter) {
        super.handleEvent(eventCenter);

    }

    /**
     * The page number comes from the inherited pageNo and the size is fixed at 10; LinkedHashMap
     * keeps pageNo ahead of pageSize.
     */
    public Map<String, String> buildPageParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    /**
     * Returns the map unchanged; a subclass can override it to add or change parameters before the
     * request is built.
     */
    protected Map<String, String> applyPageParams(Map<String, String> params) {
        return params;
    }

    /**
     * Resetting pageNo before loadData makes every return to this screen reload from page one,
     * replacing the rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        loadData();
    }

    /**
     * Turns on event delivery for this screen; handleEvent passes each event to the base class.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
