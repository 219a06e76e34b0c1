/*
 * Binds rows in three bands by position: below the header count the holder is a CustomPeakHolder
 * given that index, the next getDataCount rows are CustomHolder instances given their index into
 * data, and later rows are CustomPeakHolder instances indexed past headers and data. Top holders
 * are not counted in these offsets. New holders come from the listener, which receives
 * itemLayoutId instead of the view type.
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

public class CustomBasicAdapter<T> extends BasicAdapter<T> {
    protected CustomBasicAdapter(Context context, List<T> data, int itemLayoutId, BodyListener<T> listener) {
        super(context, data, itemLayoutId, listener);
    }
    public int getItemViewType(int pos) {
        if(this.listener!=null) {
           return this.listener.getItemTypeByPosition();
        }
        return 0;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            ((CustomPeakHolder) holder).initPeakView(position, context);
        } else if (position < getHeaderCount() + getDataCount()) {
            int p = position - getHeaderCount();
            ((CustomHolder) holder).initView(p, data, context);
        } else {
            // Example: 2 headers and 5 data items put position 8 at index 1.
            int p = position - getHeaderCount() - getDataCount();
            ((CustomPeakHolder) holder).initPeakView(p, context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (this.listener != null) {
            return listener.getHolderByViewType(context, data, itemLayoutId);
        }
        return null;


    }


}
