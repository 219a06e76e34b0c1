package com.melvidex.everyenjoy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compresses a photo into a temporary JPEG before upload (a short .mp4 video is copied as it is). The
 * caller deletes the file after the upload.
 */
public class MyCompressUtil {

    /**
     * Photos are decoded with a power-of-two sample size that keeps the longest side at least
     * this long, so a 4000 px photo comes out at 2000 px.
     */
    private static final int MIN_SIDE = 1280;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Compresses the photo at path with the given JPEG quality (0–100) on a worker thread. The
     * listener is called on the main thread with the path of the new file, or with a message when
     * the photo cannot be read or written.
     */
    public static void compressByCallback2(final String path, final int quality, Context context,
                                           final CompressListener listener) {
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File outDir = new File(cacheDir, "compress");
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String outPath = compress(path, quality, outDir);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(outPath);
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private static String compress(String path, int quality, File outDir) throws IOException {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            throw new IOException("图片不存在：" + path);
        }
        if (path.endsWith(".mp4")) {
            // A short video is sent as it is, copied into a folder of its own that the caller deletes after the upload.
            File video = new File(new File(outDir, "video_" + System.currentTimeMillis()), BitmapUtil.getPhotoName(path));
            if (!video.getParentFile().mkdirs()) {
                throw new IOException("无法创建目录：" + video.getParent());
            }
            Files.copy(new File(path).toPath(), video.toPath());
            return video.getAbsolutePath();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("无法读取图片：" + path);
        }
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MIN_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片：" + path);
        }
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            bitmap.recycle();
            throw new IOException("无法创建目录：" + outDir);
        }
        String name = BitmapUtil.getPhotoName(path);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        File outFile = new File(outDir, "compress_" + System.currentTimeMillis() + "_" + name + ".jpg");
        OutputStream out = new FileOutputStream(outFile);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out)) {
                throw new IOException("图片压缩失败：" + path);
            }
        } finally {
            out.close();
            bitmap.recycle();
        }
        return outFile.getAbsolutePath();
    }
}
