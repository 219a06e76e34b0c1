package com.melvidex.everyenjoy.widget.swiperecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.widget.swiperecyclerview.holder.EmptyHolder;

import em.sang.com.allrecycleview.adapter.RefrushAdapter;
import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an empty-state row to RefrushAdapter. The empty holder is counted only while m() is 0, so
 * it never appears next to body rows.
 */
public class EmptyRefreshAdapter<T> extends RefrushAdapter<T> {
    /**
     * Must differ from 100000, 100001 and 100002, and from every position-based view type, because
     * onCreateViewHolder dispatches on the view type alone.
     */
    public static final int EMPTY_VIEW_TYPE = 100003;
    protected List<EmptyHolder> emptyHolders = new ArrayList<>();

    public EmptyRefreshAdapter(Context context, List<T> data, int itemLayoutId, c_2<T> listener) {
        super(context, data, itemLayoutId, listener);
    }

    @Override
    public int getItemCount() {
        // The empty section adds 0 whenever m() > 0, so at most one of the body and the empty
        // section contributes rows.
        return m() + getEmptyHolderCount() + q() + o() + h.size() + i.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay ahead of the range check below; otherwise position m would be given a
        // position-based type instead of 100001.
        if (position == m && h.size() > 0) {
            return 100001;
        }
        // 头部和底部直接以位置作为 viewType
        if (position < q() + h.size()) {
            if (position < m) {
                return position;
            }
            if (position > m && h.size() > 0) {
                return position;
            }
            return position;
        }
        if (position < q() + m() + h.size()) {
            return 100000;
        }
        // m() is left out of this bound on purpose. When the empty count is non-zero, m() is 0;
        // when m() > 0 the range is empty. Example: q()=1, h.size()=0, m()=0, one empty holder:
        // position 1 gives EMPTY_VIEW_TYPE.
        if (position < q() + getEmptyHolderCount() + h.size()) {
            return EMPTY_VIEW_TYPE;
        }
        if (position < q() + m() + getEmptyHolderCount() + h.size() + o()) {
            return position;
        }

        return 100002;
    }

    @Override
    public int m() {
        // A null list counts as 0, which lets the empty holder show.
        return d == null ? 0 : d.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == m && h.size() > 0) {
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.a(position, k);
        } else if (position < q() + h.size()) {
            int index;
            if (position < m) {
                index = position;
            } else if (position > m && h.size() > 0) {
                index = position - (h.size());
            } else {
                index = position - h.size();
            }
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.a(index, k);
        } else if (position < q() + m() + h.size()) {
            final int index = position - q() - h.size();
            final CustomHolder tempHeader = (CustomHolder) holder;
            tempHeader.initView(index, d, k);
        } else if (position < q() + getEmptyHolderCount() + h.size()) {
            // Same index base as body rows, so the single empty holder binds with index 0.
            final int index = position - q() - h.size();
            final CustomHolder tempHeader = (CustomHolder) holder;
            tempHeader.initView(index, d, k);
        } else if (position < q() + m() + getEmptyHolderCount() + h.size() + o()) {
            // Index into the trailing section. Example: q()=1, h.size()=0, m()=3, no empty holder:
            // position 4 gives index 0.
            final int index = position - q() - h.size() - m() - getEmptyHolderCount();
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.a(index, k);
        } else {
            int index = position - (q() + m() + getEmptyHolderCount() + h.size() + o());
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.a(index, k);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == 100001) {
            // Returns the stored holder instance, not a newly inflated one; the same applies to
            // the empty and 100002 branches.
            viewHolder = h.get(0);
        } else if (viewType < q() + h.size()) {
            if (viewType > m && h.size() > 0) {
                viewHolder = f_3.get(viewType - h.size());
            } else {
                viewHolder = f_3.get(viewType);
            }
        } else if (viewType == 100000) {
            viewHolder = ((c_2) j).getBodyHolder(k, d, e);
        } else if (viewType == EMPTY_VIEW_TYPE) {
            viewHolder = emptyHolders.get(0);
        } else if (viewType < q() + m() + getEmptyHolderCount() + h.size() + o()) {
            viewHolder = g.get(viewType - q() - m() - getEmptyHolderCount() - h.size());
        } else if (viewType == 100002) {
            viewHolder = i.get(0);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    public void setEmptyHolder(EmptyHolder emptyHolder) {
        // Clearing first keeps at most one empty holder, so getEmptyHolderCount() is 0 or 1.
        this.emptyHolders.clear();
        this.emptyHolders.add(emptyHolder);
    }

    /**
     * 仅当（数据为空时才展示集合内容）
     *
     * @return 当数据不为空时返回 0
     */
    int getEmptyHolderCount() {
        return m() > 0 ? 0 : emptyHolders.size();
    }
}
