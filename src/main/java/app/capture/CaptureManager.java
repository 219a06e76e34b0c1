/*
 * Runs a camera barcode scanner for an Activity, drawing on a SurfaceView and reporting to a host
 * CaptureImpl. initialize creates the camera manager and inactivity timer and registers for
 * surface events. surfaceCreated opens the camera and startPreview builds the
 * CaptureActivityHandler, maps the on-screen frame into camera coordinates and replays any queued
 * file decode. Results return through handleDecode and go to the host, which also supplies the
 * view sizes and receives errors. setCaptureImpl must come before initialize, because initialize
 * reaches the preview view through the host.
 */
package app.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import app.capture.camera.CameraManager;

import com.google.zxing.Result;
import com.ybao.zxing.utils.CaptureActivityHandler;
import com.ybao.zxing.utils.InactivityTimer;

import java.math.BigDecimal;

/**
 * 扫码管理类
 */
public class CaptureManager implements SurfaceHolder.Callback
{
    private static final String TAG = CaptureManager.class.getSimpleName();

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private Rect framingRect = null;
    /**
     * Only read when a new handler is built, so a changed value takes effect after restart.
     */
    private int decodeMode;

    /**
     * Mirrors the torch state so setFlashlight calls the camera only on a real change. It is reset
     * when the driver closes.
     */
    private boolean flashlightOn = false;
    /**
     * Holds a file path requested while no handler exists. startPreview decodes it once and clears
     * it.
     */
    String pendingPath = null;

    Context appContext;
    Activity activity;
    CaptureImpl captureImpl;

