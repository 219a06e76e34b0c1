/*
 * Base for vertical list screens on FragmentRecyclerBinding. The recycler widget doubles as the
 * placeholder target. initView builds the layout manager, data list and adapter, then calls the
 * subclass's loadData2. Subclasses supply the item layout and holder creator. They feed results
 * through clearData, appendData and replaceData, which change the shared dataList, notify the
 * adapter and call complete on the widget.
 */
package com.melvidex.everyenjoy.fragment.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.databinding.FragmentRecyclerBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe ：Recycle 基础类
 */
public abstract class RecyclerBaseFragment<T> extends BaseFragment<FragmentRecyclerBinding> implements SwipeRecyclerView.OnLoadListener {
    public SwipeRecyclerView recyclerView;
    public DefaultAdapter<T> adapter;
    public List<T> dataList;
    
    @Override
    protected View getPlaceholderView() {
        // recyclerView is assigned here, and initRecyclerView and the data methods all use this
        // field.
        recyclerView = getBinding().fragmentRecyclerView;
        return recyclerView;
    }
    
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.getRecyclerView().setLayoutManager(layoutManager);
        // The list has to exist before createAdapter, because the adapter is built with dataList.
        dataList = new ArrayList<>();
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Refresh and load-more start off. Subclasses turn them on after calling super.
        recyclerView.setRefreshEnable(false);
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setHasBottom(false);
        recyclerView.setOnLoadListener(this);
    }
    
    /**
     * Subclasses can override this. The default adapter combines dataList, getItemLayoutId and
     * createHolderCreator.
     */
    protected DefaultAdapter<T> createAdapter() {
        return new DefaultAdapter<>(getContext(), dataList, getItemLayoutId(), createHolderCreator());
    }
    
    
    public abstract int getItemLayoutId();
    
    public abstract BodyListener<T> createHolderCreator();
    
    @Override
    protected void initView() {
        initRecyclerView();
        // Loading starts only after the adapter is in place, so results can be appended at once.
        loadData2();
    }
    
    public abstract void loadData2();
    
    @Override
    protected void onReceiveEvent(Event eventCenter) {
    }
    
    @Override
    protected void onInvisible() {
    
    }
    
    
    @Override
    protected void loadData() {
    }
    
    protected void clearData() {
        // The adapter is notified after each change to dataList, so the shown rows follow the
        // list.
        dataList.clear();
        adapter.notifyDataSetChanged();
        recyclerView.complete();
    }
    
    protected void appendData(List<T> listData) {
        dataList.addAll(listData);
        adapter.notifyDataSetChanged();
        recyclerView.complete();
    }
    
    protected void replaceData(List<T> listData) {
        // The list is cleared first, then appendData adds, notifies and completes once.
        dataList.clear();
        appendData(listData);
    }
    
    protected void updateLoadMoreState(List<? extends T> listData) {
        // A full page of at least 10 items enables load-more and the bottom view. Seven items, an
        // empty list or null disable both.
        recyclerView.setLoadMoreEnable(listData!=null&&listData.size() >= 10);
        recyclerView.setHasBottom(listData!=null&&listData.size() >= 10);
    }
    
    @Override
    protected void onVisibleResume() {
    
    }
    
    @Override
    protected void onVisiblePause() {
    
    }
}
