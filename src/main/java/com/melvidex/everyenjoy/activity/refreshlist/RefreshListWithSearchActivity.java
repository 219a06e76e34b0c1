/*
 * Base searchable list screen built on a swipe layout that handles both refresh and load-more.
 * getLoadingTarget stores the swipe layout and list, initViews registers this activity for both
 * gestures and starts a refresh, and onRefresh resets pageNo before calling reloadData and then
 * loadMoreData. Subclasses implement those two methods and read pageNo.
 */
package com.melvidex.everyenjoy.activity.refreshlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityRefreshListSearchBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.widget.SwipeRefreshAndLoadLayout;
import com.melvidex.everyenjoy.library.widget.listener.LoadingListener;

public abstract class RefreshListWithSearchActivity extends NewBaseActivity<ActivityRefreshListSearchBinding>
        implements SwipeRefreshLayout.OnRefreshListener, LoadingListener {
    protected SwipeRefreshAndLoadLayout swipeRefreshLayout;
    protected ListView listView;
    protected int pageNo = 1;

    @Override
    protected void handleExtras(Bundle bundle) {
    }

    @Override
    protected void handleEvent(Event event) {
    }

    @Override
    public void onRetry() {
        super.onRetry();
        this.hideState();
        postRefresh();
    }

    protected void postRefresh() {
        // post runs the refresh later on the UI thread, after the current pass, rather than
        // immediately.
        this.swipeRefreshLayout.post(() -> showRefreshing());
    }

    private void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected View getLoadingTarget() {
        listView = getBinding().listView;
        // Both fields are assigned here, and initViews uses swipeRefreshLayout, so this must run
        // first.
        return swipeRefreshLayout = getBinding().layoutRefresh;
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setLoadingListener(this);
        swipeRefreshLayout.setIsRefresh(true);
        swipeRefreshLayout.setCanLoad(true);
        // The screen loads its first page as soon as it is set up, without waiting for a gesture.
        postRefresh();
    }

    @Override
    public void onLoadMore() {
        this.loadMoreData();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // Each refresh calls reloadData and then loadMoreData, re-enabling loading in between, so
        // both subclass methods run at page 1.
        reloadData();
        swipeRefreshLayout.setCanLoad(true);
        loadMoreData();
    }

    protected abstract void reloadData();

    protected abstract void loadMoreData();
}
