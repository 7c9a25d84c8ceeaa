/*
 * Drives a single camera through an open, preview and close cycle and serves the capture screen's
 * decode and focus loops. openDriver opens the camera once, and configure picks the preview size
 * and focus mode and records the screen and preview sizes. startPreview, stopPreview and takeShot
 * keep the previewing flag in step with the camera. The frame and focus requests only act while
 * that flag is set, and each delivers its result as a Handler message. getFramingRectInPreview
 * converts a screen rectangle into frame coordinates using the sizes saved by configure, so it
 * returns the whole frame until a camera has been opened.
 */
package com.google.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Owns the (back) camera for the capture screen: opens it on a surface, runs the preview, hands
 * single preview frames and auto-focus events to a Handler, takes pictures and switches the
 * torch. One instance per process, set up by {@link #init(Context)}.
 */
public final class CameraManager {

    /** Delay between two auto-focus runs while the preview is decoding. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * The process-wide instance; get() returns null until init has run.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    /**
     * Set by startPreview and cleared by stopPreview and takeShot, so repeated calls to either do
     * nothing and requests made while stopped are ignored.
     */
    private boolean previewing;
    private Point screenResolution;
    /**
     * The preview size the camera actually uses, read back after configuring; its x and y become
     * the width and height of every frame message.
     */
    private Point previewResolution;
    /** True when the focus mode needs autoFocus calls (auto or macro), false for continuous focus. */
    private boolean needAutoFocus;

    public static void init(Context context) {
        if (cameraManager == null) {
            // Keeps the application context, so the singleton does not hold on to the activity
            // that called init; later calls keep the first instance.
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera (once) and shows its preview on the holder's surface.
     *
     * @return false when the device has no back camera
     * @throws IOException when the surface can't take the preview
     */
    public synchronized boolean openDriver(SurfaceHolder holder) throws IOException {
        // The camera is opened and configured only once; a second call with a new surface only
        // attaches that surface.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            configure(camera);
        }
        camera.setPreviewDisplay(holder);
        return true;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Stopping first clears the callbacks, and releasing then nulling the camera lets the
            // next openDriver open and configure it again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The pending frame callback and any running focus are dropped before the stop, so
            // neither fires for a stopped preview.
            camera.setOneShotPreviewCallback(null);
            camera.cancelAutoFocus();
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}: obj is the NV21 data,
     * arg1 and arg2 the frame width and height.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback delivers exactly one frame, so the caller must call this again
            // for each further frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // The size is read when the frame arrives; if it is still null the frame is
                    // dropped and no message is sent.
                    Point size = previewResolution;
                    if (handler != null && size != null) {
                        handler.obtainMessage(what, size.x, size.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * Focuses once and then sends message {@code what} to the handler a little later, so the
     * handler can ask again. With continuous focus the camera focuses by itself and nothing is
     * sent.
     */
    public synchronized void requestAutoFocus(final Handler handler, final int what) {
        // Without needAutoFocus neither autoFocus nor the delayed message happens, so the
        // handler's focus loop ends after its first request.
        if (camera != null && previewing && needAutoFocus) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera cam) {
                        if (handler != null) {
                            handler.sendMessageDelayed(handler.obtainMessage(what), AUTO_FOCUS_INTERVAL_MS);
                        }
                    }
                });
            } catch (RuntimeException e) {
                // autoFocus fails while the camera is busy; the next request tries again
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a picture; the preview stops until {@link #startPreview()} runs again.
     */
    public synchronized void takeShot(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                      Camera.PictureCallback jpeg) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.takePicture(shutter, raw, jpeg);
            // takePicture stops the preview, so clearing the flag lets the next startPreview
            // restart it.
            previewing = false;
        }
    }

    public synchronized void setFlashLight(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A null list, for example a camera without flash, or a mode the camera lacks leaves the
        // parameters untouched.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getPreviewResolution() {
        return previewResolution;
    }

    /**
     * Maps a rectangle given in (portrait) screen pixels onto a preview frame of the given size,
     * which the sensor delivers in landscape. Returns the whole frame when the rectangle is empty.
     */
    public Rect getFramingRectInPreview(Rect screenRect, int previewWidth, int previewHeight) {
        Rect full = new Rect(0, 0, previewWidth, previewHeight);
        // Without a rectangle, or before configure has stored the screen size, the whole frame is
        // searched.
        if (screenRect == null || screenRect.isEmpty() || screenResolution == null) {
            return full;
        }
        int screenWidth = screenResolution.x;
        int screenHeight = screenResolution.y;
        Rect rect;
        // Example: screen 1080x1920, frame 1920x1080, rectangle (240,660,840,1260) gives left
        // 660*1920/1920=660, top (1080-840)*1080/1080=240, right 1260, bottom 1080-240=840, so
        // (660,240,1260,840).
        if (previewWidth > previewHeight && screenWidth < screenHeight) {
            // the frame is turned by 90° against the screen: screen y runs along the frame width
            rect = new Rect(screenRect.top * previewWidth / screenHeight,
                    (screenWidth - screenRect.right) * previewHeight / screenWidth,
                    screenRect.bottom * previewWidth / screenHeight,
                    (screenWidth - screenRect.left) * previewHeight / screenWidth);
        } else {
            rect = new Rect(screenRect.left * previewWidth / screenWidth,
                    screenRect.top * previewHeight / screenHeight,
                    screenRect.right * previewWidth / screenWidth,
                    screenRect.bottom * previewHeight / screenHeight);
        }
        // intersect clips the rectangle to the frame; if nothing overlaps, the whole frame is used
        // rather than an empty crop.
        if (!rect.intersect(full) || rect.isEmpty()) {
            return full;
        }
        return rect;
    }

    private void configure(Camera camera) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        // The size is taken in the current orientation, so x is the short side on a portrait
        // screen.
        screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = findPreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Reset on every open, so a camera without auto or macro focus never keeps the previous
        // camera's setting.
        needAutoFocus = false;
        if (focusModes != null) {
            // Continuous focus is preferred, then auto, then macro; with none of these the camera
            // keeps its own mode and needs no focus calls.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                needAutoFocus = true;
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                needAutoFocus = true;
            }
        }
        camera.setParameters(parameters);
        // The size is read back from the camera because the value set is only a request.
        Camera.Size used = camera.getParameters().getPreviewSize();
        previewResolution = new Point(used.width, used.height);
        camera.setDisplayOrientation(displayOrientation(manager.getDefaultDisplay().getRotation()));
    }

    /**
     * The supported preview size whose aspect ratio is nearest to the screen's (both taken in
     * landscape), the largest of those not wider than the screen's long side.
     */
    private Camera.Size findPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Example: screen 1080x1920 gives ratio 1920/1080≈1.78; among 1920x1080, 1280x720,
        // 1600x1200 and 2560x1440, the last is skipped as wider than 1920, and both 16:9 sizes
        // differ by 0, so the larger 1920x1080 wins.
        int longSide = Math.max(screenResolution.x, screenResolution.y);
        int shortSide = Math.min(screenResolution.x, screenResolution.y);
        float screenRatio = (float) longSide / shortSide;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int w = Math.max(size.width, size.height);
            int h = Math.min(size.width, size.height);
            // Sizes are compared in landscape whatever order the camera lists them in, and any
            // size longer than the screen's long side is skipped.
            if (w > longSide) {
                continue;
            }
            float diff = Math.abs((float) w / h - screenRatio);
            // Ratios within 0.01 of the best count as equal, and then the larger pixel area wins.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        // When every size is larger than the screen, the first one listed is used.
        return best != null ? best : sizes.get(0);
    }

    /** Rotation the back camera's preview needs to stand upright for the given display rotation. */
    private int displayOrientation(int rotation) {
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // Example: sensor orientation 90 with display rotation 0 gives 90; with
                // ROTATION_90 it gives (90-90+360)%360=0.
                return (info.orientation - degrees + 360) % 360;
            }
        }
        // With no back camera found, a sensor orientation of 90 is assumed.
        return (90 - degrees + 360) % 360;
    }
}
