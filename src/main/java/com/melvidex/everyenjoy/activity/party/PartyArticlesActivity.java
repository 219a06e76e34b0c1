/*
 * Shows community articles for the user's default plot, ten per page with pull-to-refresh, and
 * opens a tapped article's url in ZLJWebActivity. loadArticles looks up the default plot and sends
 * its garden, house, unit and room ids along with the page. onSuccess appends the results; when
 * there is no plot, an error is shown instead.
 */
package com.melvidex.everyenjoy.activity.party;

import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.holder.party.PartyArticlesAdapter;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.party.PartyArticle;
import com.melvidex.everyenjoy.model.party.PartyArticlesResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.List;

/**
 * 党建入口-文章列表
 */
public class PartyArticlesActivity extends RecyclerBaseActivity<PartyArticle> implements ItemClickListener<PartyArticle> {

    /**
     * One-based pageNo; onLoadMore increments it before loading, and onRefresh resets it to 1.
     */
    private int page = 1;

    @Override
    public void onRetry() {
        super.onRetry();
        // Runs the load again for the current page, including the default-plot lookup that may
        // have failed before.
        loadArticles();
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    public BodyListener<PartyArticle> createItemDelegate() {
        return new PartyArticlesAdapter(this);
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        // Turns pull-to-refresh on for this list; onRefresh then reloads from page 1.
        recyclerView.setRefreshEnable(true);
    }

    @Override
    public void loadData() {
        setToolbarTitle("红色社区");
        loadArticles();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadArticles();
    }

    @Override
    public void onItemClick(int position, PartyArticle data) {
        Bundle bundle = new Bundle();
        // The article's url and title are passed under the ZLJWeb keys, with BUNDLE_CHANGE_TITLE
        // set to true.
        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", data.url);
        bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", data.title);
        bundle.putBoolean("ZLJWeb.BUNDLE_CHANGE_TITLE", true);
        openActivity(ZLJWebActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared before the page is reset and reloaded, so refreshed results replace the
        // old ones instead of following them.
        clearData();
        page = 1;
        loadArticles();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_party_article;
    }

    private void loadArticles() {
        List<PlotsResult> list = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey)
                .findAllByWhere(PlotsResult.class, "isDefault=1");
        // Without a default plot no request is made and an error message is shown; onRetry calls
        // loadArticles again.
        if (list == null || list.size() == 0 || list.get(0) == null) {
            recyclerView.complete();
            onError2("获取园区失败");
        } else {
            PlotsResult defaultPlots = list.get(0);

            // All four location ids come from the same default plot row, and the page size is
            // fixed at 10.
            HttpClient.request(this)
                    .url("https://shop.example/aapi/RedZone/selectList").addParam("gardenId", String.valueOf(defaultPlots.getId()))
                    .addParam("houseId", String.valueOf(defaultPlots.getHouseId())).addParam("unitId", String.valueOf(defaultPlots.getUnitId()))
                    .addParam("roomId", String.valueOf(defaultPlots.getRoomId())).addParam("pageNo", String.valueOf(page))
                    .addParam("pageSize", String.valueOf(10)).build()
                    .execute(new BaseCallback<PartyArticlesResult>(this, this) {
                        @Override
                        public void onSuccess(PartyArticlesResult response, int id) {
                            // An empty first page only hides the loading view and appends nothing.
                            // An empty later page, say page 3, still goes through restore,
                            // appendData and updateLoadMoreState with the empty list.
                            if (page == 1 && (response.list == null || response.list.size() == 0)) {
                                PartyArticlesActivity.this.hideLoading();
                            } else {
                                restore();
                                appendData(response.list);
                                updateLoadMoreState(response.list);
                            }
                        }
                    });
        }
    }

}
