/*
 * Base list screen with pull-to-refresh from both ends, where subclasses supply loadData and read
 * pageNo to know which page to fetch. getLoadingTarget stores the list view that initViews later
 * wires up, so it must run before initViews. Pulling down restarts at page 1, and pulling up moves
 * to the next page.
 */
package com.melvidex.everyenjoy.activity.refreshlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityRefreshListBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshBase;
import com.melvidex.everyenjoy.library.widget.pulltorefresh.PullToRefreshListView;

public abstract class RefreshListActivity extends NewBaseActivity<ActivityRefreshListBinding>
        implements PullToRefreshBase.OnRefreshListener2<ListView> {
    protected PullToRefreshListView listView;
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
        // Only the state view is hidden here; no data is reloaded.
        this.hideState();
    }

    @Override
    protected View getLoadingTarget() {
        // initViews uses this field, so it stays null until this method has run.
        listView = getBinding().listView;
        return listView;
    }

    @Override
    protected void initViews() {
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pulling down restarts at page 1, so loadData fetches the first page again.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page number is raised before loading, so the first pull-up after a refresh requests
        // page 2.
        pageNo++;
        loadData();
    }

    protected abstract void loadData();
}
