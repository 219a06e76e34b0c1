/*
 * Reserves and paints the divider lines of a grid list. getItemOffsets gives each cell a right gap
 * of the divider's width unless it ends a row of columns, and a bottom gap of the divider's height
 * unless it lies in the last row. onDraw then paints the theme divider into those same gaps, using
 * the same column and last-row tests, so the drawn lines and the reserved space line up.
 */
package em.sang.com.allrecycleview.cutline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Grid lines drawn with the theme's list divider: one to the right of every cell except the last
 * column, and one below every cell except the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read once in the constructor. A theme without a list divider leaves mDivider null, and then
     * nothing is drawn and no space is reserved.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * Drawables with no intrinsic size report -1, so both sizes are clamped to 0 rather than
     * giving negative offsets.
     */
    private int dividerWidth() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicWidth(), 0);
    }

    private int dividerHeight() {
        return mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 0);
    }

    /**
     * Any other layout manager counts as one column, so every cell is in the last column and gets
     * no vertical line.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        final int childCount = parent.getChildCount();
        final int spanCount = getSpanCount(parent);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        // Index of the first cell in the last row. With 7 items and 3 columns it is 7 - 1 = 6;
        // with 6 items it is 6 - 3 = 3, because a full last row holds spanCount cells.
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = parent.getChildAdapterPosition(child);
            // Children that are being removed have no adapter position, so they are skipped.
            if (position < 0) {
                continue;
            }
            // Assumes each cell takes one span and position 0 starts a row. With 3 columns,
            // positions 2, 5 and 8 end their rows.
            boolean lastColumn = (position + 1) % spanCount == 0;
            // below the cell
            int left = child.getLeft() - params.leftMargin;
            // The line below is stretched by the divider width so it also fills the corner where
            // it meets this cell's vertical line.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : dividerWidth());
            int top = child.getBottom() + params.bottomMargin;
            if (position < lastRowStart) {
                mDivider.setBounds(left, top, right, top + dividerHeight());
                mDivider.draw(c);
            }
            // right of the cell
            top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            left = child.getRight() + params.rightMargin;
            if (!lastColumn) {
                mDivider.setBounds(left, top, left + dividerWidth(), bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int childCount = adapter == null ? 0 : adapter.getItemCount();
        // A view with no adapter position gets no gap, which matches onDraw skipping it.
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        boolean lastColumn = (position + 1) % spanCount == 0;
        int lastRowStart = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
        boolean lastRow = position >= lastRowStart;
        outRect.set(0, 0, lastColumn ? 0 : dividerWidth(), lastRow ? 0 : dividerHeight());
    }
}
