/*
 * Lays out a praise detail list in five sections: topHolders rows, headers, string data rows,
 * reply rows counted and built by footerListener, and bottom rows. getItemCount, getItemViewType,
 * onBindViewHolder and onCreateViewHolder all use the same boundaries in that order, so a change
 * to one section's size must be made in all four. Reply rows are created by footerListener from
 * the adapter's own data list, not from a list of their own.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.praise.PraiseReplyAdapter;
import com.melvidex.everyenjoy.model.praise.PraiseReplyModel;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class PraiseDetailAdapter extends DefaultAdapter<String> {

    /**
     * Gives the reply row count through getCount() and builds reply holders; the count is read on
     * every call, so the reply section grows or shrinks with it.
     */
    public PraiseReplyAdapter footerListener;

    public PraiseDetailAdapter(Context context, List<String> data, int itemLayoutId, BodyListener<String> adapterListener, PraiseReplyAdapter footerListener) {
        super(context, data, itemLayoutId, adapterListener);
        this.footerListener = footerListener;
    }

    @Override
    public int getItemCount() {
        // E.g. 1 top row, 0 headers, 3 data rows, 2 replies and 1 bottom row give 7 rows.
        return getDataCount() + getHeaderCount() + footerListener.getCount() + topHolders.size() + boomHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order: topHolders rows, getHeaderCount() positions, getDataCount() data rows, footerListener rows, then the rest. Header
        // and footer rows use their own position as view type; all topHolders rows share 100001 and all
        // data rows share 100000.
        if (position < topHolders.size()) {
            return TYPE_TOP;
        } else if (position < topHolders.size() + getHeaderCount()) {
            return position;
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {//data数据
            return TYPE_BODY;
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + footerListener.getCount()) {//footer
            return position;
        } else {
            return TYPE_BOOM;
        }
    }

    @Override
    public boolean isBoomPosition(int position) {
        // Reply rows and bottom rows both count as bottom positions; with the numbers above,
        // positions 4 to 6 return true.
        return position >= getHeaderCount() + getDataCount() + topHolders.size()
                && position < getHeaderCount() + getDataCount() + footerListener.getCount() + topHolders.size() + boomHolders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each section index is the position minus the sizes of the sections before it; e.g. with
        // 1 top row, no headers and 3 data rows, position 5 binds reply index 1.
        if (position < topHolders.size()) {
            ((CustomPeakHolder) holder).initPeakView(position, context);
        } else if (position < getHeaderCount() + topHolders.size()) {
            ((CustomPeakHolder) holder).initPeakView(position - topHolders.size(), context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            ((CustomHolder) holder).initView(position - getHeaderCount() - topHolders.size(), data, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + footerListener.getCount()) {
            ((CustomPeakHolder) holder).initPeakView(position - getHeaderCount() - topHolders.size() - getDataCount(), context);
        } else {
            ((CustomPeakHolder) holder).initPeakView(position - getHeaderCount() - topHolders.size() - getDataCount() - footerListener.getCount(), context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            // All topHolders rows share view type 100001, so each of them is created from topHolders.get(0).
            return topHolders.get(0);
        } else if (viewType < getHeaderCount() + topHolders.size()) {
            // With 1 topHolders row, position 1 has view type 1 and gets headHolders.get(0).
            return headHolders.get(viewType - topHolders.size());
        }else if (viewType == TYPE_BODY) {
            // Data rows all share TYPE_BODY, so the body listener builds every data holder in the
            // same way.
            return listener.getBodyHolder(context, data, itemLayoutId);
        }  else if (viewType < getHeaderCount() + getDataCount() + topHolders.size() + footerListener.getCount()) {
            // Footer view types are positions, so any position in the reply range ends up here;
            // the data list is handed to footerListener through a raw List cast.
            return footerListener.getBodyHolder(context, (List<PraiseReplyModel>) (List) data, itemLayoutId);
        } else if (viewType == TYPE_BOOM) {
            // All bottom rows share TYPE_BOOM and get the first bottom holder.
            return boomHolders.get(0);
        }
        return null;
    }


}
