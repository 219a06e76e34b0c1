package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.inspect.InspectDetailFooterFactory;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts a band of peak holders and a band of footer rows between the body rows and the i
 * holders.
 */
public class InspectDetailAdapter extends DefaultAdapter<String> {
    public static final int PEAK_VIEW_TYPE = 100003;

    public InspectDetailFooterFactory footerListener;

    protected List<CustomPeakHolder> peakHolders = new ArrayList<>();

    public InspectDetailAdapter(Context context,
                                List<String> data,
                                int itemLayoutId,
                                c_2<String> listener,
                                InspectDetailFooterFactory footerListener) {
        super(context, data, itemLayoutId, listener);
        this.footerListener = footerListener;
    }

    @Override
    public int getItemCount() {
        // Band order is h, then q(), then m() body rows, then peakHolders, then footer rows, then
        // i. getItemViewType, onCreateViewHolder, onBindViewHolder and t all rely on this order.
        return m() + q() + footerListener.getCount() + peakHolders.size() + h.size() + i.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (position < h.size()) {
            itemViewType = 100001;
        } else if (position < q() + h.size()) {
            itemViewType = position;
        } else if (position < q() + m() + h.size()) {
            itemViewType = 100000;
        } else if (position < q() + m() + h.size() + peakHolders.size()) {
            // All peak rows share one type, and onCreateViewHolder always returns
            // peakHolders.get(0) for it.
            itemViewType = PEAK_VIEW_TYPE;
        } else if (position < q() + m() + h.size() + peakHolders.size() + footerListener.getCount()) {
            // Footer rows use their position as type, so no two footer rows share a view type.
            itemViewType = position;
        } else {
            itemViewType = 100002;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Small types are positions and are matched against band bounds. The fixed types 100000
        // and PEAK_VIEW_TYPE are tested before the footer bound.
        return viewType == 100001 ? h.get(0) :
                (viewType < q() + h.size() ? f_3.get(viewType - h.size()) :
                        (viewType == 100000 ? ((c_2) j).getBodyHolder(k, d, e) :
                                (viewType == PEAK_VIEW_TYPE ? peakHolders.get(0) :
                                        (viewType < q() + m() + h.size() + peakHolders.size() + footerListener.getCount() ? footerListener.getBodyHolder(k, d, e) :
                                                viewType == 100002 ? i.get(0) : null))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < h.size()) {
            ((CustomPeakHolder) holder).a(position, k);
        } else if (position < q() + h.size()) {
            int bodyPosition = position - h.size();
            ((CustomPeakHolder) holder).a(bodyPosition, k);
        } else if (position < q() + m() + h.size()) {
            // Each branch subtracts the bands before it to get a band-local index. For example,
            // with h.size()=1, q()=0 and m()=3, position 2 binds body index 1.
            int bodyPosition = position - q() - h.size();
            ((CustomHolder) holder).initView(bodyPosition, d, k);
        } else if (position < q() + m() + h.size() + peakHolders.size()) {
            int bodyPosition = position - q() - h.size() - m();
            LogUtils.logInfo("adapter position : " + position);
            ((CustomPeakHolder) holder).a(bodyPosition, k);
        } else if (position < q() + m() + h.size() + peakHolders.size() + footerListener.getCount()) {
            int bodyPosition = position - q() - h.size() - m() - peakHolders.size();
            ((CustomPeakHolder) holder).a(bodyPosition, k);
        } else {
            int bodyPosition = position - (q() + m() + h.size() + peakHolders.size() + footerListener.getCount());
            ((CustomPeakHolder) holder).a(bodyPosition, k);
        }
    }

    // The bottom holders and the last peak holder count as bottom positions
    @Override
    public boolean t(int position) {
        // Example: with h.size()=1, q()=0, m()=3 and one peak holder, position 4 counts.
        return (position >= q() + m() + h.size() + peakHolders.size() + footerListener.getCount() && position < h.size() + q() + m() + peakHolders.size() + footerListener.getCount() + i.size()) ||
                (peakHolders.size() > 0 && position == q() + m() + h.size() + peakHolders.size() - 1);
    }

    /**
     * The list is cleared first, so position must be 0. Any other value makes add throw
     * IndexOutOfBoundsException.
     */
    public void setPeakHolderAt(int position, CustomPeakHolder holders) {
        peakHolders.clear();
        peakHolders.add(position, holders);
    }

    /**
     * Replaces any existing peak holder, so at most one is kept.
     */
    public void setPeakHolder(CustomPeakHolder centerHolder) {
        peakHolders.clear();
        peakHolders.add(centerHolder);
    }
}
