/*
 * Turns an image file into an upright, downsampled PNG in the app's cache. rotateAndSave chains
 * decodeThumbnail, readExifRotation, rotateBitmap and saveToCache. saveToCache names the file with
 * createPhotoPath, which builds a timestamp-plus-counter name under a ZljPhoto folder in the cache
 * root chosen by getCacheRoot. Bitmaps passed to rotateBitmap or saveBitmap may be recycled there,
 * so callers must not reuse them afterwards.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图片工具类, 旋转图片和缓存图片
 */

public class ImageUtils {
    public final static String DATE_FORMAT = "yyyyMMddHHmmss";
    public final static String PNG_SUFFIX = ".png";
    private final static String PHOTO_DIR_NAME = "/ZljPhoto";
    /**
     * Shared across threads and never reset, so numbers keep rising for the life of the process.
     */
    private final static AtomicInteger PHOTO_COUNTER = new AtomicInteger();

    private ImageUtils() {

    }

    /**
     * 旋转和缓存image
     * @param path 原图路径
     * @return 缓存图片路径
     */
    public static String rotateAndSave(String path, Context context){
        Bitmap bitmap = decodeThumbnail(path);
        // Null when the file cannot be decoded, and no cache file is written then.
        if (bitmap == null) return null;
        int degree = readExifRotation(path);
        bitmap = rotateBitmap(degree, bitmap);
        return saveToCache(bitmap, context);
    }

    /**
     * 获取原图的缩略图
     */
    public static Bitmap decodeThumbnail(String path){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        // A fixed factor regardless of image size, so small images shrink too.
        options.inSampleSize = 10;
        return BitmapFactory.decodeFile(path, options);
    }

    private static String getCacheRoot(Context context) {
        // External cache is used when storage is mounted or not removable; either way the package
        // name is appended as a subfolder.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                !Environment.isExternalStorageRemovable()) { //if sd card exists
            return context.getExternalCacheDir().getPath() + File.separator + context.getPackageName();
        } else {
            return context.getCacheDir().getPath() + File.separator + context.getPackageName();
        }
    }

    /**
     * 创建缓存路径
     * @return 缓存图片路径
     */
    public static String createPhotoPath(Context context) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // Names have one-second resolution, so a counter keeps saves within the same second apart.
        String name = "/" + format.format(new Date(System.currentTimeMillis()))
                + "_" + PHOTO_COUNTER.getAndIncrement() + PNG_SUFFIX;
        // Example: '/<yyyyMMddHHmmss>_0.png', then '_1' on the next call.
        return buildPhotoPath(context, name);
    }

    /**
     * 创建缓存路径
     * @return 缓存图片路径
     */
    public static String buildPhotoPath(Context context, String fileName) {
        String cacheRoot = getCacheRoot(context);
        File file = new File(cacheRoot + PHOTO_DIR_NAME);
        if(!file.exists()) {
            // If creation fails, the problem shows up later as a write error in saveBitmap.
            file.mkdirs();
        }

        // Plain concatenation, so fileName must begin with '/', as createPhotoPath's names do.
        return file + fileName;
    }

    /**
     * 读取图片旋转角度
     * @return 旋转角度
     */
    public static int readExifRotation(String path) {
        int angle = 0;
        try {
            ExifInterface exifInterface =     new ExifInterface(path);
            int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the plain 90/180/270 orientations map to angles; flipped, transposed, normal or
            // unreadable files give 0.
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return angle;
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap result = null;
        try {
            result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }catch (OutOfMemoryError e){}
        // On OutOfMemoryError the original bitmap is returned unrotated.
        result = result == null ? bitmap : result;
        // Recycles the input only when a new bitmap replaced it, since createBitmap may return the
        // source itself.
        if(bitmap != result) bitmap.recycle();
        return result;
    }

    /**
     * 保存图片到缓存目录
     * @return 缓存图片路径
     */
    public static String saveToCache(Bitmap bitmap, Context context) {
        String path = createPhotoPath(context);
        return saveBitmap(bitmap, path);
    }

    /**
     * 保存 bitmap到 filePath指定的文件
     * @return 缓存图片路径
     */
    public static String saveBitmap(Bitmap bitmap, String filePath) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (fos != null) fos.close();
                // The bitmap is recycled on success and failure alike, so callers own it only
                // until this call.
                if (bitmap != null) bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
