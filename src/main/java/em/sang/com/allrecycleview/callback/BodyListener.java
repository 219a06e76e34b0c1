package em.sang.com.allrecycleview.callback;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Creates the holders of an adapter's body rows. The adapters ask for a body holder with the
 * context, their data list and their item layout id; each holder then binds its own row.
 * A factory that only hands out holders through methods of its own may keep the default, which
 * inflates the item layout into a plain holder.
 */
public class BodyListener<T> {

    public CustomHolder<T> getBodyHolder(Context context, List<T> data, int itemLayoutId) {
        return new CustomHolder<>(context, data, itemLayoutId);
    }

    /**
     * The adapters pass their item layout id as the last argument.
     */
    public RecyclerView.ViewHolder getHolderByViewType(Context context, List<T> data, int itemLayoutId) {
        return getBodyHolder(context, data, itemLayoutId);
    }

    /**
     * All body rows share one view type.
     */
    public int getItemTypeByPosition() {
        return 0;
    }

    /**
     * Holders bind their own rows in initView, so a factory has nothing to add here unless it
     * overrides this.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
