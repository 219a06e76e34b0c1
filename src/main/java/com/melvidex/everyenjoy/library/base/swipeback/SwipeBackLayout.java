package com.melvidex.everyenjoy.library.base.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * @Description 侧滑返回布局
 * <p>
 * Holds the activity's whole content. A drag that starts at the left edge moves the content to
 * the right; released past {@link #FINISH_THRESHOLD} of the width (or flung right) it slides
 * out and the activity finishes, otherwise it slides back. The uncovered area gets a dark scrim
 * that fades as the content leaves.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Share of the width past which a released drag finishes the activity. */
    private static final float FINISH_THRESHOLD = 0.3f;
    /** Scrim colour at the start of a drag: black at 60% alpha. */
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private int contentLeft;
    private float scrollPercent;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setMinVelocity(getResources().getDisplayMetrics().density * 400);
    }

    /**
     * 是否允许手势滑动关闭
     */
    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }

    /**
     * Moves the activity's content (the decor view's child) into this layout and puts this
     * layout in its place. The content takes the theme's window background, which
     * SwipeBackHelper cleared from the window.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        if (decorChild == null || decorChild == this) {
            return;
        }
        if (background != 0 && decorChild.getBackground() == null) {
            decorChild.setBackgroundResource(background);
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /**
     * 以动画把内容滑出并关闭界面
     */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // Pointer ids can go stale across multi-touch; such an event is not a swipe.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        try {
            dragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A relayout during a drag keeps the content where the finger put it.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft - contentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && contentLeft > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * (1 - scrollPercent));
            int color = (alpha << 24) | (SCRIM_COLOR & 0xffffff);
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(color);
            canvas.restore();
        }
        return result;
    }

    private void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onViewCaptured(@NonNull View capturedChild, int activePointerId) {
            // The screen below shows through only once this window is translucent.
            if (activity != null) {
                SwipeBackUtils.convertActivityToTranslucent(activity);
            }
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child == contentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            scrollPercent = getWidth() == 0 ? 0 : Math.abs((float) left / getWidth());
            invalidate();
            if (scrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            boolean finish = xvel > dragHelper.getMinVelocity() || (xvel >= 0 && scrollPercent > FINISH_THRESHOLD);
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
