/*
 * Wraps a DefaultAdapter and appends a single footer row, a BaseFooterView, after the inner rows,
 * but only while the footer is enabled and the inner adapter has data. Every other position goes
 * to the inner adapter unchanged, so positions mean the same thing in both adapters. Observer
 * registration is forwarded to the inner adapter, so the RecyclerView hears the inner adapter's
 * notifications directly. The footer spans the full width in grid layouts (through a span lookup
 * set when the adapter is attached) and in staggered layouts (when each view attaches).
 */
package com.melvidex.everyenjoy.widget.swiperecyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melvidex.everyenjoy.widget.swiperecyclerview.footerView.BaseFooterView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;

public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only wraps footerView; no binding ever happens on it.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Tested before delegation, so the footer position never reaches the inner adapter's type
     * mapping.
     */
    public static final int VIEW_TYPE_FOOTER = 0x100;

    /**
     * Package-private and replaceable through setInnerAdapter.
     */
    DefaultAdapter innerAdapter;

    private BaseFooterView footerView;

    /**
     * On by default; it is turned off only through setFooterEnabled.
     */
    private boolean hasFooter = true;

    /**
     * An optional lookup for non-footer positions; it is read on every getSpanSize call, so
     * setting it after attachment still takes effect.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public WrapperAdapter(DefaultAdapter adapter, BaseFooterView footView) {
        super();
        innerAdapter = adapter;
        footerView = footView;
    }

    public DefaultAdapter getInnerAdapter() {
        return innerAdapter;
    }

    @Override
    public int getItemCount() {
        int itemCount = innerAdapter == null ? 0 : innerAdapter.getItemCount();
        if (itemCount == 0) {
            return 0;
        }
        // Example: 5 inner rows with 3 data rows give 6; 2 inner rows (header and empty) with no
        // data give 2, with no footer.
        return hasFooter && innerAdapter.getDataCount() > 0 ? itemCount + 1 : itemCount;

    }

    @Override
    public long getItemId(int position) {
        // Passed through without adjustment, including for the footer position.
        return innerAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return VIEW_TYPE_FOOTER;
        }
        return innerAdapter.getItemViewType(position);
    }

    public boolean isFooterEnabled() {
        return hasFooter;
    }

    /**
     * 有数据的情况下才显示底部
     */
    public boolean isFooterPosition(int position) {
        // The last row, and only while there is data. Example: getItemCount() is 6, so position 5
        // is the footer.
        return hasFooter && (innerAdapter.getDataCount() > 0 && position == getItemCount() - 1);
    }

    public void setFooterEnabled(boolean enabled) {
        this.hasFooter = enabled;
        // The RecyclerView's observer is registered on the inner adapter, so the change is
        // reported through it.
        innerAdapter.notifyDataSetChanged();
    }

    public void setInnerAdapter(EmptyRefreshAdapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The inner adapter is told first, and then the span lookup is set up.
        innerAdapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Replaces any span lookup already on the manager: the footer takes getSpanCount()
            // columns, and other rows use spanSizeLookup if it is set, or 1 otherwise.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    boolean isFooter = isFooterPosition(position);
                    if (spanSizeLookup != null && !isFooter) {
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return isFooter ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterPosition(position)) {
            // The footer has nothing to bind, and its position is not passed to the inner adapter.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_FOOTER == viewType) {

            // Every call wraps the same footerView instance.
            return new FooterViewHolder(footerView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return innerAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Staggered layouts have no span lookup, so the footer's full span is set on its layout
        // params each time the view attaches.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && isFooterPosition(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            p.setFullSpan(true);
        }
        innerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers go onto the inner adapter, so change notifications must come from the inner
        // adapter.
        innerAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        innerAdapter.unregisterAdapterDataObserver(observer);
    }
}
