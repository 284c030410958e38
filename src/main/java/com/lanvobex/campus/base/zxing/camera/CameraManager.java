/*
 * Process-wide singleton that owns the one Camera used for scanning. openDriver opens the camera
 * if needed, attaches it to the surface, turns on continuous focus when supported and starts the
 * preview. requestPreviewFrame arms a one-shot frame callback, and closeDriver disarms it, stops
 * the preview and releases the camera. The methods that touch the camera are synchronized on the
 * instance.
 */
package com.lanvobex.campus.base.zxing.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机：打开/预览/取帧，以及屏幕上的取景框
 */
public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private Camera camera;
    private Rect framingRect;

    public static CameraManager get() {
        return INSTANCE;
    }

    /**
     * 屏幕中央、边长为短边5/8的正方形取景框
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            // Computed once from system display metrics and cached, so later changes such as
            // rotation do not update it.
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            // Example: on a 1080x1920 screen the side is 1080*5/8 = 675, left is (1080-675)/2 =
            // 202 and top is (1920-675)/2 = 622, giving Rect(202, 622, 877, 1297).
            int side = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - side) / 2;
            int top = (dm.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null when the device has no back-facing camera, which is
            // reported as an IOException.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
        }
        camera.setPreviewDisplay(holder);
        // Rotates only the on-screen preview by 90 degrees; frame bytes passed to callbacks keep
        // the sensor's orientation.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        camera.startPreview();
    }

    /**
     * 预览尺寸 {宽, 高}
     */
    public synchronized int[] getPreviewSize() {
        // The camera must be open here, so callers read this between openDriver and closeDriver.
        Camera.Size size = camera.getParameters().getPreviewSize();
        return new int[]{size.width, size.height};
    }

    /**
     * 取下一帧预览数据
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // Clearing the one-shot callback first keeps a pending frame from being delivered
            // after release.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
