/*
 * Base adapter that counts rows in the order top holders, header holders, data, footer holders,
 * bottom holders, and treats the first two groups and the last two groups as full-width rows. In a
 * GridLayoutManager it wraps the existing SpanSizeLookup; in a StaggeredGridLayoutManager it marks
 * those rows full span once they attach. View type, holder creation and binding are passed to the
 * BodyListener, and subclasses replace them with position-based logic. Top and bottom holders are
 * limited to one each by their setters, while headers and footers can grow without limit.
 */
package em.sang.com.allrecycleview.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.ArrayList;
import java.util.List;

public class BasicAdapter<T> extends RecyclerView.Adapter {
    /**
     * Subclasses return raw positions as view types for header and footer rows, so these large
     * values stay distinct from them while the list has fewer than 100000 rows.
     */
    public static final int TYPE_BODY = 100000;
    public static final int TYPE_TOP = 100001;
    public static final int TYPE_BOOM = 100002;
    public BodyListener<T> listener;
    public int itemLayoutId;
    public Context context;
    protected List<T> data = new ArrayList<>();
    protected List<CustomPeakHolder> headHolders = new ArrayList<>();
    protected List<CustomPeakHolder> footHolders = new ArrayList<>();
    protected List<CustomPeakHolder> topHolders = new ArrayList<>();
    protected List<CustomPeakHolder> boomHolders = new ArrayList<>();
    /**
     * Keeps the layout manager's earlier lookup, so ordinary rows keep their old span sizes after
     * the wrapper is installed.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup; // 保存原来的 SpanSizeLookup

    protected BasicAdapter(Context context, List<T> data, int itemLayoutId, BodyListener<T> listener) {
        // A null list keeps the empty default, so getData never returns null until setData is
        // called with null.
        if (data != null) {
            this.data = data;
        }
        this.itemLayoutId = itemLayoutId;
        this.listener = listener;
        this.context = context;
    }

    public void setBoomHolder(CustomPeakHolder holder) {
        boomHolders.clear();
        boomHolders.add(holder);
    }


    public int getItemCount() {
        // Example: 1 top, 2 headers, 10 data items, 1 footer and 0 bottom holders give 14 rows.
        return getDataCount() + getHeaderCount() + getFootCount() + topHolders.size() + boomHolders.size();
    }

    public int getItemViewType(int position) {
        // The listener's type does not depend on position, so every row shares one view type here;
        // without a listener it is 0.
        if (listener != null) {
            return listener.getItemTypeByPosition();
        }
        return 0;
    }

    public void addFootHolder(CustomPeakHolder holder) {
        footHolders.add(holder);
    }

    public void addHeaderHolderAt(int index, CustomPeakHolder holder) {
        headHolders.add(index, holder);
    }

    public void addHeaderHolder(CustomPeakHolder holder) {
        headHolders.add(holder);
    }



    public void setTopHolder(CustomPeakHolder holder) {

        topHolders.clear();
        topHolders.add(holder);
    }

    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public List<CustomPeakHolder> getBoomHolders() {
        return boomHolders;
    }

    public int getFootCount() {
        return footHolders == null ? 0 : footHolders.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // Other layout managers are left unchanged; staggered grids are handled in
        // onViewAttachedToWindow instead.
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;

            spanSizeLookup = gridLayoutManager.getSpanSizeLookup();


            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {


                @Override
                public int getSpanSize(int position) {
                    // Top, header, footer and bottom rows take the whole row width.
                    if (isHeaderPosition(position) || isBoomPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // Any other row uses the saved lookup's size, or 1 span if there was none.
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (listener != null) {
            listener.onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (listener != null) {
            return listener.getHolderByViewType(context, data, viewType);
        }
        return null;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        // Does the same for staggered grids per attached holder, using its current layout
        // position.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(holder.getLayoutPosition()) || isBoomPosition(holder.getLayoutPosition()))) {
            //不断层
            StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public List<CustomPeakHolder> getFootHolders() {
        return footHolders;


    }

    public int getHeaderCount() {
        return headHolders == null ? 0 : headHolders.size();
    }

    public List<CustomPeakHolder> getHeaderHolders() {
        return headHolders;
    }

    public List<CustomPeakHolder> getTopHolders() {
        return topHolders;
    }

    public boolean isBoomPosition(int position) {

        // Covers footers as well as bottom holders. Example: 1 top, 2 headers, 10 data, 1 footer
        // and 1 bottom give positions 13 and 14.
        return position >= getHeaderCount() + getDataCount() + topHolders.size() && (position < topHolders.size() + getHeaderCount() + getDataCount() + getFootCount() + boomHolders.size());
    }

    public boolean isHeaderPosition(int position) {
        // Covers top holders as well as headers; with 1 top and 2 headers that is positions 0 to
        // 2.
        return position >= 0 && (position < getHeaderCount() + topHolders.size());
    }

    public void setData(List<T> data) {

        // Replaces the list reference and redraws everything; a null list counts as 0 items.
        this.data = data;
        notifyDataSetChanged();
    }
}
