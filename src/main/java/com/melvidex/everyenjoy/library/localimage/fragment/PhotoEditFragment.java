/*
 * Decodes the photo at photoPath into a downsampled bitmap when the view is created, then hands it
 * to SketchView, a view that draws the photo scaled to fit and records finger strokes.
 * setPhotoPath must be called before onCreateView, because the path is read only there. Touch
 * points are mapped from view coordinates to photo coordinates through the inverse of the fit
 * matrix. As a result, the strokes can be drawn straight onto a copy of the photo at its decoded
 * size. isEdited and the result bitmap both depend on sketchView, which exists only after the view
 * is created.
 */
package com.melvidex.everyenjoy.library.localimage.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photo at photoPath and lets the user draw on it with a finger. The drawing and the
 * photo are merged by sketchView.getResultBitmap().
 */
public class PhotoEditFragment extends Fragment {
    /** Longest side a photo is decoded to, in pixels. */
    private static final int MAX_DECODE_SIDE = 1600;

    /**
     * This stays null until onCreateView runs; callers reach getResultBitmap through it.
     */
    public SketchView sketchView;
    private String photoPath;

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * True once at least one stroke has been drawn.
     */
    public boolean isEdited() {
        return sketchView != null && sketchView.hasStrokes();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sketchView = new SketchView(inflater.getContext());
        sketchView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A null path or an unreadable file gives a null bitmap; the view then draws nothing and
        // ignores touches.
        sketchView.setPhoto(decode(photoPath));
        return sketchView;
    }

    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the longest side fits. For a 4000x3000 photo, 4000/2 = 2000 is
        // still above 1600 and 4000/4 = 1000 is not, so the sample is 4 and the photo decodes to
        // 1000x750. An unreadable file reports sizes of -1, so the loop stops at 1 and the second
        // decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The photo scaled to fit the view, with the finger strokes over it. Strokes are kept in photo
     * coordinates so the result has the photo's own size.
     */
    public static class SketchView extends View {
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<Path> strokes = new ArrayList<>();
        private final Matrix photoToView = new Matrix();
        private final Matrix viewToPhoto = new Matrix();
        private Bitmap photo;
        private Path current;

        public SketchView(Context context) {
            super(context);
            strokePaint.setColor(Color.RED);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeWidth(8f);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }

        /**
         * Earlier strokes are dropped, because their coordinates belong to the old photo.
         */
        void setPhoto(Bitmap photo) {
            this.photo = photo;
            strokes.clear();
            updateMatrix();
            invalidate();
        }

        boolean hasStrokes() {
            return !strokes.isEmpty();
        }

        /**
         * A new bitmap of the photo with the strokes drawn on it, or null when no photo is loaded.
         */
        public Bitmap getResultBitmap() {
            if (photo == null) {
                return null;
            }
            // The displayed photo stays untouched. The copy is mutable so a Canvas can draw on it,
            // and it becomes the caller's bitmap.
            Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            // No matrix is applied here, because the strokes are already in photo coordinates. The
            // 8-pixel width is therefore in photo pixels, while on screen it appears scaled by the
            // fit.
            for (Path stroke : strokes) {
                canvas.drawPath(stroke, strokePaint);
            }
            return result;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The view size is known only after layout, so the fit matrix built in setPhoto, while
            // the width may still be 0, is rebuilt here.
            updateMatrix();
        }

        private void updateMatrix() {
            photoToView.reset();
            // Without a photo or a laid-out size, the matrix stays at identity.
            if (photo != null && getWidth() > 0 && getHeight() > 0) {
                // CENTER keeps the aspect ratio and centres the photo. For example, a 1000x750
                // photo in a 500x500 view scales by 0.5 to 500x375 and shifts down by 62.5.
                photoToView.setRectToRect(new RectF(0, 0, photo.getWidth(), photo.getHeight()),
                        new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            }
            // Both possible matrices, identity or a positive uniform scale with a translation, can
            // be inverted, so viewToPhoto always maps touches back to the photo.
            photoToView.invert(viewToPhoto);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (photo == null) {
                return;
            }
            canvas.save();
            // The bitmap and the strokes are drawn under the same matrix, which keeps the strokes
            // aligned with the photo on screen.
            canvas.concat(photoToView);
            canvas.drawBitmap(photo, 0, 0, null);
            for (Path stroke : strokes) {
                canvas.drawPath(stroke, strokePaint);
            }
            canvas.restore();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false without a photo lets the touch go to the views below.
            if (photo == null) {
                return false;
            }
            float[] point = {event.getX(), event.getY()};
            // Touches outside the fitted photo map to points outside the bitmap. They stay in the
            // path, and the canvas clips them when the result is drawn.
            viewToPhoto.mapPoints(point);
            switch (event.getActionMasked()) {
                // Every down event starts a new stroke, so hasStrokes becomes true on the first
                // touch even if the finger never moves.
                case MotionEvent.ACTION_DOWN:
                    current = new Path();
                    current.moveTo(point[0], point[1]);
                    strokes.add(current);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // current is null when a move arrives without a preceding down event.
                    if (current != null) {
                        current.lineTo(point[0], point[1]);
                    }
                    break;
                // Ending the gesture only detaches the path; the stroke stays in strokes.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    current = null;
                    break;
                default:
                    break;
            }
            invalidate();
            // Claiming the down event is what makes this view receive the move and up events that
            // follow.
            return true;
        }
    }
}
