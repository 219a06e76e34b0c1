package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.court.CourtModel;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.b.c_2;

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

    public CourtAdapter(Context context, List<CourtModel> data, int itemLayoutId, c_2<CourtModel> listener) {
        super(context, data, itemLayoutId, listener);
    }

    // Body items use the red or blue layout depending on redBlue
    @Override
    public int getItemViewType(int position) {
        if (position < h.size()) {
            return 100001;
        } else if (position < q() + h.size()) {
            return position;
        } else if (position < q() + d.size() + h.size()) {
            // The body index is position - q() - h.size(). redBlue == 1 selects red; any other
            // value selects blue.
            return d.get(position - q() - h.size()).redBlue == 1 ? redViewType : blueViewType;
        } else if (position < q() + d.size() + h.size() + o()) {
            return position;
        } else {
            return 100002;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This undoes getItemViewType. Position-valued types below q() + h.size() index f_3 after
        // subtracting h.size(). Red and blue types are built through j with the matching layout.
        return viewType == 100001 ? h.get(0) :
                (viewType < q() + h.size() ? f_3.get(viewType - h.size()) :
                        (viewType == redViewType ? ((c_2) j).getBodyHolder(k, d, R.layout.item_court_red) :
                                (viewType == blueViewType ? ((c_2) j).getBodyHolder(k, d, R.layout.item_court_blue) :
                                        (viewType < q() + d.size() + h.size() + o() ? g.get(viewType - q() - d.size() - h.size()) :
                                                viewType == 100002 ? i.get(0) : null))));
    }
}
