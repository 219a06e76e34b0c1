package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.court.CourtModel;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.List;

/**
 * Body rows pick the red or blue layout per item rather than using the single itemLayoutId.
 */
public class CourtAdapter extends DefaultAdapter<CourtModel> {
    /**
     * Fixed types for body rows. Other ranges return their position as the type, so these values
     * must stay above any such position.
     */
    private int redViewType = 9999;
    private int blueViewType = 9998;

    public CourtAdapter(Context context, List<CourtModel> data, int itemLayoutId, BodyListener<CourtModel> listener) {
        super(context, data, itemLayoutId, listener);
    }

    // Body items use the red or blue layout depending on redBlue
    @Override
    public int getItemViewType(int position) {
        if (position < topHolders.size()) {
            return TYPE_TOP;
        } else if (position < getHeaderCount() + topHolders.size()) {
            return position;
        } else if (position < getHeaderCount() + data.size() + topHolders.size()) {
            // The body index is position - getHeaderCount() - topHolders.size(). redBlue == 1 selects red; any other
            // value selects blue.
            return data.get(position - getHeaderCount() - topHolders.size()).redBlue == 1 ? redViewType : blueViewType;
        } else if (position < getHeaderCount() + data.size() + topHolders.size() + getFootCount()) {
            return position;
        } else {
            return TYPE_BOOM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This undoes getItemViewType. Position-valued types below getHeaderCount() + topHolders.size() index headHolders after
        // subtracting topHolders.size(). Red and blue types are built through listener with the matching layout.
        return viewType == TYPE_TOP ? topHolders.get(0) :
                (viewType < getHeaderCount() + topHolders.size() ? headHolders.get(viewType - topHolders.size()) :
                        (viewType == redViewType ? listener.getBodyHolder(context, data, R.layout.item_court_red) :
                                (viewType == blueViewType ? listener.getBodyHolder(context, data, R.layout.item_court_blue) :
                                        (viewType < getHeaderCount() + data.size() + topHolders.size() + getFootCount() ? footHolders.get(viewType - getHeaderCount() - data.size() - topHolders.size()) :
                                                viewType == TYPE_BOOM ? boomHolders.get(0) : null))));
    }
}
