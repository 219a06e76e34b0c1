/*
 * Works like DefaultAdapter, but the top holder can sit at refreshPosition among the header rows
 * instead of always first. The row at refreshPosition gets TYPE_TOP when a top holder exists, and
 * header rows before and after it get their position as the view type. onCreateViewHolder and
 * onBindViewHolder shift header indexes by one only for rows after refreshPosition. Data, footer
 * and bottom rows use the same offsets as DefaultAdapter.
 */
package em.sang.com.allrecycleview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class RefrushAdapter<T> extends DefaultAdapter<T> {
    /**
     * The default 0 places the top holder first, as in DefaultAdapter.
     */
    protected int refreshPosition = 0;

    public RefrushAdapter(Context context, List data, int itemLayoutId, BodyListener listener) {
        super(context, data, itemLayoutId, listener);
    }

    public int getItemViewType(int pos) {
        if (pos == refreshPosition && topHolders.size() > 0) {
            return TYPE_TOP;
        }
        // All three branches return the position, so every header row's type is its position.
        if (pos < getHeaderCount() + topHolders.size()) {

            if (pos < refreshPosition) {
                return pos;
            }
            if ((pos > refreshPosition && topHolders.size() > 0)) {

                return pos;
            }
            return pos;
        }
        if (pos < getHeaderCount() + getDataCount() + topHolders.size()) {
            return TYPE_BODY;
        }
        if (pos < getHeaderCount() + getDataCount() + topHolders.size() + getFootCount()) {
            return pos;
        }
        return TYPE_BOOM;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == refreshPosition && topHolders.size() > 0) {
            ((CustomPeakHolder) holder).initPeakView(position, context);
        } else if (position < getHeaderCount() + topHolders.size()) {
            int p = position;
            // Example: refreshPosition 1, 1 top and 2 headers: position 0 binds header 0, position
            // 1 is the top, and position 2 binds header 1 through the minus-one branch.
            if (position >= refreshPosition) {
                if (!(position > refreshPosition && topHolders.size() > 0)) {
                    // Reached at refreshPosition with no top holder, where the top count is 0 and
                    // the index equals the position.
                    p = position - topHolders.size();
                } else {
                    p = position - 1;
                }
            }
            ((CustomPeakHolder) holder).initPeakView(p, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            int p = position - getHeaderCount() - topHolders.size();
            ((CustomHolder) holder).initView(p, data, context);

        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + getFootCount()) {
            int p = position - getHeaderCount() - topHolders.size() - getDataCount();

            ((CustomPeakHolder) holder).initPeakView(p, context);

        } else {
            int p = position - (getHeaderCount() + getDataCount() + topHolders.size() + getFootCount());

            ((CustomPeakHolder) holder).initPeakView(p, context);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return topHolders.get(0);
        } else if (viewType < getHeaderCount() + topHolders.size()) {
            // Rows before refreshPosition, or any header row when there is no top holder, index
            // headHolders directly; in the example, type 0 gives headHolders[0] and type 2 gives
            // headHolders[1].
            if (!(viewType > refreshPosition && topHolders.size() > 0)) {
                return headHolders.get(viewType);
            }
            return headHolders.get(viewType - topHolders.size());
        } else if (viewType == TYPE_BODY) {
            return listener.getBodyHolder(context, data, itemLayoutId);
        } else if (viewType < getHeaderCount() + getDataCount() + topHolders.size() + getFootCount()) {
            return footHolders.get(viewType - getHeaderCount() - getDataCount() - topHolders.size());
        } else if (viewType == TYPE_BOOM) {
            return boomHolders.get(0);
        } else
            return null;
    }

    /**
     * Only stores the value and calls no notify method, so rows already laid out keep their old
     * types until the adapter is refreshed.
     */
    public void setRefreshPosition(int position) {
        this.refreshPosition = position;
    }
}
