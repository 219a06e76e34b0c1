package com.melvidex.everyenjoy.library.localimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.melvidex.everyenjoy.library.localimage.utils.ImageUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes a bitmap as PNG into the app's photo folder off the main thread and reports the path on
 * the main thread. The bitmap is recycled after the write.
 */
public class SaveImageTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface SaveCallback {
        void onSuccess(String path);

        void onFailure();
    }

    private final Context context;
    private final SaveCallback callback;
    private final Bitmap bitmap;

    public SaveImageTask(Context context, SaveCallback callback, Bitmap bitmap) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.bitmap = bitmap;
    }

    /**
     * Saves under fileName (e.g. "sketch.png"); a null bitmap fails at once.
     */
    public void execute(final String fileName) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            mainHandler.post(callback::onFailure);
            return;
        }
        EXECUTOR.execute(() -> {
            String path = ImageUtils.saveBitmap(bitmap, ImageUtils.buildPhotoPath(context, File.separator + fileName));
            if (path != null) {
                mainHandler.post(() -> callback.onSuccess(path));
            } else {
                mainHandler.post(callback::onFailure);
            }
        });
    }
}
