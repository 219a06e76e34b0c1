/*
 * Lays out the base adapter's top, header, body and boom rows with a peak band and a footer band
 * added. footerListener supplies the footer count and footer holders. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each walk the same cumulative band limits. Header and
 * footer rows use their adapter position as their view type, and onCreateViewHolder maps those
 * types back to holders. setPeakHolder and setPeakHolderAt each keep exactly one peak holder.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.holder.inspect.InspectDetailFooterFactory;
import com.melvidex.everyenjoy.library.base.file.LogUtils;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts a band of peak holders and a band of footer rows between the body rows and the boom
 * holders.
 */
public class InspectDetailAdapter extends DefaultAdapter<String> {
    /**
     * View type of each peak row. Every peak row is created from peakHolders.get(0).
     */
    public static final int PEAK_VIEW_TYPE = 100003;

    /**
     * Supplies the footer row count used in every band calculation, and builds footer holders.
     */
    public InspectDetailFooterFactory footerListener;

    /**
     * After either setter this holds at most one holder.
     */
    protected List<CustomPeakHolder> peakHolders = new ArrayList<>();

    public InspectDetailAdapter(Context context,
                                List<String> data,
                                int itemLayoutId,
                                BodyListener<String> listener,
                                InspectDetailFooterFactory footerListener) {
        super(context, data, itemLayoutId, listener);
        this.footerListener = footerListener;
    }

    @Override
    public int getItemCount() {
        // Band order is topHolders, then getHeaderCount(), then getDataCount() body rows, then peakHolders, then footer rows, then
        // boomHolders. getItemViewType, onCreateViewHolder, onBindViewHolder and isBoomPosition all rely on this order.
        return getDataCount() + getHeaderCount() + footerListener.getCount() + peakHolders.size() + topHolders.size() + boomHolders.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (position < topHolders.size()) {
            itemViewType = TYPE_TOP;
        } else if (position < getHeaderCount() + topHolders.size()) {
            // Header rows return their own position. For example, with 1 top holder and 2 headers,
            // positions 1 and 2 get types 1 and 2, and onCreateViewHolder maps these to
            // headHolders 0 and 1.
            itemViewType = position;
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            itemViewType = TYPE_BODY;
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size()) {
            itemViewType = PEAK_VIEW_TYPE;
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size() + footerListener.getCount()) {
            // Footer rows also return their position. onCreateViewHolder recognises these types
            // because they are below the footer band's upper limit.
            itemViewType = position;
        } else {
            itemViewType = TYPE_BOOM;
        }
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Top, peak and boom types reuse the single stored holder at index 0. Body and footer
        // types create a new holder each time, through listener or footerListener, with the same
        // data and layout id.
        return viewType == TYPE_TOP ? topHolders.get(0) :
                (viewType < getHeaderCount() + topHolders.size() ? headHolders.get(viewType - topHolders.size()) :
                        (viewType == TYPE_BODY ? listener.getBodyHolder(context, data, itemLayoutId) :
                                (viewType == PEAK_VIEW_TYPE ? peakHolders.get(0) :
                                        (viewType < getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size() + footerListener.getCount() ? footerListener.getBodyHolder(context, data, itemLayoutId) :
                                                viewType == TYPE_BOOM ? boomHolders.get(0) : null))));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < topHolders.size()) {
            ((CustomPeakHolder) holder).initPeakView(position, context);
        } else if (position < getHeaderCount() + topHolders.size()) {
            // Headers are bound with their index within the header band.
            int bodyPosition = position - topHolders.size();
            ((CustomPeakHolder) holder).initPeakView(bodyPosition, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            // Each branch subtracts the bands before it to get a band-local index. For example,
            // with topHolders.size()=1, getHeaderCount()=0 and getDataCount()=3, position 2 binds body index 1.
            int bodyPosition = position - getHeaderCount() - topHolders.size();
            ((CustomHolder) holder).initView(bodyPosition, data, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size()) {
            // The peak index counts from the first row after the body. With one peak holder this
            // is always 0.
            int bodyPosition = position - getHeaderCount() - topHolders.size() - getDataCount();
            LogUtils.logInfo("adapter position : " + position);
            ((CustomPeakHolder) holder).initPeakView(bodyPosition, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size() + footerListener.getCount()) {
            // Footer rows are bound through initPeakView, so footer holders must be
            // CustomPeakHolder instances.
            int bodyPosition = position - getHeaderCount() - topHolders.size() - getDataCount() - peakHolders.size();
            ((CustomPeakHolder) holder).initPeakView(bodyPosition, context);
        } else {
            // Boom rows are indexed from the end of the footer band.
            int bodyPosition = position - (getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size() + footerListener.getCount());
            ((CustomPeakHolder) holder).initPeakView(bodyPosition, context);
        }
    }

    // The bottom holders and the last peak holder count as bottom positions
    @Override
    public boolean isBoomPosition(int position) {
        // Example: with topHolders.size()=1, getHeaderCount()=0, getDataCount()=3 and one peak holder, position 4 counts.
        return (position >= getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size() + footerListener.getCount() && position < topHolders.size() + getHeaderCount() + getDataCount() + peakHolders.size() + footerListener.getCount() + boomHolders.size()) ||
                (peakHolders.size() > 0 && position == getHeaderCount() + getDataCount() + topHolders.size() + peakHolders.size() - 1);
    }

    /**
     * The list is empty after clear(), so position must be 0 or add throws
     * IndexOutOfBoundsException.
     */
    public void setPeakHolderAt(int position, CustomPeakHolder holders) {
        peakHolders.clear();
        peakHolders.add(position, holders);
    }

    /**
     * Replaces any earlier peak holder with centerHolder.
     */
    public void setPeakHolder(CustomPeakHolder centerHolder) {
        peakHolders.clear();
        peakHolders.add(centerHolder);
    }
}
