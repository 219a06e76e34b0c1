/*
 * Extends a refreshing list adapter with an empty-state section that takes the place of the body
 * rows. Rows run in this order: an optional refresh holder at refreshPosition among the headers,
 * then headers, then body or empty rows, then footers, then bottom holders. getItemViewType turns
 * a position into a type, onCreateViewHolder turns that type back into a holder, and
 * onBindViewHolder works out the index within the section. Header and footer types are their own
 * positions, so all three methods must use the same section bounds, built from the same counts.
 */
package com.melvidex.everyenjoy.widget.swiperecyclerview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.widget.swiperecyclerview.holder.EmptyHolder;

import em.sang.com.allrecycleview.adapter.RefrushAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an empty-state row to RefrushAdapter. The empty holder is counted only while getDataCount() is 0, so
 * it never appears next to body rows.
 */
public class EmptyRefreshAdapter<T> extends RefrushAdapter<T> {
    /**
     * Must differ from the base class type constants and from every position used as a header or
     * footer type; otherwise onCreateViewHolder would pick the wrong branch.
     */
    public static final int EMPTY_VIEW_TYPE = 100003;
    /**
     * setEmptyHolder keeps this list at 0 or 1 entries, and onCreateViewHolder always returns
     * entry 0, so the same instance backs the empty row.
     */
    protected List<EmptyHolder> emptyHolders = new ArrayList<>();

    /**
     * data may be null; getDataCount treats null as no data, which makes the empty row show.
     */
    public EmptyRefreshAdapter(Context context, List<T> data, int itemLayoutId, BodyListener<T> listener) {
        super(context, data, itemLayoutId, listener);
    }

    @Override
    public int getItemCount() {
        // The empty section adds 0 whenever getDataCount() > 0, so at most one of the body and the
        // empty section contributes rows.
        return getDataCount() + getEmptyHolderCount() + getHeaderCount() + getFootCount() + topHolders.size() + boomHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay ahead of the range check below; otherwise position refreshPosition would be
        // given a position-based type instead of 100001.
        if (position == refreshPosition && topHolders.size() > 0) {
            return TYPE_TOP;
        }
        // 头部和底部直接以位置作为 viewType
        if (position < getHeaderCount() + topHolders.size()) {
            // All three branches return the raw position, so a header's type is its absolute
            // position; onCreateViewHolder subtracts topHolders.size() to reach the headHolders
            // index.
            if (position < refreshPosition) {
                return position;
            }
            if (position > refreshPosition && topHolders.size() > 0) {
                return position;
            }
            return position;
        }
        // Every body row shares TYPE_BODY, so one listener-built holder type serves the whole
        // list.
        if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            return TYPE_BODY;
        }
        // getDataCount() is left out of this bound on purpose. When the empty count is non-zero, getDataCount() is 0;
        // when getDataCount() > 0 the range is empty. Example: getHeaderCount()=1, topHolders.size()=0, getDataCount()=0, one empty holder:
        // position 1 gives EMPTY_VIEW_TYPE.
        if (position < getHeaderCount() + getEmptyHolderCount() + topHolders.size()) {
            return EMPTY_VIEW_TYPE;
        }
        // A footer's type is its position. Example: getHeaderCount()=1, topHolders.size()=0,
        // getDataCount()=3, one footer: position 4 gives type 4, and onCreateViewHolder resolves
        // it to footHolders.get(4-1-3)=footHolders.get(0).
        if (position < getHeaderCount() + getDataCount() + getEmptyHolderCount() + topHolders.size() + getFootCount()) {
            return position;
        }

        // Any position past the footers is a bottom holder; they all share TYPE_BOOM and are
        // created from boomHolders.get(0).
        return TYPE_BOOM;
    }

    @Override
    public int getDataCount() {
        // A null list counts as 0 rows, so a null list shows the empty row just as an empty list
        // does.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch order here must match getItemViewType so that each holder is cast to the
        // class that onCreateViewHolder gave it.
        if (position == refreshPosition && topHolders.size() > 0) {
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.initPeakView(position, context);
        } else if (position < getHeaderCount() + topHolders.size()) {
            int index;
            if (position < refreshPosition) {
                index = position;
            } else if (position > refreshPosition && topHolders.size() > 0) {
                index = position - (topHolders.size());
            } else {
                // This branch is reached only when topHolders is empty, so nothing is subtracted
                // and the index equals the position.
                index = position - topHolders.size();
            }
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.initPeakView(index, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            final int index = position - getHeaderCount() - topHolders.size();
            final CustomHolder tempHeader = (CustomHolder) holder;
            tempHeader.initView(index, data, context);
        } else if (position < getHeaderCount() + getEmptyHolderCount() + topHolders.size()) {
            // Reached only when getDataCount() is 0, so initView receives a null or empty data
            // list and index 0.
            final int index = position - getHeaderCount() - topHolders.size();
            final CustomHolder tempHeader = (CustomHolder) holder;
            tempHeader.initView(index, data, context);
        } else if (position < getHeaderCount() + getDataCount() + getEmptyHolderCount() + topHolders.size() + getFootCount()) {
            // Index into the trailing section. Example: getHeaderCount()=1, topHolders.size()=0, getDataCount()=3, no empty holder:
            // position 4 gives index 0.
            final int index = position - getHeaderCount() - topHolders.size() - getDataCount() - getEmptyHolderCount();
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.initPeakView(index, context);
        } else {
            // Index past the footers. Example: getHeaderCount()=1, topHolders.size()=0,
            // getDataCount()=3, one footer: position 5 gives index 0.
            int index = position - (getHeaderCount() + getDataCount() + getEmptyHolderCount() + topHolders.size() + getFootCount());
            CustomPeakHolder tempHolder = (CustomPeakHolder) holder;
            tempHolder.initPeakView(index, context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // The holders are existing instances taken from the lists; only body holders are built
        // here, through the listener.
        if (viewType == TYPE_TOP) {
            viewHolder = topHolders.get(0);
        } else if (viewType < getHeaderCount() + topHolders.size()) {
            if (viewType > refreshPosition && topHolders.size() > 0) {
                // Example: refreshPosition=0, one top holder, two headers: types 1 and 2 map to
                // headHolders 0 and 1.
                viewHolder = headHolders.get(viewType - topHolders.size());
            } else {
                viewHolder = headHolders.get(viewType);
            }
        } else if (viewType == TYPE_BODY) {
            viewHolder = listener.getBodyHolder(context, data, itemLayoutId);
        } else if (viewType == EMPTY_VIEW_TYPE) {
            viewHolder = emptyHolders.get(0);
        } else if (viewType < getHeaderCount() + getDataCount() + getEmptyHolderCount() + topHolders.size() + getFootCount()) {
            viewHolder = footHolders.get(viewType - getHeaderCount() - getDataCount() - getEmptyHolderCount() - topHolders.size());
        } else if (viewType == TYPE_BOOM) {
            viewHolder = boomHolders.get(0);
        } else {
            // Any type outside all the ranges gives a null holder.
            viewHolder = null;
        }
        return viewHolder;
    }

    /**
     * Replaces rather than appends, so at most one empty holder exists.
     */
    public void setEmptyHolder(EmptyHolder emptyHolder) {
        this.emptyHolders.clear();
        this.emptyHolders.add(emptyHolder);
    }

    /**
     * 仅当（数据为空时才展示集合内容）
     *
     * @return 当数据不为空时返回 0
     */
    int getEmptyHolderCount() {
        // When there is no data, this returns the number of holders set, which is 0 or 1.
        return getDataCount() > 0 ? 0 : emptyHolders.size();
    }
}
