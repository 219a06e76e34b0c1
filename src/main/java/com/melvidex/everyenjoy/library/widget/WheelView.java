/*
 * A scrolling picker: a vertical LinearLayout holds offset blank rows, one row per item, then
 * offset blank rows again, so at scrollY = index * itemHeight the item at index sits in the middle
 * of a window of 2 * offset + 1 rows. onScrollChanged keeps selectedIndex and the highlight in
 * step with the scroll position while it moves. When the finger lifts, scrollStopCheck polls the
 * position every 50 ms until it stops, then snap aligns the nearest item and reports it.
 * itemHeight comes from measuring the first row in rebuild; onMeasure, onScrollChanged and snap
 * skip their work while it is zero.
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing offset items above and below the selected one. After a scroll it
 * snaps to the nearest item and reports it.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onItemSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#BBBBBB");
    private static final int ITEM_PADDING_DP = 10;
    /**
     * Gap between two scroll-position readings after the finger lifts.
     */
    private static final long STOP_CHECK_MS = 50;

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    private int itemHeight;
    /**
     * -1 while no check runs; during a check, the position read at the previous poll.
     */
    private int lastScrollY = -1;
    private OnWheelViewListener listener;

    private final Runnable scrollStopCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Still moving (a fling can run on after the lift): record and poll again, so only two
            // equal readings 50 ms apart count as stopped.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, STOP_CHECK_MS);
                return;
            }
            // Back to -1 before snapping, ready for the next release.
            lastScrollY = -1;
            snap();
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * Number of items shown above (and below) the selected one.
     */
    public void setOffset(int offset) {
        // A negative offset is clamped to 0; the rows are rebuilt because the blank rows depend on
        // it.
        this.offset = Math.max(0, offset);
        rebuild();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // New items always start with the first one selected.
        selectedIndex = 0;
        rebuild();
    }

    /**
     * Selects the item at position and scrolls to it, without reporting it to the listener.
     */
    public void setSeletion(final int position) {
        if (items.isEmpty()) {
            return;
        }
        // Clamps into the list: with 5 items, position 7 gives 4 and -2 gives 0.
        selectedIndex = Math.max(0, Math.min(position, items.size() - 1));
        updateColors();
        // The scroll is deferred to a later pass of the UI message queue and reads selectedIndex
        // and itemHeight when it runs; the listener is not called, since only snap reports.
        post(new Runnable() {
            @Override
            public void run() {
                // The offset blank rows above put this item in the middle row at this scroll
                // position.
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void rebuild() {
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        // Every row has the same text size and padding, so the first row's height stands for all;
        // it is measured unspecified because nothing is laid out yet. With no rows, itemHeight
        // keeps its old value.
        View first = container.getChildAt(0);
        if (first != null) {
            first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            itemHeight = first.getMeasuredHeight();
        }
        // Example: offset 1 and itemHeight 40 give 120 px, three rows.
        setMinimumHeight(itemHeight * (offset * 2 + 1));
        updateColors();
        requestLayout();
    }

    private TextView createItemView(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        view.setSingleLine();
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        // dp to pixels: 10 dp at density 2 gives 20 px.
        int padding = (int) (ITEM_PADDING_DP * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Forces the height to exactly 2 * offset + 1 rows, whatever the parent offers.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0 && !items.isEmpty()) {
            // Rounds to the nearest row: with itemHeight 40, t = 58 gives 1.45 and so 1, while t =
            // 61 gives 1.525 and so 2.
            int index = Math.round((float) t / itemHeight);
            int clamped = Math.max(0, Math.min(index, items.size() - 1));
            // Colors are redrawn only when the middle row changes.
            if (clamped != selectedIndex) {
                selectedIndex = clamped;
                updateColors();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ScrollView handles the drag and fling first; only the release is watched here.
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Cancels an earlier check so each release runs one polling chain.
            removeCallbacks(scrollStopCheck);
            lastScrollY = getScrollY();
            postDelayed(scrollStopCheck, STOP_CHECK_MS);
        }
        return handled;
    }

    private void snap() {
        if (itemHeight <= 0 || items.isEmpty()) {
            return;
        }
        int index = Math.max(0, Math.min(Math.round((float) getScrollY() / itemHeight), items.size() - 1));
        selectedIndex = index;
        updateColors();
        // Aligns the item exactly; the listener is called at once, before the smooth scroll ends,
        // and on every stop even when the item is unchanged.
        smoothScrollTo(0, index * itemHeight);
        if (listener != null) {
            listener.onItemSelected(index, items.get(index));
        }
    }

    private void updateColors() {
        // Child i shows item i - offset, so blank rows never match selectedIndex and keep the
        // normal color.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i - offset == selectedIndex ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }
}