    public CaptureManager(Activity activity)
    {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public void start()
    {
        // 默认解码模式
        initialize(6);
    }

    public void initialize(int decodeMode)
    {
        // A second call returns here, so its decodeMode is ignored; setDecodeMode is the way to
        // change mode later.
        if (cameraManager != null)
        {
            return;
        }
        this.decodeMode = decodeMode;

        //保持屏幕
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        cameraManager = new CameraManager(appContext);

        inactivityTimer = new InactivityTimer(activity);

        // Camera opening is driven from this registration through surfaceCreated rather than done
        // directly here.
        getPreviewView().getHolder().addCallback(this);
    }

    private void stopHandler()
    {
        // With the camera closed the handler is left untouched.
        if (!cameraManager.isOpen())
        {
            return;
        }

        if (handler != null)
        {
            handler.quitSynchronously();
            handler = null;
        }
    }

    private void updateFramingRect()
    {
        // Resolution y is passed as the width and x as the height, so the framing rect is computed
        // against the swapped axes.
        calculateFramingRect(cameraManager.getCameraResolution().y, cameraManager.getCameraResolution().x);
    }

    private void openCamera(SurfaceHolder surfaceHolder)
    {

        if (surfaceHolder == null)
        {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen())
        {
            return;
        }

        try
        {
            cameraManager.openDriver(surfaceHolder);
        } catch (Exception ioe)
        {
            // Open failures go to the host instead of being thrown, and startPreview then returns
            // early because the camera is still closed.
            notifyError();
        }
    }

    private void closeDriver()
    {
        if (!cameraManager.isOpen())
        {
            return;
        }

        cameraManager.closeDriver();
        flashlightOn = false;
    }

    private void startPreview()
    {
        if (!cameraManager.isOpen())
        {
            return;
        }

        try
        {
            if (handler == null)
            {
                handler = new CaptureActivityHandler(this, activity, cameraManager, decodeMode);
            }
        } catch (Exception e)
        {
            handler = null;
            notifyError();
            return;
        }

        // Recomputed on every start so the rect tracks the current view and camera sizes.
        updateFramingRect();
        if (!TextUtils.isEmpty(pendingPath))
        {
            handler.decodePath(pendingPath);
            pendingPath = null;
        }
    }

    public void onResume()
    {
        startPreview();
    }

    public void onPause()
    {
        stopHandler();
        inactivityTimer.close();
    }

    public void decodeFile(String path)
    {
        if (handler != null)
        {
            // Without a handler the path is queued and decoded by the next successful
            // startPreview.
            handler.decodePath(path);
        } else
        {
            pendingPath = path;
        }
    }

    public CameraManager getCameraManager()
    {
        return cameraManager;
    }

    public Rect getFramingRect()
    {
        return framingRect;
    }

    public Handler getHandler()
    {
        return handler;
    }

    protected int[] getPreviewSize()
    {
        return captureImpl.getPreviewSize();
    }

    protected int[] getFrameSize()
    {
        return captureImpl.getFrameSize();
    }

    protected SurfaceView getPreviewView()
    {
        return captureImpl.getSurfaceView();
    }

    protected int[] getFrameOrigin()
    {
        return captureImpl.getFrameOffset();
    }

    public void handleDecode(Result rawResult, Bundle bundle)
    {

        inactivityTimer.onActivity();

        notifyDecoded(rawResult, bundle);
    }

    protected void notifyError()
    {
        captureImpl.onError();
    }

    protected void notifyDecoded(Result rawResult, Bundle bundle)
    {
        captureImpl.onDecodeSuccess(rawResult, bundle);
    }

    /**
     * Scales the frame offset and size from preview pixels to camera pixels, multiplying before
     * dividing to limit truncation. Example: offset (100,200), frame 500x500, preview 1080x1920,
     * camera 720x1280 gives left 66, top 133, width 333, height 333, so Rect(66,133,399,466). A
     * zero preview size throws ArithmeticException.
     */
    protected void calculateFramingRect(int cameraWidth, int cameraHeight)
    {
        int[] origin = getFrameOrigin();
        int frameWidthOffset = origin[0];
        int frameHeightOffset = origin[1];
        int[] frame = getFrameSize();
        int[] preview = getPreviewSize();
        int left = frameWidthOffset * cameraWidth / preview[0];
        int top = frameHeightOffset * cameraHeight / preview[1];
        int width = frame[0] * cameraWidth / preview[0];
        int height = frame[1] * cameraHeight / preview[1];
        framingRect = new Rect(left, top, left + width, top + height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        if (surfaceHolder == null)
        {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }

        // The view's own holder is used, so a null argument only logs and does not stop opening.
        openCamera(getPreviewView().getHolder());
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        stopHandler();
        closeDriver();
    }

    public void restart()
    {
        // Dropping the handler first makes startPreview build a fresh one with the current
        // decodeMode.
        stopHandler();
        onResume();
    }

    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean keepRate)
    {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The original is kept only when both sides are already smaller; otherwise one side may
        // still be enlarged.
        if (w < newWidth && h < newHeight)
        {
            return bitmap;
        }
        // Ratios are truncated to four decimals, so the result can be a pixel smaller than asked.
        float scalWidth = new BigDecimal(newWidth).divide(new BigDecimal(bitmap.getWidth()),4, BigDecimal.ROUND_DOWN).floatValue();
        float scalHeight = new BigDecimal(newHeight).divide(new BigDecimal(bitmap.getHeight()),4, BigDecimal.ROUND_DOWN).floatValue();

        if (keepRate)
        {
            // With keepRate the smaller ratio is used for both axes: 2000x1000 into 1000x1000
            // gives 0.5 and 1.0, so 0.5 and a 1000x500 result.
            scalWidth = scalHeight = scalWidth < scalHeight ? scalWidth : scalHeight;
        }
        /* 产生reSize后的Bitmap对象 */
        Matrix matrix = new Matrix();
        matrix.postScale(scalWidth, scalHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void unregisterSurfaceCallback()
    {
        getPreviewView().getHolder().removeCallback(this);
    }

    public void scheduleDecode(long delay)
    {
        if (handler != null)
        {
            // Does nothing when no handler exists, for example after onPause.
            handler.sendEmptyMessageDelayed(CaptureActivityHandler.RESTART_PREVIEW, delay);
        }
    }

    public void setCaptureImpl(CaptureImpl captureImpl)
    {
        this.captureImpl = captureImpl;
    }

    /**
     * 设置解码的模式
     */
    public void setDecodeMode(int decodeMode)
    {
        this.decodeMode = decodeMode;
        restart();
    }

    public void setFlashlight(boolean open)
    {
        if (flashlightOn != open)
        {
            flashlightOn = open;
            cameraManager.setTorch(open);
        }
    }

    /**
     * For each int array, calculateFramingRect reads index 0 as the horizontal value and index 1
     * as the vertical one.
     */
    public interface CaptureImpl
    {
        int[] getPreviewSize();

        int[] getFrameSize();

        SurfaceView getSurfaceView();

        int[] getFrameOffset();

        void onError();

        void onDecodeSuccess(Result result, Bundle bundle);
    }
}
