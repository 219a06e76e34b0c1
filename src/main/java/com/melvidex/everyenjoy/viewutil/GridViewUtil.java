package com.melvidex.everyenjoy.viewutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes a photo grid that sits inside a scrolling page.
 */
public class GridViewUtil {

    /**
     * Sets the column count and makes the grid exactly as tall as its rows: with 4 columns, 5
     * items of 100 px and 10 px vertical spacing the height becomes 2 * 100 + 10 + padding. Call
     * it after setAdapter; without an adapter only the column count changes.
     */
    public static void updateGridViewLayoutParams(GridView gridView, int numColumns) {
        gridView.setNumColumns(numColumns);
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || numColumns <= 0) {
            return;
        }
        int count = adapter.getCount();
        int rows = (count + numColumns - 1) / numColumns;
        int rowHeight = 0;
        if (count > 0) {
            View item = adapter.getView(0, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rowHeight = item.getMeasuredHeight();
        }
        int height = rows * rowHeight + Math.max(0, rows - 1) * gridView.getVerticalSpacing()
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        gridView.setLayoutParams(params);
    }
}
