// Stand-in for a ZXing scanner helper library (not served): decodes for the capture manager on the main thread.
// There is no camera in the stand-in, so only image files (decodePath) are read, and RESTART_PREVIEW finds no
// preview to restart.
package com.ybao.zxing.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.capture.CaptureManager;
import app.capture.camera.CameraManager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivityHandler extends Handler {
    public static final int RESTART_PREVIEW = 1;
    private static final int MAX_SIDE = 1600;

    private final CaptureManager captureManager;
    private boolean quit;

    /** decodeMode and cameraManager serve the camera preview, which the stand-in does not have. */
    public CaptureActivityHandler(CaptureManager captureManager, Activity activity, CameraManager cameraManager,
            int decodeMode) {
        super(Looper.getMainLooper());
        this.captureManager = captureManager;
    }

    /** Reads a code from an image file and hands it to the capture manager; nothing happens when none is found. */
    public void decodePath(String path) {
        if (quit) {
            return;
        }
        Result result = decode(load(path));
        if (result != null) {
            captureManager.handleDecode(result, new Bundle());
        }
    }

    /** Stops decoding and drops pending messages. */
    public void quitSynchronously() {
        quit = true;
        removeCallbacksAndMessages(null);
    }

    private static Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    private static Result decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (ReaderException notFound) {
            return null;
        }
    }
}
