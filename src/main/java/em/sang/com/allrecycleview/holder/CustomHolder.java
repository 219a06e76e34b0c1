package em.sang.com.allrecycleview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.List;

/**
 * Base holder of every list row. Subclasses bind a row in initView(position, data, context),
 * find its views through holderHelper and report clicks to listener.
 */
public class CustomHolder<T> extends RecyclerView.ViewHolder {
    /**
     * The same view as ViewHolder.itemView; subclasses may set it again in their constructors.
     */
    protected View itemView;
    protected Context context;
    protected List<T> data;
    protected HolderHelper holderHelper;
    protected ItemClickListener<T> listener;

    public CustomHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = itemView.getContext();
        this.holderHelper = new HolderHelper(itemView);
    }

    public CustomHolder(List<T> data, View itemView) {
        this(itemView);
        this.data = data;
    }

    /**
     * Inflates itemLayoutId; the layout keeps its own width and height.
     */
    public CustomHolder(Context context, List<T> data, int itemLayoutId) {
        this(data, LayoutInflater.from(context).inflate(itemLayoutId, new FrameLayout(context), false));
        this.context = context;
    }

    /**
     * Called for each bind; keeps the list and context the row was bound with.
     */
    public void initView(int position, List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void setOnTOnToolsItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public Context getContext() {
        return context;
    }
}
