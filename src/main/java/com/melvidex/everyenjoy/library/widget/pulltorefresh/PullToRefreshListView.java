package com.melvidex.everyenjoy.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.melvidex.everyenjoy.library.databinding.ListviewFooterBinding;

/**
 * A ListView with pull-to-refresh and load-more at its last row.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private ListviewFooterBinding footer;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // The pull-down header is the list's first row: callers count their items from position 1.
        listView.addHeaderView(new FrameLayout(context), null, false);
        FrameLayout footerHolder = new FrameLayout(context);
        footerHolder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer = ListviewFooterBinding.inflate(LayoutInflater.from(context), footerHolder, true);
        footer.loadmoreText.setText("正在加载...");
        footer.getRoot().setVisibility(View.GONE);
        listView.addFooterView(footerHolder, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int count = view.getCount();
                if (scrollState == SCROLL_STATE_IDLE && count > 0 && view.getLastVisiblePosition() >= count - 1) {
                    onReachedEnd();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        return listView;
    }

    @Override
    protected void showEndLoading(boolean show) {
        footer.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }
}
