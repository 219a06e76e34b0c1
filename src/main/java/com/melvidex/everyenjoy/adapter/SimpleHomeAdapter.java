/*
 * Reuses NewHomeAdapter's top module, data, footer and bottom sections, but moves the header rows
 * in front of the top modules. getItemViewType, onBindViewHolder and onCreateViewHolder are
 * replaced so that all three share the headers-first boundaries. getItemCount and the grid span
 * lookup come from NewHomeAdapter unchanged. The top holder factory is called with true instead of
 * false.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.home.HomeAdHolderFactory;
import com.melvidex.everyenjoy.holder.home.HomeTopHolderFactory;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.model.ModuleBean;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

/**
 * Like {@link NewHomeAdapter}, but the headers come before the top modules.
 */
public class SimpleHomeAdapter extends NewHomeAdapter {

    public SimpleHomeAdapter(Context context, List<HomeImgResult> data, BodyListener<HomeImgResult> adapterListener, List<ModuleBean> topList, BodyListener<ModuleBean> topListener) {
        super(context, data, adapterListener, topList, topListener);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // Header view types equal their position from 0; e.g. with 2 headers, positions 0 and
            // 1 have types 0 and 1.
            return position;
        } else if (position < getHeaderCount() + topList.size()) {
            return TYPE_TOP;
        } else if (position < getHeaderCount() + getDataCount() + topList.size()) {
            // The data index still subtracts both getHeaderCount() and topList.size(), since both sections come
            // before the data.
            if (data.get(position - getHeaderCount() - topList.size()).getType() > 406 || data.get(position - getHeaderCount() - topList.size()).getType() < 401) {
                return TYPE_BODY + 401;
            } else {
                return TYPE_BODY + data.get(position - getHeaderCount() - topList.size()).getType();
            }
        } else if (position < getHeaderCount() + getDataCount() + topList.size() + getFootCount()) {
            return position;
        } else {
            return TYPE_BOOM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.logInfo("NewHomeAdapter BindView");
        // With 2 headers and 3 modules, position 4 binds module index 2 and position 5 binds data
        // index 0.
        if (position < getHeaderCount()) {
            ((CustomPeakHolder) holder).initPeakView(position, context);
        } else if (position < getHeaderCount() + topList.size()) {
            ((CustomHolder) holder).initView(position - getHeaderCount(), topList, context);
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
            // The true argument is the only change from NewHomeAdapter's way of creating the top
            // holder.
            return ((HomeTopHolderFactory) topListener).createHolder(context, topList, true);
        } else if (viewType < getHeaderCount()) {
            // Header types are their positions and start at 0, so they index headHolders directly;
            // TYPE_TOP is tested first, so it never reaches this branch.
            return headHolders.get(viewType);
        } else if (viewType >= 100401 && viewType <= 100406) {
            return ((HomeAdHolderFactory) listener).createHolder(context, data, viewType - TYPE_BODY);
        } else if (viewType < getHeaderCount() + getDataCount() + topList.size() + getFootCount()) {
            // Same footer index as in the parent, since headers, modules and data all come before
            // the footers.
            return footHolders.get(viewType - getHeaderCount() - getDataCount() - topList.size());
        } else if (viewType == TYPE_BOOM) {
            return boomHolders.get(0);
        }
        return null;
    }

}
