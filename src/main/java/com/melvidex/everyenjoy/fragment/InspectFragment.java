/*
 * Shows a paged list of inspection advice items for one category, fixed at creation through the
 * "index" argument. Refresh and load-more both go through loadInspectList, which requests pages of
 * 10 and decides from the size of each reply whether more pages exist. Tapping an item remembers
 * its position and opens the detail screen. Event code 2048 later removes that remembered row, and
 * event code 30200 reloads the list, but only in the instance whose type is 0.
 */
package com.melvidex.everyenjoy.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.inspect.InspectDetailActivity;
import com.melvidex.everyenjoy.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.holder.inspect.InspectHolderFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.inspect.InspectAdvice;
import com.melvidex.everyenjoy.model.inspect.InspectListResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class InspectFragment extends RecyclerBaseFragment<InspectAdvice> implements ItemClickListener<InspectAdvice> {

    /**
     * Category index read from arguments in onCreate. It stays 0 when there are no arguments, and
     * it is sent to the server shifted by one, so type 0 is requested as "1".
     */
    protected int type;

    private int pageNo = 1;
    /**
     * Value -1 means no row is remembered. onItemClick sets it, and it is reset after the row is
     * removed on event 2048.
     */
    private int selectedPosition = -1;

    public static InspectFragment newInstance(int type) {
        InspectFragment fragment = new InspectFragment();
        Bundle args = new Bundle();
        args.putInt("index", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadInspectList() {
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://api.example/aapi/selectWeeklyInspection")
                .addParams("userId", String.valueOf(PreferenceUtils.getInt2("userId")))
                .addParams("pageNo", String.valueOf(pageNo)).addParams("pageSize", String.valueOf(10))
                .addParams("type", String.valueOf(type + 1)).build()
                .execute(new BaseCallback<InspectListResult>(getContext(), this) {
                    @Override
                    public void onSuccess(InspectListResult result, int id) {
                        // Page 1 means a refresh, so old rows are cleared only once the new data
                        // has arrived, and the list stays filled while the request runs.
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        // A full page (10 items) means more may follow
                        recyclerView.setHasBottom(result.dataList != null && result.dataList.size() == 10);
                        // With 10 items the bottom bar and load-more are enabled; with 7 items or
                        // a null list both are disabled.
                        recyclerView.setLoadMoreEnable(result.dataList != null && result.dataList.size() == 10);
                        if (result.dataList != null) {
                            dataList.addAll(result.dataList);
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.complete();
                    }
                });
    }

    @Override
    public BodyListener<InspectAdvice> createHolderCreator() {
        return new InspectHolderFactory(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        View headerView = new LinearLayout(getContext());
        headerView.setLayoutParams(
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.qb_px_20)));
        // Blank LinearLayout of height qb_px_20 added as a header, giving top spacing above the
        // items.
        adapter.addHeaderHolder(new CustomPeakHolder<>(headerView));
        adapter.notifyDataSetChanged();
        recyclerView.setRefreshEnable(true);
    }

    @Override
    public void loadData2() {
        loadInspectList();
    }

    @Override
    protected void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);
        // The bounds check keeps a stale position from removing the wrong row, or from going out
        // of range, after the list has shrunk.
        if (2048 == event.getCode() && selectedPosition >= 0 && selectedPosition < dataList.size()) {
            dataList.remove(selectedPosition);
            selectedPosition = -1;
            adapter.notifyDataSetChanged();
        }
        if (0 == type && 30200 == event.getCode()) {
            onRefresh();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request, so onSuccess sees a value other than 1
        // and appends rows instead of clearing.
        pageNo++;
        loadInspectList();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_inspect;
    }

    @Override
    public void onItemClick(int position, InspectAdvice t) {
        selectedPosition = position;
        Bundle bundle = new Bundle();
        bundle.putSerializable("advice", t);
        openActivityWithBundle(InspectDetailActivity.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("index");
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadInspectList();
    }
}
