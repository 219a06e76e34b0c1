// Stand-in for an image-compression library (not served; package com.van.fanyu.library): loads a bitmap no larger than needed.
package com.van.fanyu.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {
    /** Longest side kept when loading; bigger images are sampled down by powers of two. */
    private static final int MAX_SIDE = 2048;

    /** Null for a missing or undecodable file. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
