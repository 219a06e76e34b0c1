/*
 * Lets the user pan and pinch a photo under a fixed, centred square frame and crops what the frame
 * covers. An ImageView is drawn through one shared Matrix, and a BorderView on top shades
 * everything outside the frame. setImage decodes a downsampled bitmap, and fitToFrame (run again
 * on every size change) resets the matrix so the photo covers the frame and is centred. Pinches go
 * through the ScaleGestureDetector and drags through onTouchEvent; both end in applyMatrix, which
 * pushes the photo back over the frame before showing it. clip replays the same matrix onto a
 * canvas shifted by the frame's corner, so the crop matches the screen.
 */
package com.melvidex.everyenjoy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Photo clipper: a square frame over a photo that the user can move and pinch. clip returns the
 * part of the photo inside the frame. The photo always covers the whole frame.
 */
public class ClipImageLayout extends FrameLayout {

    /**
     * Gap between the frame and the left and right edges, in dp.
     */
    private static final int HORIZONTAL_PADDING_DP = 20;
    /**
     * Largest zoom, relative to the scale at which the photo just covers the frame.
     */
    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    /**
     * The only transform from bitmap pixels to layout pixels. The ImageView and clip both read it,
     * so it holds only a uniform scale plus a translation.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final int horizontalPadding;
    private Bitmap bitmap;
    /**
     * Scale at which the bitmap just covers the frame, set by fitToFrame. Pinching keeps the scale
     * between this value and MAX_ZOOM times it.
     */
    private float minScale = 1f;
    /**
     * Centre of the fingers at the previous event, used as the anchor for the next drag step.
     */
    private float lastX;
    private float lastY;
    /**
     * Zero after a gesture ends, so the first event of the next gesture resets the anchor instead
     * of jumping.
     */
    private int lastPointerCount;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels; for example, 20 dp at a density of 3 gives 60 px.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HORIZONTAL_PADDING_DP,
                getResources().getDisplayMetrics());
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the ImageView so the shade and frame edge draw on top of the photo.
        addView(new BorderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // With no rotation or skew, MSCALE_X equals the uniform scale.
                float current = getCurrentScale();
                float factor = detector.getScaleFactor();
                // Example: minScale 0.5, current 1.9 and factor 1.1 give 2.09, which is capped at
                // 2.0, so the step is 2.0 / 1.9.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, current * factor));
                // Scaling about the focus point keeps the spot between the fingers still.
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Shows the photo at path, decoded no larger than twice the screen width, centred so that it
     * just covers the frame.
     */
    public void setImage(String path) {
        int maxSide = getResources().getDisplayMetrics().widthPixels * 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Halves the size until the longer side fits. Example: a 4000 px side with maxSide 2160
        // stops at sampleSize 2 (2000 px). The maxSide check stops the loop from running forever.
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        // Fresh options, so this second decode reads pixels rather than bounds only.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
        // Before layout the width is 0 and the frame is unknown, so fitting waits until after
        // layout.
        if (getWidth() > 0) {
            fitToFrame();
        } else {
            post(this::fitToFrame);
        }
    }

    /**
     * The part of the photo inside the frame, as a square bitmap of the frame's size on screen.
     * Null before a photo has been set.
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        RectF frame = getFrame();
        // At least 1, because createBitmap rejects a zero size.
        int size = Math.max(1, Math.round(frame.width()));
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Moves the frame's top-left corner to the result's origin; for example, screen point (60,
        // 320) lands at (0, 0).
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        // Filtering smooths the photo when the matrix scales it.
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without a height of its own the clipper takes what it is offered, or a square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        // Forcing EXACTLY lets both MATCH_PARENT children fill the measured size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view size, so the fit is redone; this drops any zoom and pan.
        fitToFrame();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch comes to this layout's onTouchEvent, and the children never get one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees each event first, so a pinch scale is applied before the same event's
        // drag.
        scaleDetector.onTouchEvent(event);
        // Dragging follows the centre of all fingers; a change in finger count restarts it.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // A finger going down or up moves the centre. Resetting the anchor here keeps that jump
        // from being applied as a drag.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                applyMatrix();
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    private RectF getFrame() {
        // Example: width 1080 and padding 60 give a 960 square; with height 1600 its top is at
        // 320.
        float size = getWidth() - 2f * horizontalPadding;
        float top = (getHeight() - size) / 2f;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void fitToFrame() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        RectF frame = getFrame();
        // The larger ratio makes both sides cover the frame. Example: frame 960 and bitmap
        // 2000x1000 give max(0.48, 0.96) = 0.96, so the photo is 1920x960.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled bitmap in the whole view, which also centres it on the frame.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2f,
                (getHeight() - bitmap.getHeight() * minScale) / 2f);
        applyMatrix();
    }

    /**
     * Moves the photo back where it would leave part of the frame empty, then shows it.
     */
    private void applyMatrix() {
        RectF frame = getFrame();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The bitmap's bounds in layout coordinates after the current scale and pan.
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        // Because the scale never drops below minScale, the photo is at least as wide as the
        // frame, so at most one side can fall inside it. Example: image left 70 and frame left 60
        // give dx = -10.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    /**
     * Dims everything outside the frame and draws the frame's white edge.
     */
    private class BorderView extends View {
        private final Paint shadePaint = new Paint();
        private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BorderView(Context context) {
            super(context);
            shadePaint.setColor(Color.parseColor("#aa000000"));
            edgePaint.setColor(Color.WHITE);
            edgePaint.setStyle(Paint.Style.STROKE);
            edgePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    getResources().getDisplayMetrics()));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = getFrame();
            // The top and bottom bands span the full width; the side bands cover only the frame's
            // height, so no area is shaded twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            // The stroke is centred on the frame edge.
            canvas.drawRect(frame, edgePaint);
        }
    }
}
