/*
 * Drives the home screen RecyclerView, putting a block of top module rows from topList in front of
 * the header, data, footer and bottom sections that DefaultAdapter manages. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each map a position through the same section boundaries,
 * so the three must change together. A data row gets TYPE_BODY plus its item's type, and
 * onCreateViewHolder passes those types to the body listener, which must be a HomeAdHolderFactory.
 * The top listener must likewise be a HomeTopHolderFactory.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.home.HomeAdHolderFactory;
import com.melvidex.everyenjoy.holder.home.HomeTopHolderFactory;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.model.ModuleBean;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

/**
 * Home list: top modules first, then headers, data items, footers and the bottom row.
 */
public class NewHomeAdapter extends DefaultAdapter<HomeImgResult> {

    /**
     * Module rows shown before every other section; their count shifts the index of every later
     * row.
     */
    protected List<ModuleBean> topList;
    public BodyListener<ModuleBean> topListener;

    public NewHomeAdapter(Context context, List<HomeImgResult> data, BodyListener<HomeImgResult> adapterListener, List<ModuleBean> topList, BodyListener<ModuleBean> topListener) {
        super(context, data, 0, adapterListener);
        this.topList = topList;
        this.topListener = topListener;
    }

    @Override
    public int getItemCount() {
        // Adds the top rows to the superclass count; e.g. 3 modules and a superclass count of 10
        // give 13 rows.
        return super.getItemCount() + topList.size();
    }

    /**
     * Rows are matched in this order: top modules, the next getHeaderCount() positions, getDataCount() data rows, getFootCount()
     * positions, then the last row. Header and footer rows return their own position as view type,
     * so positions must stay below 100000 to keep clear of the fixed types.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < topList.size()) {
            return TYPE_TOP;
        } else if (position < getHeaderCount() + topList.size()) {
            return position;
        } else if (position < getHeaderCount() + getDataCount() + topList.size()) {
            // data types outside 401..406 fall back to 401
            if (data.get(position - getHeaderCount() - topList.size()).getType() > 406 || data.get(position - getHeaderCount() - topList.size()).getType() < 401) {
                return TYPE_BODY + 401;
            } else {
                // Example: with 2 modules and 1 header, position 3 reads data.get(0), and a type
                // of 403 gives TYPE_BODY + 403.
                return TYPE_BODY + data.get(position - getHeaderCount() - topList.size()).getType();
            }
        } else if (position < getHeaderCount() + getDataCount() + topList.size() + getFootCount()) {
            return position;
        } else {
            return TYPE_BOOM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LogUtils.logInfo("NewHomeAdapter onAttachedToRecyclerView");
        // The lookup is set after the super call, so it replaces any span lookup the superclass
        // installs.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Rows where isHeaderPosition or isBoomPosition is true fill the whole grid width; every other row takes one
            // column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    LogUtils.logInfo("NewHomeAdapter getSpanSize : " + ((isHeaderPosition(position) || isBoomPosition(position)) ? gridLayoutManager.getSpanCount() : 1));
                    return (isHeaderPosition(position) || isBoomPosition(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.logInfo("NewHomeAdapter BindView");
        // Each branch turns the adapter position into an index within its own section; e.g. with 2
        // modules and 1 header, position 3 binds data index 0 and position 1 binds module index 1.
        if (position < topList.size()) {
            ((CustomHolder) holder).initView(position, topList, context);
        } else if (position < getHeaderCount() + topList.size()) {
            ((CustomPeakHolder) holder).initPeakView(position - topList.size(), context);
        } else if (position < getHeaderCount() + getDataCount() + topList.size()) {
            ((CustomHolder) holder).initView(position - getHeaderCount() - topList.size(), data, context);
        } else if (position < getHeaderCount() + getDataCount() + topList.size() + getFootCount()) {
            ((CustomPeakHolder) holder).initPeakView(position - getHeaderCount() - topList.size() - getDataCount(), context);
        } else {
            ((CustomPeakHolder) holder).initPeakView(position - getHeaderCount() - topList.size() - getDataCount() - getFootCount(), context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            // Every top row shares TYPE_TOP, so this one factory call builds each top holder;
            // false is passed where SimpleHomeAdapter passes true.
            return ((HomeTopHolderFactory) topListener).createHolder(context, topList, false);
        } else if (viewType < getHeaderCount() + topList.size()) {
            // Header view types equal their position; e.g. with 2 top modules, position 2 has view
            // type 2 and gets headHolders.get(0).
            return headHolders.get(viewType - topList.size());
        } else if (viewType >= 100401 && viewType <= 100406) {
            // Subtracting TYPE_BODY gives back the data type 401..406 that picks the ad holder.
            return ((HomeAdHolderFactory) listener).createHolder(context, data, viewType - TYPE_BODY);
        } else if (viewType < getHeaderCount() + getDataCount() + topList.size() + getFootCount()) {
            // Footer view types are positions, so removing the sizes of the three earlier sections
            // gives the index into footHolders.
            return footHolders.get(viewType - getHeaderCount() - getDataCount() - topList.size());
        } else if (viewType == TYPE_BOOM) {
            // All bottom rows share TYPE_BOOM, so the first bottom holder is returned for each of
            // them.
            return boomHolders.get(0);
        }
        // A view type matched by none of the branches yields null.
        return null;
    }

    /**
     * Returns the field itself, so changes made through this reference change the rows the adapter
     * reports.
     */
    public List<ModuleBean> getTopList() {
        return topList;
    }
}
