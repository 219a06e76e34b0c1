/*
 * Shows a vertical list of notices for the user's default plot, which is read from a local
 * database. handleExtras picks the toolbar title, getLoadingTarget binds the RecyclerView, and
 * initViews builds an adapter over the shared notices list, then calls loadDefaultPlot.
 * loadDefaultPlot looks up the row marked isDefault=1 and, only if one exists, calls
 * requestNotices. A successful HTTP response is appended to that same list and the adapter is
 * refreshed. Tapping an item opens NoticeDetailActivity with a page link built from the notice id
 * and gardenId.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityRecyclerBinding;
import com.melvidex.everyenjoy.holder.notice.NoticeAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotNotice;
import com.melvidex.everyenjoy.model.PlotsResult;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PlotNoticeActivity extends NewBaseActivity<ActivityRecyclerBinding>
        implements ItemClickListener<PlotNotice.ListBean> {

    RecyclerView recyclerView;
    DefaultAdapter<PlotNotice.ListBean> adapter;

    private String title;
    private List<PlotNotice.ListBean> notices;

    /**
     * Stays 0 until loadDefaultPlot finds a default plot; it is used both in the request path and
     * in the detail link.
     */
    int gardenId=0;


    @Override
    protected void handleExtras(Bundle bundle) {
        title = bundle.getString("BUNDLE_KEY_TITLE");
        // Falls back to a string resource when the bundle carries no title or an empty one.
        if(StringUtil.isEmpty(title)) title=getString(R.string.module_label_4);
    }

    @Override
    protected View getLoadingTarget() {
        // recyclerView is assigned here rather than in initViews, so initViews depends on this
        // method having run first.
        recyclerView = getBinding().activityRecyclerContent;
        return recyclerView;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(title);
        leftLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this exact list instance, and onSuccess adds to it, so the list must
        // not be replaced by a new one or the adapter would stop seeing the data.
        notices = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, notices, R.layout.item_notice,
                new NoticeAdapter(this));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));

        loadDefaultPlot();
    }

    private void loadDefaultPlot(){
        List<PlotsResult> rs= DbHelper.openNamedDatabase(this,AppConstants.userPlotsKey).queryWhere(PlotsResult.class,
                "isDefault=1");
        // Only the first matching row is used; with no default plot, no request is made and the
        // list stays empty.
        if(rs.size()>0){
            gardenId = rs.get(0).getId();
            requestNotices();
        }else {
            showToast("该用户没有认证的小区");
        }

    }


    private void requestNotices() {
        onEmpty();
        LogUtils.logDebug("plotNotice -> https://shop.example/aapi/gardens/" + gardenId + "/notices");
        // Queried again to read the house, unit and room ids; rs.get(0) relies on the non-empty
        // check already done in loadDefaultPlot, the only caller.
        List<PlotsResult> rs= DbHelper.openNamedDatabase(this,AppConstants.userPlotsKey).queryWhere(PlotsResult.class,
                "isDefault=1");
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://shop.example/aapi/gardens/" +
                        gardenId + "/notices")
                .tag(this)
                .addParam("type", "0")
                .addParam("house",String.valueOf(rs.get(0).getHouseId()))
                .addParam("unit",String.valueOf(rs.get(0).getUnitId()))
                .addParam("room",String.valueOf(rs.get(0).getRoomId()))
                .build()
                .execute(new BaseCallback<PlotNotice>(this, this) {
                    @Override
                    public void onSuccess(final PlotNotice response, int id) {
                        // Results are appended to whatever the list already holds rather than
                        // replacing it.
                        notices.addAll(response.getList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(int viewId, PlotNotice.ListBean item) {
        ArrayList<PlotNotice.ListBean> firstNotices = new ArrayList<>();
        for (int i = 0; i < Math.min(4, notices.size()); i++) {
            firstNotices.add(notices.get(i));
        }

        // Links the page to both the notice and the plot, e.g. item id 7 with gardenId 12 gives
        // query parameters id=7 and gardenId=12.
        String url = "https://shop.example/page/index.html?action=message&id=" + item.getId() + "&gardenId=" + gardenId;
        Bundle bundle = new Bundle();
        bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", item.getTitle());
        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", url);
        bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);

        openActivity(NoticeDetailActivity.class, bundle);
    }

    @Override
    protected void handleEvent(Event event) {
        switch (event.getCode()) {
            case 30001:
                // Event code 30001 only redraws the rows already loaded; no new request is sent.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
}
