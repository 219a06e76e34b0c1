/*
 * Shows a paged list of activities for the user's default plot and opens a detail page when one is
 * tapped. loadActivities reads the plot whose isDefault is 1 from the user's plots database and
 * requests the page held in page, ten items at a time. onRefresh resets page to 1 and clears the
 * list, while onLoadMore advances page. Both feed loadActivities, whose callbacks append to
 * activityList (the list the adapter wraps) and then notify the adapter. A page of exactly ten
 * items leaves load-more enabled.
 */
package com.melvidex.everyenjoy.activity.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityActivitiesBinding;
import com.melvidex.everyenjoy.holder.activities.ActivityBodyFactory;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.ActivitiesResult;
import com.melvidex.everyenjoy.model.ActivityModel;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesActivity extends NewBaseActivity<ActivityActivitiesBinding>
        implements em.sang.com.allrecycleview.listener.ItemClickListener<ActivityModel>, SwipeRecyclerView.OnLoadListener {


    @Override
    protected void handleExtras(Bundle extras) {}

    /**
     * Backing list of the adapter; results are appended in place and the adapter is notified, so
     * this list must not be replaced.
     */
    private List<ActivityModel> activityList;

    SwipeRecyclerView swipeRecyclerView;

    private DefaultAdapter<ActivityModel> adapter;

    /**
     * One-based page number, sent as pageNo.
     */
    private int page = 1;

    /**
     * request to load activities
     */
    private void loadActivities() {

        // Expects at least one stored plot with isDefault=1, because get(0) throws when there is
        // none. The plot's id and room id scope the request.
        PlotsResult plotsResult = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findAllByWhere(PlotsResult.class, "isDefault=1").get(0);

        HttpClient.get(this)
                .url("https://app.example/aapi/activity")
                .addParams("gardenId", String.valueOf(plotsResult.getId()))
                .addParams("roomId", String.valueOf(plotsResult.getRoomId()))
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNo", String.valueOf(page))
                .build()
                .execute(new BaseCallback<ActivitiesResult>(this, false, this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, ActivitiesResult activitiesResult) {
                        ActivitiesActivity.this.showErrorMessage(activitiesResult == null ? "获取活动失败" : activitiesResult.getErrMsg());

                        // After a failure, load-more and the bottom stay on only if the result
                        // still holds a full list of 10; a null result turns both off.
                        swipeRecyclerView.setLoadMoreEnable(activitiesResult != null && activitiesResult.list != null && activitiesResult.list.size() == 10);
                        swipeRecyclerView.setHasBottom(activitiesResult != null && activitiesResult.list != null && activitiesResult.list.size() == 10);
                        swipeRecyclerView.complete();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(ActivitiesResult activitiesResult, int id) {
                        ActivitiesActivity.this.hideLoading();

                        // An empty or missing list appends nothing. The empty message appears only
                        // on page 1, so an empty later page just ends paging.
                        if(activitiesResult.list!= null && activitiesResult.list.size()>0) {
                            activityList.addAll(activitiesResult.list);
                        } else {
                            if (page == 1) {
                                showErrorMessage("暂无活动");
                            }
                        }
                        // a full page means more may follow
                        swipeRecyclerView.setLoadMoreEnable(activitiesResult.list!= null && activitiesResult.list.size()==10);
                        swipeRecyclerView.setHasBottom(activitiesResult.list!= null && activitiesResult.list.size()==10);
                        swipeRecyclerView.complete();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Retry starts over from page 1.
     */
    @Override
    public void onRetry() { onRefresh(); }

    @Override
    protected View getLoadingTarget() {
        // swipeRecyclerView is assigned only here, and initViews uses it without assigning it, so
        // this must be called before initViews.
        this.swipeRecyclerView = this.getBinding().activitiesList;
        return swipeRecyclerView;
    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    protected void initViews() {

        setToolbarTitle("活动");

        activityList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeRecyclerView.getRecyclerView().setLayoutManager(layoutManager);
        swipeRecyclerView.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, getResources().getDimensionPixelSize(R.dimen.qb_px_28), Color.WHITE));
        // The adapter holds activityList itself, so later addAll calls followed by
        // notifyDataSetChanged update the rows.
        swipeRecyclerView.setAdapter(adapter = new DefaultAdapter<ActivityModel>(this, activityList, R.layout.item_activity, new ActivityBodyFactory(this)));

        swipeRecyclerView.setLoadMoreEnable(true);
        swipeRecyclerView.setRefreshEnable(true);
        swipeRecyclerView.setHasBottom(true);
        swipeRecyclerView.setOnLoadListener(this);
        // Starts in the refreshing state, with this activity as the load listener.
        swipeRecyclerView.setRefreshing(true);
    }

    @Override
    public void onItemClick(int position, final ActivityModel activityModel) {
        Bundle bundle = new Bundle();
        // The id is passed as a string under the key "id".
        bundle.putString("id", String.valueOf(activityModel.id));
        openActivity(ActivityWebActivity.class, bundle);
    }


    @Override
    public void onRefresh() {
        // Resetting page and clearing the list before loading means page 1 replaces the old rows
        // rather than adding to them.
        page = 1;
        activityList.clear();
        loadActivities();
    }

    @Override
    public void onLoadMore() {
        // Increments before loading, so after two pages the next request asks for pageNo 3.
        ++page;
        loadActivities();
    }
}
