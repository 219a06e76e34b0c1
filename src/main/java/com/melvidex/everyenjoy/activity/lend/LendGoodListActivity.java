/*
 * A picker screen that fetches borrowable goods from the borrowing endpoint, sending the stored
 * cookie. It appends an extra 其他 entry with id -1 and, on tap, returns the chosen name and id as
 * the activity result and finishes. A refresh clears the list and then reloads it, a retry reloads
 * without clearing, and load-more does nothing.
 */
package com.melvidex.everyenjoy.activity.lend;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.EmptyHolder;
import com.melvidex.everyenjoy.holder.lend.LendGoodBodyFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.lend.LendGood;
import com.melvidex.everyenjoy.model.lend.LendGoodsResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

public class LendGoodListActivity extends RecyclerBaseActivity<LendGood> implements ItemClickListener<LendGood> {

    /**
     * -1 equals Activity.RESULT_OK, so callers that check RESULT_OK receive this result.
     */
    public static final int RESULT_SELECTED = -1;
    public static final String KEY_GOOD_NAME = "goodName";
    public static final String KEY_GOOD_ID = "goodId";

    private LendGood createOtherGood(){
        LendGood others = new LendGood();
        // Choosing this entry sends -1 under KEY_GOOD_ID.
        others.id = -1;
        others.name = "其他";
        return others;
    }

    private void loadGoods() {
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/borrowing")
                .build()
                .execute(new BaseCallback<LendGoodsResult>(this, this) {

                    @Override
                    public void onSuccess(LendGoodsResult response, int id) {
                        // A null or empty list shows the empty view and returns before 其他 is
                        // appended, so nothing can be picked in that case.
                        if (response.list == null || response.list.size() < 1) {
                            // 界面无数据
                            showEmptyView();
                            return;
                        }

                        // restore() runs before setData, so a previously shown empty view is
                        // replaced by the list.
                        restore();
                        // 其他 is added at the end of the server list, so it is always the last
                        // item.
                        response.list.add(createOtherGood());
                        setData(response.list);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Clears first so a refresh does not duplicate items; onRetry reloads without clearing.
        clearData();
        loadGoods();
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    public void onItemClick(int position, LendGood item) {
        Intent intent = new Intent();
        intent.putExtra(KEY_GOOD_NAME, item.name);
        intent.putExtra(KEY_GOOD_ID, item.id);
        setResult(RESULT_SELECTED, intent);
        finish();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
        loadGoods();
    }

    @Override
    public BodyListener<LendGood> createItemDelegate() {
        return new LendGoodBodyFactory(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_lend_good;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // EmptyHolder is added as a header before any data loads.
        adapter.addHeaderHolder(new EmptyHolder(this));
        recyclerView.setRefreshEnable(true);
        recyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void loadData() {
        setToolbarTitle("物品选择");
        // The first load happens here; later loads come only from refresh or retry.
        loadGoods();
    }

}
