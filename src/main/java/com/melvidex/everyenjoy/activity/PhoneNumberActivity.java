/*
 * Hotline contact list for the user's default plot, shown through RecyclerBaseActivity with
 * PhoneAdapter rows. The "flag" extra picks one of two titles and is sent as a query parameter.
 * Each pull-to-refresh clears dataList and fetches the whole list again; onLoadMore does nothing.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.phone.PhoneAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotPhoneResult;
import com.melvidex.everyenjoy.model.PlotsResult;

import java.util.List;

/**
 * 通讯录
 */
public class PhoneNumberActivity extends RecyclerBaseActivity<PlotPhoneResult.ListBean>
{
    private String flag;

    /**
     * Only the first default plot is used; with none stored, the method returns before showing
     * loading or sending a request. The request sends the stored Cookie and puts the plot id in
     * the path, so garden 7 gives /aapi/gardens/7/contacts.
     */
    private void loadContacts()
    {
        List<PlotsResult> plots = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey)
                .findByWhere(PlotsResult.class, "isDefault=1");
        if (plots == null || plots.isEmpty()) {
            return;
        }

        int gardenId = plots.get(0).getId();
        showLoading();

        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.community.example/aapi/gardens/" + gardenId + "/contacts")
                .tag(this)
                .addParam("flag", flag)
                .build()
                .execute(new BaseCallback<PlotPhoneResult>(this, false, this) {

                    // On failure the list is redrawn with whatever dataList holds, which is empty
                    // after onRefresh, and the refresh state is ended.
                    @Override
                    protected void onFailed(int errCode, String errMsg, PlotPhoneResult plotPhoneResult)
                    {
                        adapter.notifyDataSetChanged();
                        recyclerView.complete();
                    }

                    @Override
                    public void onSuccess(final PlotPhoneResult plotPhoneResult, int id)
                    {
                        // An empty result shows a "no hotlines" toast and adds nothing; otherwise
                        // all returned rows are appended. Either way the adapter is refreshed and
                        // the refresh state ends.
                        restore();
                        if (plotPhoneResult.getList().size() < 1) {
                            showToast("暂无热线");
                        } else {
                            dataList.addAll(plotPhoneResult.getList());
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.complete();
                    }
                });
    }

    @Override
    protected void handleExtras(Bundle extras)
    {
        flag = extras.getString("flag");
    }

    @Override
    public em.sang.com.allrecycleview.callback.BodyListener<PlotPhoneResult.ListBean> createItemDelegate() {
        return new PhoneAdapter();
    }

    @Override
    public void loadData()
    {
        // Only flag "0" picks the first title; any other value, including a missing flag, picks
        // the second.
        setToolbarTitle(getString("0".equals(flag) ?
                  R.string.title_activity_phone_number_0 : R.string.title_activity_phone_number_1));

        leftLayout.setVisibility(View.VISIBLE);
        // 设置是否支持下拉刷新
        recyclerView.setRefreshEnable(true);
        // 开始刷新
        recyclerView.setRefreshing(true);
        //设置RecyclerView的背景色
        recyclerView.getRecyclerView().setBackgroundResource(android.R.color.transparent);
        recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0,
                getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0);
    }

    @Override
    public void onRefresh()
    {
        // Clearing first makes each refresh replace the list rather than add to it.
        dataList.clear();

        loadContacts();
    }

    @Override
    protected void handleEvent(Event center)
    {
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_phone;
    }

    @Override
    public void onLoadMore()
    {
    }

}
