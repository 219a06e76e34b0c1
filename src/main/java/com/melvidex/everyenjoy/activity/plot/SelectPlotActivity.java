/*
 * Shows a paged, searchable list of gardens and returns the one the user picks. initViews first
 * asks for the device location, and the location callbacks start the first refresh so the request
 * can include coordinates. loadMoreData adds page, city, coordinates and keyword to the query, and
 * onGardensLoaded pages through results 20 at a time using the pageNo counter shared with the base
 * class. Picking a row posts the Gardens under BindPlotActivity.PLOT_SELECT_CODE and closes the
 * screen.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.refreshlist.RefreshListWithSearchActivity;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.adapter.CommonAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.GetRequestBuilder;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.City;
import com.melvidex.everyenjoy.model.Gardens;
import com.melvidex.everyenjoy.model.GardensResult;
import com.melvidex.everyenjoy.util.LocationUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 选择小区
 */

public class SelectPlotActivity extends RefreshListWithSearchActivity {

    private City city;
    private GardenAdapter gardenAdapter;
    /**
     * Read from extras under GARDENS_KEY, and it must be set before initViews so the matching row
     * shows its check mark.
     */
    private String selectedGardenName;
    private LocationUtil locationUtil;
    /**
     * Holds latitude then longitude, set only when location succeeds. While it is null the query
     * carries no coordinates.
     */
    private String[] locations;
    public static final String GARDENS_KEY = "key.gardens";

    @Override
    protected void initViews() {
        setToolbarTitle("选择小区");
        gardenAdapter = new GardenAdapter(this, null);
        if (!TextUtils.isEmpty(selectedGardenName)) {
            gardenAdapter.setSelectedName(selectedGardenName);
        }
        /* 设置适配器前临时添加一个尾部视图 */
        View view = new View(this);
        // ListView wraps the adapter for header and footer support only if a footer exists when
        // setAdapter is called. A throwaway view is added around setAdapter and removed right
        // after, so the wrapper stays in place.
        listView.addFooterView(view);
        listView.setAdapter(gardenAdapter);
        listView.removeFooterView(view);
        // No header is added, so the click position indexes the adapter directly.
        listView.setOnItemClickListener((parent, view1, position, id) -> onGardenItemClick(parent, view1, position, id));
        findViewById(R.id.activity_refresh_list_search_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_refresh_list_search).setOnClickListener(new SafeClickListener(v -> onSearchClick(v)));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setLoadingListener(this);
        swipeRefreshLayout.setIsRefresh(true);
        swipeRefreshLayout.setCanLoad(true);
        // Data is not loaded here; the location callbacks call postRefresh once location finishes,
        // fails or is unavailable.
        requestLocation();
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        city = bundle.getParcelable("cityId");
        selectedGardenName = bundle.getString(GARDENS_KEY);
    }

    /**
     * A refresh only clears the rows; the page counter itself is not changed here.
     */
    @Override
    protected void reloadData() {
        gardenAdapter.clear();
    }

    @Override
    protected void loadMoreData() {
        onEmpty();
        GetRequestBuilder requestBuilder = HttpClient.get(this)
                .url("https://shop.community.example/aapi/gardens");
        requestBuilder.addParams("type", "1");
        requestBuilder.addParams("pageNo", pageNo + "");
        requestBuilder.addParams("pageSize", "20");
        // A missing city or a city id of 0 sends no cityId filter.
        if (city != null && city.getId() != 0) {
            requestBuilder.addParams("cityId", city.getId() + "");
        }
        // Coordinates are sent only when exactly two values came back.
        if (locations != null && locations.length == 2) {
            requestBuilder.addParams("latitude", locations[0]);
            requestBuilder.addParams("longitude", locations[1]);
        }
        // A blank search box sends no keyword, so the search button with an empty box just reloads
        // everything.
        if (!TextUtils.isEmpty(getBinding().activityRefreshListEt.getText().toString())) {
            requestBuilder.addParams("keyword", getBinding().activityRefreshListEt.getText().toString());
        }
        requestBuilder.build()
                .execute(new BaseCallback<GardensResult>(this, this) {
                    @Override
                    public void onSuccess(GardensResult gardensResult, int i) {
                        // The loading view and the refresh and load spinners are reset before the
                        // rows are applied.
                        restoreView();
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoading(false);
                        onGardensLoaded(gardensResult.getList());
                    }
                });
    }

    /**
     * Example: page 1 returns 20 items, so they replace the list, pageNo becomes 2 and loading
     * stays on. If page 2 returns 7, they are appended, loading stops and pageNo becomes 3. An
     * empty page 1 only hides the loading view, and an empty later page stops loading.
     */
    private void onGardensLoaded(List<Gardens> response) {
        if (response.size() > 0) {
            if (response.size() < 20) {
                swipeRefreshLayout.setCanLoad(false);
            }
            if (pageNo == 1) {
                gardenAdapter.replaceAll(response);
            } else {
                gardenAdapter.addAll(response);
            }
            pageNo++;
        } else if (pageNo == 1) {
            hideLoading();
        } else {
            swipeRefreshLayout.setCanLoad(false);
        }
    }

    private void requestLocation() {
        if (locationUtil == null) {
            locationUtil = new LocationUtil(this);
        }
        // With location unavailable, the list refreshes at once without coordinates.
        if (locationUtil.isEnable()) {
            onEmpty();
        } else {
            postRefresh();
            return;
        }
        locationUtil.getLocations(new LocationUtil.GetLocationListener() {
            @Override
            public void onFailed() {
                // A failed fix still refreshes the list, just without coordinates.
                onDismiss();
                postRefresh();
                LogUtils.logInfo("get locations failed");
            }

            @Override
            public void onSuccess(String[] locations) {
                onDismiss();
                LogUtils.logInfo("get locations success");
                // The coordinates are stored before postRefresh so the first request includes
                // them.
                SelectPlotActivity.this.locations = locations;
                postRefresh();
            }

        });
    }

    private void onGardenItemClick(AdapterView<?> parent, View view, int position, long id) {
        Gardens gardens = gardenAdapter.getItem(position);
        // The row is marked as chosen before the event is posted and the screen closes.
        gardenAdapter.setSelectedName(gardens.getName());
        gardenAdapter.notifyDataSetChanged();
        Event<Gardens> event = new Event<>(BindPlotActivity.PLOT_SELECT_CODE, gardens);
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Marks the row whose name equals selectedName. Rows are matched by name, so every garden
     * sharing that name is marked.
     */
    class GardenAdapter extends CommonAdapter<Gardens> {

        private String selectedName = "";

        public GardenAdapter(Context context, List<Gardens> datas) {
            super(context, R.layout.item_select_plot, datas);
        }

        @Override
        protected void convert(ViewHolderHelper helper, int position, Gardens item) {
            ImageView ivIsSelected = helper.getView(R.id.ivIsSelected);
            if (item.getName().equals(selectedName)) {
                ivIsSelected.setVisibility(View.VISIBLE);
            } else {
                ivIsSelected.setVisibility(View.GONE);
            }
            helper.setText(R.id.tvGardenName, item.getName());
        }

        public void setSelectedName(String selectedName) {
            this.selectedName = selectedName;
        }
    }

    /**
     * Searching reruns the refresh, which reads the current text of the search box.
     */
    private void onSearchClick(View v) {
        onRefresh();
    }
}
