package com.melvidex.everyenjoy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap helpers for photo uploads.
 */
public class BitmapUtil {

    /**
     * Longest side, in pixels, that comp keeps.
     */
    private static final int MAX_SIDE = 800;

    /**
     * Encoded JPEG size that comp aims for: 100 KB.
     */
    private static final long MAX_BYTES = 100 * 1024;

    /**
     * The file name part of a path, used as the upload name: "/a/b/c.jpg" gives "c.jpg". Null
     * gives "".
     */
    public static String getPhotoName(String path) {
        if (path == null) {
            return "";
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /**
     * Scales the bitmap down so that its longest side is at most 800 px, re-encodes it as a JPEG
     * of at most 100 KB and returns the decoded result. The passed bitmap is left as it is.
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        int longest = Math.max(width, height);
        Bitmap scaled = image;
        if (longest > MAX_SIDE) {
            float ratio = MAX_SIDE / (float) longest;
            scaled = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(width * ratio)),
                    Math.max(1, Math.round(height * ratio)), true);
        }
        // Only the scaled copy may be recycled; the caller still owns image.
        byte[] bytes = WxUtil.compressByQuality(scaled, MAX_BYTES, scaled != image);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
