package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.praise.PraiseReplyAdapter;
import com.melvidex.everyenjoy.model.praise.PraiseReplyModel;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class PraiseDetailAdapter extends DefaultAdapter<String> {

    public PraiseReplyAdapter footerListener;

    public PraiseDetailAdapter(Context context, List<String> data, int itemLayoutId, c_2<String> adapterListener, PraiseReplyAdapter footerListener) {
        super(context, data, itemLayoutId, adapterListener);
        this.footerListener = footerListener;
    }

    @Override
    public int getItemCount() {
        // Footer rows are counted through footerListener, so it must be non-null before the list
        // is first laid out.
        return m() + q() + footerListener.getCount() + h.size() + i.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Order: h rows, q() positions, m() data rows, footerListener rows, then the rest. Header
        // and footer rows use their own position as view type; all h rows share 100001 and all
        // data rows share 100000.
        if (position < h.size()) {
            return 100001;
        } else if (position < h.size() + q()) {
            return position;
        } else if (position < q() + m() + h.size()) {//data数据
            return 100000;
        } else if (position < q() + m() + h.size() + footerListener.getCount()) {//footer
            return position;
        } else {
            return 100002;
        }
    }

    /**
     * True from the first row after the data through the last row counted by getItemCount.
     */
    @Override
    public boolean t(int position) {
        return position >= q() + m() + h.size()
                && position < q() + m() + footerListener.getCount() + h.size() + i.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < h.size()) {
            ((CustomPeakHolder) holder).a(position, k);
        } else if (position < q() + h.size()) {
            ((CustomPeakHolder) holder).a(position - h.size(), k);
        } else if (position < q() + m() + h.size()) {
            ((CustomHolder) holder).initView(position - q() - h.size(), d, k);
        } else if (position < q() + m() + h.size() + footerListener.getCount()) {
            ((CustomPeakHolder) holder).a(position - q() - h.size() - m(), k);
        } else {
            ((CustomPeakHolder) holder).a(position - q() - h.size() - m() - footerListener.getCount(), k);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 100001) {
            // All h rows share view type 100001, so each of them is created from h.get(0).
            return h.get(0);
        } else if (viewType < q() + h.size()) {
            // With 1 h row, position 1 has view type 1 and gets f_3.get(0).
            return f_3.get(viewType - h.size());
        }else if (viewType == 100000) {
            return ((c_2) j).getBodyHolder(k, d, e);
        }  else if (viewType < q() + m() + h.size() + footerListener.getCount()) {
            return footerListener.getBodyHolder(k, (List<PraiseReplyModel>) (List) d, e);
        } else if (viewType == 100002) {
            return i.get(0);
        }
        return null;
    }


}
