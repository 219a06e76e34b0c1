/*
 * Gives each row group its own view type so that onCreateViewHolder can map it back to a holder.
 * The rows run in the order top, headers, data, footers, bottom. Top and bottom rows use TYPE_TOP
 * and TYPE_BOOM, data rows use TYPE_BODY, and header and footer rows use their own position as the
 * type. onCreateViewHolder returns the stored top, header, footer or bottom holder for those
 * types, and asks the listener for a new body holder. onBindViewHolder removes the earlier groups'
 * offsets before calling initPeakView or initView.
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

public class DefaultAdapter<T> extends CustomBasicAdapter<T> {

    public DefaultAdapter(Context context, List<T> data, int itemLayoutId, BodyListener<T> listener) {
        super(context, data, itemLayoutId, listener);
    }
    public int getItemViewType(int pos) {
        // Example: 1 top, 2 headers, 3 data and 1 footer give types TYPE_TOP, 1, 2, TYPE_BODY
        // three times, 6, then TYPE_BOOM.
        if (pos < topHolders.size()) {
            return TYPE_TOP;
        }
        if (pos < getHeaderCount() + topHolders.size()) {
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
        if (position < topHolders.size()) {
            ((CustomPeakHolder) holder).initPeakView(position, context);
        } else if (position < getHeaderCount() + topHolders.size()) {
            // Subtracting the top count turns positions 1 and 2 of the example into header indexes
            // 0 and 1.
            int p = position - topHolders.size();
            ((CustomPeakHolder) holder).initPeakView(p, context);
        } else if (position < getHeaderCount() + getDataCount() + topHolders.size()) {
            int p = position - getHeaderCount() - topHolders.size();
            ((CustomHolder) holder).initView(p, data, context);

        } else if (position < getHeaderCount() + getDataCount() + topHolders.size() + getFootCount()) {
            int p = position - getHeaderCount() - topHolders.size() - getDataCount();
            ((CustomPeakHolder) holder).initPeakView(p, context);

        } else {
            // Index into the bottom group; as setBoomHolder keeps one holder, this is normally 0.
            int p = position - (getHeaderCount() + getDataCount() + topHolders.size() + getFootCount());
            ((CustomPeakHolder) holder).initPeakView(p, context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_TOP) {
            return topHolders.get(0);
        } else if (viewType < getHeaderCount() + topHolders.size()) {
            // A header type is its position, so subtracting the top count gives the headHolders
            // index; in the example, type 2 maps to headHolders[1].
            return headHolders.get(viewType - topHolders.size());
        } else if (viewType == TYPE_BODY) {
            return listener.getBodyHolder(context, data, itemLayoutId);
        } else if (viewType < getHeaderCount() + getDataCount() + topHolders.size() + getFootCount()) {
            // A footer type of 6 in the example gives 6 - 2 - 3 - 1 = 0.
            return footHolders.get(viewType - getHeaderCount() - getDataCount() - topHolders.size());
        } else if (viewType == TYPE_BOOM) {
            return boomHolders.get(0);
        }
        return null;
    }
}
