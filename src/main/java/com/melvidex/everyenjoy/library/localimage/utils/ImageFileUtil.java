/*
 * Saves, loads and registers local media files. Scans go through a MediaScannerConnection, and the
 * shared static field holds the most recent connection until its scan completes. The finish
 * callback is posted to the main thread. Loading reads the EXIF orientation, decodes the file, and
 * rotates the bitmap when needed; rotating releases the source bitmap. Saving writes a JPEG over
 * the path and passes the EXIF handle it opened earlier back to ExifUtils afterwards.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.van.fanyu.library.util.BitmapLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ImageFileUtil {


    /**
     * The latest connection started by either scan method; the completion handlers null it out
     * again.
     */
    private static MediaScannerConnection scanner;


    public static void scanImage(final Context context, final String path, final FinishCallback finishCallback) {
        final String mimeType = getMimeType(new File(path));
        // A one-element array lets the anonymous client refer to the connection that is still
        // being constructed around it.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        try {
            connection[0] = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    // The scan is requested only once the connection reports itself as connected.
                    if (connection[0] != null && connection[0].isConnected()) {
                        connection[0].scanFile(path, mimeType);
                    }
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    connection[0].disconnect();
                    // Another scan may have replaced the shared field in the meantime, so it is
                    // cleared only if it still holds this connection.
                    if (scanner == connection[0]) {
                        scanner = null;
                    }
                    // Posting to the main looper means finishCallback runs on the main thread,
                    // whatever thread reports the completion.
                    new Handler(Looper.getMainLooper()).post(finishCallback::onFinish);
                }
            });
            scanner = connection[0];
            connection[0].connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like scanImage, but it always uses the fixed "video/mp4" type and works through the
     * shared field directly, so the client sees whichever connection the field holds when it is
     * called back.
     */
    public static void scanVideo( final String path, final FinishCallback finishCallback,  Context context) {
        try {
            scanner = new MediaScannerConnection(context, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    if (scanner != null) {
                        scanner.scanFile(path, "video/mp4");
                    }
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    scanner.disconnect();
                    // The field is cleared here whichever connection it holds at this point.
                    scanner = null;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            finishCallback.onFinish();
                        }
                    });
                }
            });
            scanner.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an empty path or an undecodable file. The orientation is read before
     * decoding, and the bitmap is rotated only when the angle is non-zero.
     */
    public static Bitmap loadRotatedBitmap(String originPath) {
        if (TextUtils.isEmpty(originPath)) {
            return null;
        }
        int degree = readExifRotation(originPath);
        Bitmap originBitmap = BitmapLoader.loadBitmap(originPath);
        if (originBitmap == null) {
            return null;
        } else if (degree != 0) {
            return rotateBitmap(degree, originBitmap);
        } else {
            return originBitmap;
        }
    }


    public static String getMimeType(File file) {
        String extension = getFileExtension(file);
        if (extension == null) {
            return "file/*";
        } else {
            extension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            return extension != null && !extension.isEmpty() ? extension : "file/*";
        }
    }

    private static String getFileExtension(File file) {
        if (file == null) {
            return null;
        } else if (!file.exists()) {
            return null;
        } else if (file.isDirectory()) {
            return null;
        } else {
            String fileName = file.getName();
            if (fileName.equals("")) {
                return null;
            } else if (fileName.endsWith(".")) {
                return null;
            } else {
                int index = fileName.lastIndexOf(".");
                // Only the text after the last dot is used, lower-cased with a fixed locale:
                // "a.tar.GZ" gives "gz", and "noext" gives null.
                return index != -1 ? fileName.substring(index + 1).toLowerCase(Locale.US) : null;
            }
        }
    }

    public static int readExifRotation(String filepath) {
        int rotation = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
            // The "Orientation" tag defaults to normal when it is absent.
            int ori = exif.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                // Flipped or transposed orientations, like normal ones, leave the rotation at 0,
                // so only 0, 90, 180 or 270 is ever returned.
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtils.logInfo("photo degree : " + rotation);
        return rotation;
    }


    public static Bitmap rotateBitmap(int angle, Bitmap srcBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = null;
        try {
            // The filter flag smooths the pixels that the rotation resamples.
            resizedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // When the allocation runs out of memory, the unrotated source is returned and left alive.
        if (resizedBitmap == null) {
            resizedBitmap = srcBitmap;
        }
        // createBitmap can hand back the source itself, for example for a 0-degree angle, so the
        // source is recycled only when a distinct bitmap came back.
        if (srcBitmap != resizedBitmap) {
            srcBitmap.recycle();
        }

        return resizedBitmap;
    }


    /**
     * 存储图片并保留Exif信息
     */
    public static void saveBitmap(String path, Bitmap newBitmap) {
        if (TextUtils.isEmpty(path)) {
            ToastProxy.showCenterToast("路径不能为空");
            return;
        }
        if (newBitmap == null) {
            ToastProxy.showCenterToast("图片丢失");
            return;
        }
        File outPutFile = new File(path);
        // The EXIF handle is opened before the file is overwritten, and it is handed to
        // copyExifAttributes only after the JPEG has been written.
        ExifInterface exifInfo = ExifUtils.openExif(path);
        try {
            FileOutputStream out = new FileOutputStream(outPutFile);
            // Always JPEG at quality 100, whatever extension the path has.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            // If the file can't be opened, the method returns early and the EXIF copy is skipped.
            e.printStackTrace();
            ToastProxy.showCenterToast("图片保存失败");
            return;
        }
        ExifUtils.copyExifAttributes(path, exifInfo);
    }
}
