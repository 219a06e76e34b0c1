/*
 * Lets the user choose up to five notices from a paged server list and returns them to the calling
 * screen. Earlier picks arrive in the bundle under noticeListKey and seed selectedNotices.
 * loadNotices requests pages of ten for the default plot, and markSelected re-checks fetched
 * notices that are already chosen. Taps toggle membership in selectedNotices, and the right
 * toolbar icon sends the list back with RESULT_OK.
 */
package com.melvidex.everyenjoy.activity.mini;

import android.content.Intent;
import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.mini.MiniNoticeCheckHolderCreator;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.base.file.ToastUtils;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.mini.MiniNotice;
import com.melvidex.everyenjoy.model.mini.MiniNoticesResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 迷你入口-选择通知
 */
public class MiniNoticeListActivity extends RecyclerBaseActivity<MiniNotice> implements ItemClickListener<MiniNotice> {

    /**
     * Used both as the incoming extra and as the result extra, so the returned list can be fed
     * straight back in on the next visit.
     */
    public static final String noticeListKey = "key.bundle.notice.list";

    /**
     * One-based pageNo; it is incremented before each load-more request and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Mixes notices taken from dataList with any passed in; membership tests go through equals.
     */
    private ArrayList<MiniNotice> selectedNotices;

    @Override
    public void onRetry() {
        super.onRetry();
        // Retries the page that is currently set.
        loadNotices();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // An empty selection leaves the screen open and sets no result.
        if (selectedNotices.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra(noticeListKey, selectedNotices);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A null extra becomes an empty list, so size, add and remove in the click handlers always
        // have a list to work on.
        selectedNotices = (ArrayList<MiniNotice>) bundle.getSerializable(noticeListKey);
        if (selectedNotices == null) {
            selectedNotices = new ArrayList<>();
        }
    }

    @Override
    public BodyListener<MiniNotice> createItemDelegate() {
        return new MiniNoticeCheckHolderCreator(this);
    }

    @Override
    public void loadData() {
        setToolbarTitle("选择内容");
        loadNotices();
        showRightIcon(R.drawable.select);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the call, so after page 1 the next request is pageNo=2.
        page++;
        loadNotices();
    }

    @Override
    public void onItemClick(int position, MiniNotice data) {
        // Only new selections are limited: at five chosen, an unchecked notice triggers the toast
        // and stays unchecked, while a checked one can still be cleared, leaving four.
        if (selectedNotices.size() >= 5 && !data.check) {
            ToastUtils.show(this, "至多可以选择5项", false);
        } else {
            dataList.get(position).check = !dataList.get(position).check;
            adapter.notifyDataSetChanged();

            // Reads the flag after the toggle, so true means the notice has just been added.
            if (dataList.get(position).check) {
                selectedNotices.add(dataList.get(position));
            } else {
                selectedNotices.remove(dataList.get(position));
            }
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clears old rows so page 1 starts a fresh list; the selection survives and is re-applied
        // by markSelected as the rows come back.
        clearData();
        loadNotices();
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_mini_notice_check;
    }

    /**
     * For each chosen notice, finds an equal one in the fetched page and sets its check flag;
     * notices not found are skipped.
     */
    private List<MiniNotice> markSelected(List<MiniNotice> list) {
        for (MiniNotice temp : selectedNotices) {
            int position = list.indexOf(temp);
            if (position >= 0) {
                list.get(position).check = true;
            }
        }
        return list;
    }

    private void loadNotices() {
        // Uses the first stored plot marked isDefault=1 and sends its id as gardenId.
        List<PlotsResult> list = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        // With no default plot the request is skipped and recyclerView.complete() is called.
        if (list == null || list.isEmpty()) {
            recyclerView.complete();
            return;
        }
        PlotsResult defaultPlots = list.get(0);

        HttpClient.request(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/appletsNotice").addParam("pageNo", String.valueOf(page))
                .addParam("pageSize", String.valueOf(10))
                .addParam("gardenId", String.valueOf(defaultPlots.getId()))
                .build().execute(new BaseCallback<MiniNoticesResult>(this, this) {
            @Override
            public void onSuccess(MiniNoticesResult response, int id) {
                // Load-more state is based on the page as received, before the selection marks are
                // applied.
                updateLoadMoreState(response.list);
                appendData(markSelected(response.list));
            }
        });
    }

}
