/*
 * Shows a list of T in a SwipeRecyclerView with a DefaultAdapter built over dataList. initViews
 * finds the optional top and bottom containers, sets up the list, then calls the subclass's
 * loadData. Results come back through setData, appendData or clearData, and each of them notifies
 * the adapter and calls complete on the list. Refresh and load-more start disabled;
 * updateLoadMoreState enables them based on page size.
 */
package com.melvidex.everyenjoy.activity.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.databinding.LayoutRecyclerBinding;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseActivity<T> extends NewBaseActivity<LayoutRecyclerBinding>
        implements SwipeRecyclerView.OnLoadListener {

    public SwipeRecyclerView recyclerView;
    public DefaultAdapter<T> adapter;
    public ArrayList<T> dataList;

    private FrameLayout topContainer;
    private FrameLayout bottomContainer;

    /**
     * createItemDelegate and getItemLayoutId are used only by createAdapter.
     */
    public abstract BodyListener<T> createItemDelegate();

    public abstract void loadData();

    public abstract int getItemLayoutId();

    @Override
    protected View getLoadingTarget() {
        // recyclerView is assigned only here, so initRecyclerView requires getLoadingTarget to
        // have been called first.
        recyclerView = findViewById(R.id.layout_recycler_content);
        return recyclerView;
    }

    protected void addTopView(View view) {
        // If the layout has no top or bottom container, all the add methods are silent no-ops.
        if (topContainer != null) {
            topContainer.addView(view);
        }
    }

    protected void addBottomView(View view) {
        if (bottomContainer != null) {
            bottomContainer.addView(view);
        }
    }

    protected void addTopView(View view, int index) {
        if (topContainer != null) {
            topContainer.addView(view, index);
        }
    }

    protected void addBottomView(View view, int index) {
        if (bottomContainer != null) {
            bottomContainer.addView(view, index);
        }
    }

    @Override
    protected void initViews() {
        topContainer = findViewById(R.id.activity_refresh_recycler_top);
        bottomContainer = findViewById(R.id.activity_refresh_recycler_bottom);
        initRecyclerView();
        loadData();
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    protected void initRecyclerView() {
        recyclerView.getRecyclerView().setLayoutManager(createLayoutManager());
        // dataList must exist before createAdapter, which passes it to the adapter. This class
        // assigns it nowhere else.
        dataList = new ArrayList<>();
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshEnable(false);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setHasBottom(false);
        recyclerView.setOnLoadListener(this);
    }

    protected DefaultAdapter<T> createAdapter() {
        return new DefaultAdapter<>(this, dataList, getItemLayoutId()
                , createItemDelegate());
    }

    protected void appendData(List<? extends T> data) {
        // Null data still notifies the adapter and calls complete, which ends any pending load.
        if (data != null) {
            dataList.addAll(data);
        }
        adapter.notifyDataSetChanged();
        recyclerView.complete();
    }

    protected void setData(List<? extends T> data) {
        // setData(null) leaves the list empty.
        dataList.clear();
        appendData(data);
    }

    protected void clearData() {
        dataList.clear();
        adapter.notifyDataSetChanged();
        recyclerView.complete();
    }

    protected void updateLoadMoreState(List<? extends T> data) {
        // Exactly 10 items enable load-more; 9 items or null disable it. A short page is treated
        // as the last one.
        recyclerView.setLoadMoreEnable(data != null && data.size() >= 10);
        recyclerView.setHasBottom(data != null && data.size() >= 10);
    }

    protected void setBackgroundImage(@DrawableRes int resId) {
        ((ImageView) findViewById(R.id.layout_recycler_bg)).setImageResource(resId);
    }
}
