/*
 * Glide bitmap transformation that shrinks each image to 72 by 72 pixels and paints it with
 * rounded corners of one fixed radius. transform hands the source to roundCrop, which scales it
 * through scaleBitmap, takes an ARGB_4444 bitmap of that size from the pool, and draws the scaled
 * image into it as a rounded rectangle through a clamped shader. The radius also goes into
 * hashCode and the disk cache key, so transformations with different radii are cached apart.
 */
package com.melvidex.everyenjoy.library.util.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius = 0f;

    public RoundedCornersTransformation(Context context) {
        // Converts the 4 dp default to pixels with the system display density; for example,
        // density 2.0 gives a radius of 8 px.
        this(context, Resources.getSystem().getDisplayMetrics().density * DEFAULT_CORNER_RADIUS_DP);
    }

    private static final float DEFAULT_CORNER_RADIUS_DP = 4f;

    public RoundedCornersTransformation(Context context, float radius) {
        super();
        this.radius = radius;
    }

    /**
     * The width and height Glide asks for are ignored, and the output size always comes from
     * scaleBitmap.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int width, int height) {
        return roundCrop(pool, toTransform);
    }

    public static Bitmap scaleBitmap(Bitmap origin) {

        int width = origin.getWidth();
        int height = origin.getHeight();
        // Target size of the scaled bitmap
        float newWidth = 72;
        float newHeight = 72;

        // Each axis is scaled on its own, so the aspect ratio is not kept. A 144 by 96 source gets
        // factors 0.5 and 0.75 and comes out 72 by 72.
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);


        Bitmap bitmap = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);

        int nwidth = bitmap.getWidth();
        int nheight = bitmap.getHeight();
        Log.e("newWidth", "newWidth" + nwidth);
        Log.e("newHeight", "newHeight" + nheight);
        return bitmap;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap squared = scaleBitmap(source);
        // The output always uses ARGB_4444, whatever the source's config. The pool may hand back a
        // reused bitmap of the same size.
        Bitmap result = pool.get(squared.getWidth(), squared.getHeight(), Bitmap.Config.ARGB_4444);

        if (result == null) {
            result = Bitmap.createBitmap(squared.getWidth(), squared.getHeight(), Bitmap.Config.ARGB_4444);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The rect below matches the scaled bitmap exactly, so the shader maps it one to one, and
        // CLAMP only matters past its edges.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, squared.getWidth(), squared.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public int hashCode() {
        // Built from the class name and radius, matching what updateDiskCacheKey writes.
        return (getClass().getName() + radius).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Including the radius keeps cached results for different radii under separate keys.
        messageDigest.update((getClass().getName() + "_" + radius).getBytes());
    }
}
