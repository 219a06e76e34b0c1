// Stand-in for an image-compression library (not served; obfuscated class name kept as called): compresses an
// image file to a JPEG of at most the given size in KB and hands back the new file's path ("" when it failed).
package com.van.fanyu.library;

import android.graphics.Bitmap;

import com.van.fanyu.library.util.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class b_2 {
    private final int maxKb;
    private final String path;

    public interface Callback {
        /** The compressed file's path, or "" when the image could not be compressed. */
        void onResult(String path);
    }

    public b_2(int maxKb, String path) {
        this.maxKb = maxKb;
        this.path = path;
    }

    /** Compresses now and reports the result. */
    public void a(Callback callback) {
        callback.onResult(compress());
    }

    private String compress() {
        Bitmap bitmap = BitmapLoader.loadBitmap(path);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File source = new File(path);
        File target = new File(source.getParentFile(), "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        } catch (IOException e) {
            target.delete();
            return "";
        }
        return target.getAbsolutePath();
    }
}
