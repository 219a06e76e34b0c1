/*
 * A half-transparent black overlay that cuts a clear oval out of itself at a given rectangle and
 * outlines that oval with a dashed white line. setCircleLocation stores the rectangle and
 * invalidates the view. onDraw then shifts the rectangle up by the status bar height and draws the
 * hole first, then the outline.
 */
package com.melvidex.everyenjoy.library.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 展示引导信息的容器
 */
public class TipsView extends FrameLayout {
    Paint strokePaint;
    Paint clearPaint;
    RectF bounds;
    PathEffect dashEffect;
    PorterDuffXfermode clearXfermode;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Looks the platform dimension up by name and returns -1 when it is not found, in which case
     * onDraw moves the rectangle 1 px down instead of up.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private void initPaints() {
        // Setting a background also makes the framework call onDraw, which a FrameLayout otherwise
        // skips.
        this.setBackgroundColor(Color.parseColor("#7f000000"));
        bounds = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(1);
        // Dashes of 10 px drawn, then 10 px gap.
        dashEffect = new DashPathEffect(new float[]{10, 10}, 0);
        strokePaint.setPathEffect(dashEffect);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR zeroes the pixels under the shape, removing the dim background inside the oval.
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setXfermode(clearXfermode);
        clearPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (location != null) {
            bounds.left = location[0];
            // For {100, 300, 400, 500} and a 60 px status bar, the oval spans (100, 240) to (400,
            // 440).
            bounds.top = location[1] - getStatusBarHeight(getContext());
            bounds.right = location[2];
            bounds.bottom = location[3] - getStatusBarHeight(getContext());
            canvas.drawArc(bounds, 0, 360, true, clearPaint);
            // The stroke is drawn after the clear so the outline is not erased by it.
            canvas.drawArc(bounds, 0, 360, true, strokePaint);
        }
    }

    private int[] location;

    public void setCircleLocation(int[] location) {
        // The array is kept by reference; passing null removes the highlight on the next draw.
        this.location = location;
        invalidate();
    }
}
