/*
 * Shows a paged, searchable list of garden grids for the type and parentId passed in the extras.
 * Every page loaded through loadGardenGrids is added to allGrids. The adapter's dataList is always
 * rebuilt from allGrids by filterGrids, either right after a load or 500 ms after the search text
 * stops changing. initialGrid supplies the highlighted name through getSelectedName. A click
 * replaces it, posts an Event whose code is the type value with the chosen grid, and finishes.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.holder.garden.GardenGridAdapter;
import com.melvidex.everyenjoy.holder.garden.GardenGridHolder;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.GardenGrids;
import com.melvidex.everyenjoy.model.GardenGridsResult;

import de.greenrobot.event.EventBus;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GardenGridActivity extends RecyclerBaseActivity<GardenGrids> implements GardenGridHolder.SelectedGridProvider, ItemClickListener<GardenGrids> {

    public static final String EXTRA_TYPE = "gardengrids.type";
    public static final String EXTRA_PARENT_ID = "gardengrids.type" +
            ".parentId";
    public static final String EXTRA_TITLE = "key.title";
    public static final String EXTRA_PARCELABLE = "key.Parcelable";
    /**
     * Replaced in handleExtras, where Bundle.getInt gives 0 if the key is absent. The value is
     * sent as the type parameter and used as the event code.
     */
    private int type = 1;
    private int parentId = 0;
    private String title;
    /**
     * 1-based page index. onRefresh resets it to 1 and onLoadMore increments it before each
     * request.
     */
    private int pageNo = 1;
    private Handler handler;
    /**
     * Every grid loaded since the last page-1 response that had results. dataList holds only the
     * filtered view of it.
     */
    private List<GardenGrids> allGrids = new ArrayList<>();
    private GardenGrids initialGrid;
    private Runnable searchRunnable;
    private String searchText;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_select_plot;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        title = extras.getString(EXTRA_TITLE);
        type = extras.getInt(EXTRA_TYPE);
        parentId = extras.getInt(EXTRA_PARENT_ID);
        initialGrid = extras.getParcelable(EXTRA_PARCELABLE);
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    public BodyListener<GardenGrids> createItemDelegate() {
        return new GardenGridAdapter(this, this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // The handler and the search runnable are created only once, so afterTextChanged always
        // cancels and reposts the same runnable.
        if (handler == null) {
            handler = new Handler();
            searchRunnable = new Runnable() {
                @Override
                public void run() {
                    // Clears dataList first because filterGrids only appends.
                    dataList.clear();
                    LogUtils.logInfo("searchText ： " + searchText);
                    filterGrids();
                    adapter.notifyDataSetChanged();
                }
            };
        }
        View topView = LayoutInflater.from(this).inflate(R.layout.top_garden_grid, null);
        addTopView(topView);

        EditText edtSearch = (EditText) topView.findViewById(R.id.top_garden_grid_input);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入停止一段时间后再过滤
                searchText = s.toString();
                // Each edit cancels the pending filter and schedules a new one 500 ms later.
                // Typing "ab" quickly therefore filters once, for "ab".
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, searchDelayMillis);
            }
        });
        // Top padding of qb_px_40 pixels is applied to the list.
        recyclerView.getRecyclerView().setPadding(0, getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0, 0);
    }

    private int searchDelayMillis = 500;

    private void filterGrids() {
        // Uses a case-sensitive substring match on the name. A null or empty search copies every
        // loaded grid.
        if (searchText != null && searchText.length() > 0) {
            for (GardenGrids grids : allGrids) {
                if (grids.getName().contains(searchText)) {
                    dataList.add(grids);
                }
            }
        } else {
            dataList.addAll(allGrids);
        }
    }

    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title);
        }
        leftLayout.setVisibility(View.VISIBLE);
        LogUtils.logInfo("fillData -- 1");
        loadGardenGrids();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        LogUtils.logInfo("fillData -- 3");
        loadGardenGrids();
    }

    /**
     * Returns "" when no grid has been chosen yet.
     */
    @Override
    public String getSelectedName() {
        return initialGrid == null ? "" : initialGrid.getName();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        LogUtils.logInfo("fillData -- 2");
        loadGardenGrids();
    }

    protected void loadGardenGrids() {
        HttpClient.get(this).url("https://shop.example/aapi/gardenGrids")
                .addParam("type", type + "")
                .addParam("parentId", parentId + "")
                .addParam("pageNo", pageNo + "")
                .addParam("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<GardenGridsResult>(this, false, this) {

                    @Override
                    public void onSuccess(GardenGridsResult result, int id) {
                        showContent();
                        // A page with no items leaves allGrids and dataList as they were. A page-1
                        // response with items replaces the loaded grids instead of adding to them.
                        if (result.getList().size() > 0) {
                            if (pageNo == 1) {
                                allGrids.clear();
                            }
                            allGrids.addAll(result.getList());
                            dataList.clear();
                            filterGrids();
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more and the bottom view stay on only when a full page of 10 came
                        // back. For example, 7 items means this was the last page.
                        recyclerView.setLoadMoreEnable(result.getList() != null && result.getList().size() == 10);
                        recyclerView.setHasBottom(result.getList() != null && result.getList().size() == 10);
                        recyclerView.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, GardenGridsResult result) {
                        // Ends the refresh or load-more state so the list can be pulled again,
                        // then shows the server message.
                        recyclerView.complete();
                        showErrorMessage(errMsg);
                    }
                });
    }

    @Override
    public void onItemClick(int position, GardenGrids data) {
        // The event code is the type value, so a subscriber can tell which level of grid was
        // chosen.
        initialGrid = data;
        adapter.notifyDataSetChanged();
        Event event = new Event<>(type, data);
        EventBus.getDefault().post(event);
        finish();
    }
}
