/*
 * Lets the user pick up to five goods from a paged server list and hands the picks back to the
 * caller. handleExtras seeds selectedGoods from the incoming bundle, loadGoods fetches pages of
 * ten for the default plot, and markSelected re-checks fetched items that are already picked.
 * onItemClick toggles items in and out of selectedGoods, and the right toolbar icon returns the
 * list under goodListKey with RESULT_OK.
 */
package com.melvidex.everyenjoy.activity.mini;

import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.mini.MiniGoodBodyFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.mini.MiniGood;
import com.melvidex.everyenjoy.model.mini.MiniGoodsResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 迷你入口-选择商品
 */
public class MiniGoodListActivity extends RecyclerBaseActivity<MiniGood> implements ItemClickListener<MiniGood> {

    /**
     * The same key is used to receive earlier picks and to return new ones, so a caller can pass
     * back the list it got to reopen this screen with those items checked.
     */
    public static final String goodListKey = "key.bundle.good.list";

    /**
     * One-based page index sent as pageNo; onLoadMore advances it before requesting and onRefresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Holds the items added from dataList plus any passed in through the extras; List.remove and
     * indexOf match entries by equals.
     */
    private ArrayList<MiniGood> selectedGoods;

    @Override
    public void onRetry() {
        super.onRetry();
        // Reloads the current page after the base retry handling.
        loadGoods();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // With nothing selected the click does nothing and the screen stays open.
        if (selectedGoods.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(goodListKey, selectedGoods);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing key gives null, which is replaced below by an empty list so later size, add
        // and remove calls never see null; this has to run before any click reaches the activity.
        selectedGoods = (ArrayList<MiniGood>) bundle.getSerializable(goodListKey);
        if (selectedGoods == null) {
            selectedGoods = new ArrayList<>();
        }
    }

    @Override
    public BodyListener<MiniGood> createItemDelegate() {
        return new MiniGoodBodyFactory(this);
    }

    @Override
    public void loadData() {
        setToolbarTitle("选择内容");
        loadGoods();
        showRightIcon(R.drawable.select);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so the first load-more after page 1 asks for
        // pageNo=2.
        page++;
        loadGoods();
    }

    @Override
    public void onItemClick(int position, MiniGood data) {
        // The cap only blocks adding: with five picked, tapping an unchecked item shows the toast
        // and changes nothing, while tapping a checked one still unchecks it and brings the count
        // down to four.
        if (selectedGoods.size() >= 5 && !data.check) {
            ToastUtils.show(this, "至多可以选择5项", false);
        } else {
            dataList.get(position).check = !dataList.get(position).check;
            adapter.notifyDataSetChanged();

            // The flag was flipped just above, so true here means the item has just been selected.
            if (dataList.get(position).check) {
                selectedGoods.add(dataList.get(position));
            } else {
                selectedGoods.remove(dataList.get(position));
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Rows are cleared before reloading so the first page is not appended after stale rows;
        // selectedGoods is kept, and markSelected re-checks the picks among the fresh rows.
        clearData();
        loadGoods();
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mini_good_check;
    }

    /**
     * Sets check on each fetched item that equals an already selected one, so picks stay marked
     * across paging, refresh and the round trip through the extras.
     */
    private List<MiniGood> markSelected(List<MiniGood> list) {
        for (MiniGood temp : selectedGoods) {
            int position = list.indexOf(temp);
            if (position >= 0) {
                list.get(position).check = true;
            }
        }
        return list;
    }

    private void loadGoods() {
        // The default plot is the first stored row with isDefault=1, and its id is sent as
        // gardenId.
        List<PlotsResult> list = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        // Without a default plot no request is made and only recyclerView.complete() runs.
        if (list == null || list.isEmpty()) {
            recyclerView.complete();
            return;
        }
        PlotsResult defaultPlots = list.get(0);

        HttpClient.request(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/appletsGood").addParam("pageNo", String.valueOf(page))
                .addParam("pageSize", String.valueOf(10))
                .addParam("gardenId", String.valueOf(defaultPlots.getId()))
                .build().execute(new BaseCallback<MiniGoodsResult>(this, this) {
            @Override
            public void onSuccess(MiniGoodsResult response, int id) {
                // Load-more state is updated from the raw page before its items are marked and
                // appended.
                updateLoadMoreState(response.list);
                appendData(markSelected(response.list));
            }
        });
    }

}
