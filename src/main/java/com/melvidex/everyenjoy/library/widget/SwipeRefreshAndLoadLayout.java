package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvidex.everyenjoy.library.databinding.ListviewFooterBinding;
import com.melvidex.everyenjoy.library.widget.listener.LoadingListener;

/**
 * Pull-to-refresh around a ListView that also asks for the next page when the list is scrolled
 * to its last row. While a page loads, a progress footer is shown under the list; the caller ends
 * it with setLoading(false) and stops further pages with setCanLoad(false).
 */
public class SwipeRefreshAndLoadLayout extends SwipeRefreshLayout {
    private LoadingListener loadingListener;
    private ListView listView;
    private FrameLayout footerHolder;
    private ListviewFooterBinding footer;
    private boolean canLoad;
    private boolean loading;

    public SwipeRefreshAndLoadLayout(Context context) {
        super(context);
    }

    public SwipeRefreshAndLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * Turns pulling down to refresh on or off.
     */
    public void setIsRefresh(boolean isRefresh) {
        setEnabled(isRefresh);
    }

    /**
     * Whether reaching the end of the list asks for another page.
     */
    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    /**
     * Shows or hides the loading footer; the end of the list asks for no page while it shows.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        attachList();
        if (footer != null) {
            footer.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
            footer.loadmoreText.setText("正在加载...");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        attachList();
    }

    /**
     * Finds the list among the children, adds the footer to it and watches its scrolling.
     */
    private void attachList() {
        if (listView != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
                break;
            }
        }
        if (listView == null) {
            return;
        }
        footerHolder = new FrameLayout(getContext());
        footerHolder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer = ListviewFooterBinding.inflate(LayoutInflater.from(getContext()), footerHolder, true);
        footer.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
        listView.addFooterView(footerHolder, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && isAtEnd(view)) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private static boolean isAtEnd(AbsListView view) {
        int count = view.getCount();
        return count > 0 && view.getLastVisiblePosition() >= count - 1;
    }

    private void loadMore() {
        if (!canLoad || loading || isRefreshing() || loadingListener == null) {
            return;
        }
        setLoading(true);
        loadingListener.onLoadMore();
    }
}
