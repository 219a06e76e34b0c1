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
import em.sang.com.allrecycleview.b.b_2;
import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

/**
 * Home list: top modules first, then headers, data items, footers and the bottom row.
 */
public class NewHomeAdapter extends DefaultAdapter<HomeImgResult> {

    /**
     * Must be non-null: the item count, view types and binding all read its size.
     */
    protected List<ModuleBean> topList;
    public b_2<ModuleBean> topListener;

    public NewHomeAdapter(Context context, List<HomeImgResult> data, c_2<HomeImgResult> adapterListener, List<ModuleBean> topList, c_2<ModuleBean> topListener) {
        super(context, data, 0, adapterListener);
        this.topList = topList;
        this.topListener = topListener;
    }

    @Override
    public int getItemCount() {
        // Top modules are rows added on top of the base count; e.g. 3 top modules and 10 base rows
        // give 13 items.
        return super.getItemCount() + topList.size();
    }

    /**
     * Rows are matched in this order: top modules, the next q() positions, m() data rows, o()
     * positions, then the last row. Header and footer rows return their own position as view type,
     * so positions must stay below 100000 to keep clear of the fixed types.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < topList.size()) {
            return 100001;
        } else if (position < q() + topList.size()) {
            return position;
        } else if (position < q() + m() + topList.size()) {
            // data types outside 401..406 fall back to 401
            if (d.get(position - q() - topList.size()).getType() > 406 || d.get(position - q() - topList.size()).getType() < 401) {
                return 100000 + 401;
            } else {
                // Data type 405 becomes view type 100405, and onCreateViewHolder subtracts 100000
                // again to get 405.
                return 100000 + d.get(position - q() - topList.size()).getType();
            }
        } else if (position < q() + m() + topList.size() + o()) {
            return position;
        } else {
            return 100002;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        LogUtils.logInfo("NewHomeAdapter onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Rows where u or t is true fill the whole grid width; every other row takes one
            // column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    LogUtils.logInfo("NewHomeAdapter getSpanSize : " + ((u(position) || t(position)) ? gridLayoutManager.getSpanCount() : 1));
                    return (u(position) || t(position)) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.logInfo("NewHomeAdapter BindView");
        // Each branch subtracts the sizes of the sections before it, so the holder gets an index
        // within its own section.
        if (position < topList.size()) {
            ((CustomHolder) holder).initView(position, topList, k);
        } else if (position < q() + topList.size()) {
            ((CustomPeakHolder) holder).a(position - topList.size(), k);
        } else if (position < q() + m() + topList.size()) {
            ((CustomHolder) holder).initView(position - q() - topList.size(), d, k);
        } else if (position < q() + m() + topList.size() + o()) {
            ((CustomPeakHolder) holder).a(position - q() - topList.size() - m(), k);
        } else {
            ((CustomPeakHolder) holder).a(position - q() - topList.size() - m() - o(), k);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100001) {
            return ((HomeTopHolderFactory) topListener).createHolder(k, topList, false);
        } else if (viewType < q() + topList.size()) {
            // Header view types equal their position; e.g. with 2 top modules, position 2 has view
            // type 2 and gets f_3.get(0).
            return f_3.get(viewType - topList.size());
        } else if (viewType >= 100401 && viewType <= 100406) {
            return ((HomeAdHolderFactory) j).createHolder(k, d, viewType - 100000);
        } else if (viewType < q() + m() + topList.size() + o()) {
            // Footer view types are positions too, so the index subtracts every earlier section.
            return g.get(viewType - q() - m() - topList.size());
        } else if (viewType == 100002) {
            return i.get(0);
        }
        return null;
    }

    public List<ModuleBean> getTopList() {
        return topList;
    }
}
