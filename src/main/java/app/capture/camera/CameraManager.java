package app.capture.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理: opens the back camera on a preview surface, picks the preview size closest to the
 * screen and switches the torch.
 */
@SuppressWarnings("deprecation")
public class CameraManager
{
    private final Context context;
    private Camera camera;
    private Point cameraResolution;
    private boolean previewing;

    public CameraManager(Context context)
    {
        this.context = context;
    }

    public synchronized boolean isOpen()
    {
        return camera != null;
    }

    /**
     * Opens the camera, shows its preview on the holder's surface and starts the preview.
     *
     * @throws IOException when there is no camera or the surface cannot be used
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException
    {
        if (camera != null)
        {
            return;
        }
        Camera theCamera;
        try
        {
            theCamera = Camera.open();
        } catch (RuntimeException e)
        {
            throw new IOException("Camera cannot be opened", e);
        }
        if (theCamera == null)
        {
            throw new IOException("No camera");
        }
        try
        {
            theCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = theCamera.getParameters();
            Camera.Size size = findBestPreviewSize(parameters);
            if (size != null)
            {
                parameters.setPreviewSize(size.width, size.height);
                theCamera.setParameters(parameters);
                cameraResolution = new Point(size.width, size.height);
            } else
            {
                Camera.Size current = parameters.getPreviewSize();
                cameraResolution = new Point(current.width, current.height);
            }
            theCamera.setDisplayOrientation(90);
            theCamera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e)
        {
            theCamera.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        camera = theCamera;
    }

    /**
     * The preview size whose aspect ratio is closest to the screen's (in landscape, as cameras
     * report sizes), the larger one on a tie.
     */
    private Camera.Size findBestPreviewSize(Camera.Parameters parameters)
    {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty())
        {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        double screenRatio = screenShort == 0 ? 0 : (double) screenLong / screenShort;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes)
        {
            if (size.height == 0)
            {
                continue;
            }
            double diff = Math.abs((double) size.width / size.height - screenRatio);
            if (best == null || diff < bestDiff
                    || (diff == bestDiff && size.width * size.height > best.width * best.height))
            {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    public synchronized void closeDriver()
    {
        if (camera != null)
        {
            if (previewing)
            {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * Preview size of the open camera, as the camera reports it (x the long side).
     */
    public synchronized Point getCameraResolution()
    {
        return cameraResolution;
    }

    public synchronized void setTorch(boolean on)
    {
        if (camera == null)
        {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode))
        {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
