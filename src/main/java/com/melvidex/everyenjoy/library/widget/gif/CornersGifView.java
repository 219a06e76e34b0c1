/*
 * Clips everything the image view draws to a rectangle of the view's size with 6 dp rounded
 * corners. onSizeChanged rebuilds the path from the new size and onDraw clips to it, so the
 * corners follow the latest size.
 */
package com.melvidex.everyenjoy.library.widget.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view (animated GIF drawables included, as loaded by Glide) whose content is clipped to
 * rounded corners.
 */
public class CornersGifView extends AppCompatImageView {
    private static final float DEFAULT_RADIUS_DP = 6f;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CornersGifView(Context context) {
        this(context, null);
    }

    public CornersGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed in pixels at construction: 6 dp at density 3 gives 18 px.
        radius = DEFAULT_RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        // Reset first, or the new rectangle would be added to the old one.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring to this count limits the clip to the image content, lifting it
        // before anything drawn after onDraw.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
