package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.home.HomeAdHolderFactory;
import com.melvidex.everyenjoy.holder.home.HomeTopHolderFactory;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.model.ModuleBean;

import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

/**
 * Like {@link NewHomeAdapter}, but the headers come before the top modules.
 */
public class SimpleHomeAdapter extends NewHomeAdapter {

    /**
     * Item count and span lookup are inherited; only the order of the first two sections differs.
     */
    public SimpleHomeAdapter(Context context, List<HomeImgResult> data, c_2<HomeImgResult> adapterListener, List<ModuleBean> topList, c_2<ModuleBean> topListener) {
        super(context, data, adapterListener, topList, topListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Headers start at position 0, so their view type equals their index; the top modules
        // follow them.
        if (position < q()) {
            return position;
        } else if (position < q() + topList.size()) {
            return 100001;
        } else if (position < q() + m() + topList.size()) {
            // The data index still subtracts both q() and topList.size(), since both sections come
            // before the data.
            if (d.get(position - q() - topList.size()).getType() > 406 || d.get(position - q() - topList.size()).getType() < 401) {
                return 100000 + 401;
            } else {
                return 100000 + d.get(position - q() - topList.size()).getType();
            }
        } else if (position < q() + m() + topList.size() + o()) {
            return position;
        } else {
            return 100002;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LogUtils.logInfo("NewHomeAdapter BindView");
        if (position < q()) {
            ((CustomPeakHolder) holder).a(position, k);
        } else if (position < q() + topList.size()) {
            ((CustomHolder) holder).initView(position - q(), topList, k);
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
            // Passes true where NewHomeAdapter passes false.
            return ((HomeTopHolderFactory) topListener).createHolder(k, topList, true);
        } else if (viewType < q()) {
            // No offset is needed because header view types start at 0.
            return f_3.get(viewType);
        } else if (viewType >= 100401 && viewType <= 100406) {
            return ((HomeAdHolderFactory) j).createHolder(k, d, viewType - 100000);
        } else if (viewType < q() + m() + topList.size() + o()) {
            return g.get(viewType - q() - m() - topList.size());
        } else if (viewType == 100002) {
            return i.get(0);
        }
        return null;
    }

}
