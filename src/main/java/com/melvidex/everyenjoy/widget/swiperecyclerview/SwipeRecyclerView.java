package com.melvidex.everyenjoy.widget.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.widget.swiperecyclerview.adapter.WrapperAdapter;
import com.melvidex.everyenjoy.widget.swiperecyclerview.footerView.BaseFooterView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;

/**
 * A RecyclerView inside a pull-to-refresh layout. Pulling down calls OnLoadListener.onRefresh;
 * scrolling to the last row calls onLoadMore while load-more is enabled. Both stay pending until
 * the caller reports the request done with complete().
 */
public class SwipeRecyclerView extends FrameLayout {

    public interface OnLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private BaseFooterView footerView;
    private WrapperAdapter wrapperAdapter;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private OnLoadListener onLoadListener;
    private boolean loadMoreEnable = true;
    private boolean hasBottom = true;
    private boolean loadingMore;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        footerView = new BaseFooterView(context);
        footerView.setOnClickListener(v -> loadMore());

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (onLoadListener == null) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            loadingMore = false;
            onLoadListener.onRefresh();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && isLastRowVisible()) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Shows adapter with the load-more footer as its last row.
     */
    public void setAdapter(DefaultAdapter adapter) {
        wrapperAdapter = new WrapperAdapter(adapter, footerView);
        wrapperAdapter.setFooterEnabled(hasBottom);
        wrapperAdapter.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Span sizes of the adapter's own rows under a GridLayoutManager; the footer always spans the
     * full row.
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        if (wrapperAdapter != null) {
            wrapperAdapter.setSpanSizeLookup(spanSizeLookup);
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Whether reaching the last row asks for the next page; the footer says "没有更多了" while off.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footerView.setLoadMoreEnabled(enable);
    }

    /**
     * Whether the footer row is shown under a non-empty list.
     */
    public void setHasBottom(boolean hasBottom) {
        this.hasBottom = hasBottom;
        if (wrapperAdapter != null) {
            wrapperAdapter.setFooterEnabled(hasBottom);
        }
    }

    /**
     * Shows or stops the spinner; starting it asks the listener for the first page, as a pull does.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
        if (refreshing && onLoadListener != null) {
            loadingMore = false;
            onLoadListener.onRefresh();
        }
    }

    /**
     * Ends a refresh or a page load: the spinner stops and the next scroll to the end may load
     * again.
     */
    public void complete() {
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;
        footerView.setLoadMoreEnabled(loadMoreEnable);
    }

    private void loadMore() {
        if (!loadMoreEnable || loadingMore || onLoadListener == null || swipeRefreshLayout.isRefreshing()) {
            return;
        }
        loadingMore = true;
        footerView.setLoadMoreEnabled(true);
        onLoadListener.onLoadMore();
    }

    private boolean isLastRowVisible() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (manager == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            last = -1;
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        } else {
            return false;
        }
        return last >= adapter.getItemCount() - 1;
    }
}
