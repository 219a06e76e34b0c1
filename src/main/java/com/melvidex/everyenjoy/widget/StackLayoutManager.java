/*
 * Lays RecyclerView items in one horizontal row, positioned from a single scrollOffset that
 * scrolling and animations change. Each layout pass scraps all children and computes where the
 * first visible item starts. It then places items left to right one item width plus gap apart
 * until the right edge, optionally scaling and fading each by its distance from the center, and
 * recycles the views left unused. getCurrentPosition rounds scrollOffset to the nearest item, and
 * settleToPosition animates scrollOffset toward an item, requesting a layout each frame.
 */
package com.melvidex.everyenjoy.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class StackLayoutManager extends RecyclerView.LayoutManager {
    private WeakReference<Context> contextRef;
    private float itemGap = 30;
    /**
     * Scroll distance where the layout switches from the phase with item 0 centered to the
     * fixed-step phase; recomputed each pass.
     */
    private float centerOffset = -1;
    private boolean scaleEnabled;
    private boolean alphaEnabled;
    /**
     * Total horizontal scroll in pixels; position n is current when this equals
     * n*(itemWidth+itemGap).
     */
    private long scrollOffset;
    private int itemWidth = 0;
    /**
     * -1 means itemWidth has not been measured yet; onLayoutChildren sets it back to -1 to force a
     * new measurement.
     */
    private float stepSize = -1;
    private int startPosition;
    private int endPosition;
    private ValueAnimator animator;
    private float minScale = 0.6f;
    private boolean snapOnIdle = false;

    public StackLayoutManager(Context context) {
        this(context, 0);
    }

    public static float dpToPx(Context context, float dip) {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip,
            context.getResources().getDisplayMetrics()
        );
    }

    /**
     * The gap is given in dp and converted to pixels; the one-argument constructor passes 0, which
     * replaces the field's default of 30.
     */
    public StackLayoutManager(Context context, int itemGap) {
        contextRef = new WeakReference<>(context);
        this.itemGap = dpToPx(context, itemGap);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int layoutAndRecycle(RecyclerView.Recycler recycler, RecyclerView.State state, int scroll_distance) {
        int consume = fillAndScroll(recycler, state, scroll_distance);
        recycleScrap(recycler);
        return consume;
    }

    /**
     * Returns dx, or 0 when clamped at either end, and RecyclerView takes that as the distance
     * consumed. An offset below 0 is reset to 0, and an offset at or past the last item's offset
     * is held at that maximum.
     */
    private int fillAndScroll(RecyclerView.Recycler recycler, RecyclerView.State state, int dx) {
        if ((dx < 0) && (scrollOffset < 0)) {
            dx = 0;
            scrollOffset = 0;
        } else if ((dx > 0) && (scrollOffset >= getMaxScrollOffset())) {
            dx = 0;
            scrollOffset = (long) getMaxScrollOffset();
        }
        detachAndScrapAttachedViews(recycler);
        View aView = null;
        int aPos = -1;
        // The first pass measures the item at startPosition to learn itemWidth, and the loop below
        // reuses that view instead of fetching it again.
        if (stepSize == -1) {
            aPos = startPosition;
            aView = recycler.getViewForPosition(startPosition);
            measureChildWithMargins(aView, 0, 0);
            itemWidth = getItemWidth(aView);
        }
        int centerOrient = getWidth() / 2 + itemWidth / 2;
        centerOffset = centerOrient;
        float step = 0;
        float startOffset = 0;
        float progress = 0;
        // Past centerOffset the items move in fixed steps. With width 1080, itemWidth 300 and gap
        // 30: centerOffset 690, stepSize 330, and at offset 1000 startPosition = floor(310/330)+1
        // = 1, percentage about 0.939, first start = 30 - 310 = -280.
        if (scrollOffset >= centerOffset) {
            stepSize = itemWidth + itemGap;
            startPosition = (int) Math.floor(Math.abs(scrollOffset - centerOrient) / stepSize) + 1;
            step = stepSize;
            startOffset = itemGap;
            progress = Math.abs(scrollOffset - centerOffset);
        } else {
            // Before centerOffset item 0 starts centered and slides left across one step of
            // centerOffset. With the same sizes at offset 345: start 390, percentage 0.5, first
            // start = 390 - 345 = 45.
            startPosition = 0;
            stepSize = centerOffset;
            step = stepSize;
            startOffset = getStartOffset();
            progress = Math.abs(scrollOffset);
        }

        float percentage = progress % step / (step * 1.0f);
        endPosition = getItemCount() - 1;

        float startOff = startOffset - stepSize * percentage;
        int startPos = startPosition;
        for (int i = startPos; i <= endPosition; i++) {
            View view = (i == aPos && aView != null) ? aView : recycler.getViewForPosition(i);
            // Items up to the current index are appended and draw on top, while each later item is
            // inserted at index 0 beneath all others, so the following items stack under the
            // current one.
            if (i <= (int) (Math.abs(scrollOffset) / (itemWidth + itemGap))) {
                addView(view);
            } else {
                addView(view, 0);
            }
            measureChildWithMargins(view, 0, 0);
            int start = (int) startOff;
            int topOffset = getPaddingTop();
            int rightEdge = start + getItemWidth(view);
            int bottomEdge = topOffset + getItemHeight(view);
            if (scaleEnabled || alphaEnabled) {
                int scaleStart = start;
                int scaleEnd = rightEdge;
                int viewMiddle = (scaleStart + scaleEnd) / 2;
                int halfScreen = getWidth() / 2;
                boolean bLess = viewMiddle <= halfScreen;
                float scale = 1;
                if (bLess) {
                    // Scale falls linearly from 1 at the screen center: with minScale 0.6 and
                    // halfScreen 540, a view middle at 270 gives 1 - 0.4*0.5 = 0.8. The same value
                    // serves as alpha.
                    scale = 1 - (1 - minScale) * ((halfScreen - viewMiddle) / (halfScreen * 1.0f));
                } else {
                    scale = 1 - (1 - minScale) * ((viewMiddle - halfScreen) / (halfScreen * 1.0f));
                }
                if (scaleEnabled) {
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                if (alphaEnabled) {
                    view.setAlpha(scale);
                }
            }
            layoutDecoratedWithMargins(view, start, topOffset, rightEdge, bottomEdge);
            // Advances by the first measured itemWidth, not by this view's width, so the spacing
            // is the same for every item.
            startOff += itemWidth + itemGap;
            // Stops once the next item would start past the right content edge, recording the last
            // item laid out.
            if (startOff > getWidth() - getPaddingRight()) {
                endPosition = i;
                break;
            }
        }
        return dx;
    }

    private float getMaxScrollOffset() {
        if ((itemWidth == 0) || (getItemCount() == 0)) {
            return 0;
        }
        // The largest offset makes the last item current: 5 items of 300px with a 30px gap give
        // 4*330 = 1320.
        return (itemWidth + itemGap) * (getItemCount() - 1);
    }

    private float getStartOffset() {
        if (itemWidth == 0) {
            return 0;
        }
        return (getWidth() - itemWidth) / 2;
    }

    /**
     * Scroll distance from the current offset to the point where pos becomes current; it is
     * negative when pos lies behind.
     */
    private float getOffsetForPosition(int pos) {
        return pos * (itemWidth + itemGap) - Math.abs(scrollOffset);
    }

    private void recycleScrap(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> scrapList = recycler.getScrapList();
        // Walks backward because removeAndRecycleView removes entries from the scrap list during
        // the loop.
        for (int i = scrapList.size() - 1; i >= 0; --i) {
            removeAndRecycleView(scrapList.get(i).itemView, recycler);
        }
    }

    private void animateToPosition(final int position, final OnAnimationEndListener listener) {
        cancelAnimation();
        float dest = getOffsetForPosition(position);
        // Each frame adds the animated value, from 0 to dest, to the starting offset and requests
        // a layout, which redraws the whole row.
        final float initialOffset = this.scrollOffset;
        animator = ValueAnimator.ofFloat(0, dest);
        float ratio = Math.abs(dest) / (itemWidth + itemGap);
        long duration;
        // Moves of at most one step, including any backward move, take 200ms per step plus 100ms:
        // dest 165 with step 330 gives 200ms. Longer forward moves take 300ms per step: dest 990
        // gives 900ms.
        if (dest <= itemWidth + itemGap) {
            duration = (long) (200 * ratio + 100);
        } else {
            duration = (long) (300 * ratio);
        }

        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                scrollOffset = (long) (initialOffset + value);
                requestLayout();
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });

        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            if ((animator.isStarted() || animator.isRunning())) {
                animator.cancel();
            }
        }
    }

    public int getCurrentPosition() {
        // Returns -1 before the first layout. Otherwise it rounds to the nearest item, capped at
        // the last: with offset 500 and step 330 the index is 1 and the remainder 170 is at least
        // 165, giving 2.
        if ((stepSize == -1) || (startPosition == -1)) {
            return -1;
        }
        int index = (int) (Math.abs(scrollOffset) / (itemWidth + itemGap));
        int remainder = (int) (Math.abs(scrollOffset) % (itemWidth + itemGap));
        if (remainder >= (itemWidth + itemGap) / 2.0f) {
            if (index + 1 <= getItemCount() - 1) {
                return index + 1;
            }
        }
        return index;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Forces itemWidth to be measured again, so changes in data or size are picked up.
        stepSize = -1;
        detachAndScrapAttachedViews(recycler);
        layoutAndRecycle(recycler, state, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Snapping to the nearest item on idle happens only when snapOnIdle is true.
                if (snapOnIdle) {
                    settleToPosition(getCurrentPosition(), null);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // A new drag cancels any settle animation so the finger takes over.
                cancelAnimation();
                break;
        }
    }

    public StackLayoutManager setMinScale(float minScale) {
        this.minScale = minScale;
        return this;
    }

    public StackLayoutManager setAlphaEnabled(boolean isAlphaAble) {
        alphaEnabled = isAlphaAble;
        return this;
    }

    public StackLayoutManager setScaleEnabled(boolean isScaleAble) {
        scaleEnabled = isScaleAble;
        return this;
    }

    /**
     * Includes decoration insets and horizontal margins, matching the spacing used in layout.
     */
    public int getItemWidth(View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        return getDecoratedMeasuredWidth(itemView) + params.leftMargin + params.rightMargin;
    }

    public int getItemHeight(View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        return getDecoratedMeasuredHeight(itemView) + params.topMargin + params.bottomMargin;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public int getContentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public void settleToPosition(int position, OnAnimationEndListener listener) {
        // Positions outside 0..count-1 are ignored, including the -1 that getCurrentPosition
        // returns before the first layout.
        if (position <= -1 || position >= getItemCount()) {
            return;
        }
        animateToPosition(position, listener);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if ((dx == 0) || (getChildCount() == 0)) {
            return 0;
        }
        float diff = Math.abs(dx / 1.0f);

        // Moves under 2px are ignored and reported as unconsumed.
        if (diff < 2.0f) {
            return 0;
        }
        // The offset is updated before layout, so the clamp in fillAndScroll checks the new value.
        scrollOffset += dx;
        return layoutAndRecycle(recycler, state, dx);
    }
}
