// Stand-in for the PhotoView library (not served): reports taps on the photo of an image view.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private final RectF displayRect = new RectF();
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return onTap(e.getX(), e.getY());
                    }
                });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /** Takes up the view's current drawable and matrix, e.g. after a new image was set. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            displayRect.setEmpty();
            return;
        }
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = imageView.getImageMatrix();
        if (matrix != null) {
            matrix.mapRect(displayRect);
        }
        displayRect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
    }

    private boolean onTap(float x, float y) {
        // The view may have been laid out again since the last update.
        update();
        if (photoTapListener == null || !displayRect.contains(x, y)) {
            return false;
        }
        photoTapListener.onPhotoTap(imageView,
                (x - displayRect.left) / displayRect.width(),
                (y - displayRect.top) / displayRect.height());
        return true;
    }
}
