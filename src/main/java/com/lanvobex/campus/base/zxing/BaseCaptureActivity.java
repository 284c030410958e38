/*
 * Base class for barcode scanning pages. A subclass calls init with its SurfaceView and
 * ViewfinderView, which starts a background decode thread and listens for the surface. Once the
 * surface exists and the page is resumed, startScan opens the shared camera and asks for one
 * preview frame. Each frame is decoded with ZXing on the decode thread, and the outcome returns to
 * the UI thread: a hit stops scanning and calls codeDecoded, while a miss requests the next frame.
 * Pausing the page or losing the surface closes the camera.
 */
package com.lanvobex.campus.base.zxing;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.zxing.camera.CameraManager;
import com.lanvobex.campus.base.zxing.view.ViewfinderView;
import com.lanvobex.campus.utils.LogUtil;

import java.io.IOException;

/**
 * 扫码页基类：子类在布局里放SurfaceView和ViewfinderView并调用init，识别结果回调codeDecoded
 */
public abstract class BaseCaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    /**
     * onResume starts the camera only when this is set; otherwise surfaceCreated starts it once
     * the surface exists.
     */
    private boolean hasSurface;
    /**
     * Read and written on the UI thread. It gates both incoming frames and decode results that
     * arrive after stopScan or after a successful read.
     */
    private boolean scanning;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Used only on the decode thread, and reset after each frame so that state from one frame does
     * not carry into the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    protected void init(SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * 识别出的文字
     */
    protected abstract void codeDecoded(String result);

    @Override
    protected void onResume() {
        super.onResume();
        if (hasSurface) {
            startScan();
        }
    }

    @Override
    protected void onPause() {
        // Stopping before super.onPause releases the camera whenever the page leaves the
        // foreground.
        stopScan();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (decodeThread != null) {
            // quit() also drops any frames still queued for decoding.
            decodeThread.quit();
        }
        if (viewfinderView != null) {
            viewfinderView.destroyView();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        startScan();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 预览跟随surface，尺寸变化无需处理
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        stopScan();
    }

    private void startScan() {
        try {
            CameraManager.get().openDriver(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            LogUtil.e("openDriver: " + e);
            showToast("无法打开相机，请检查相机权限");
            return;
        }
        scanning = true;
        viewfinderView.drawViewfinder();
        // Frames are requested one at a time; the next request is made only after the previous
        // frame decoded with no result, so at most one frame is in flight.
        CameraManager.get().requestPreviewFrame(this);
    }

    private void stopScan() {
        scanning = false;
        CameraManager.get().closeDriver();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!scanning || data == null) {
            return;
        }
        // The size is read here on the UI thread while the camera is open, because the decode task
        // may run after closeDriver has released it.
        final int[] size = CameraManager.get().getPreviewSize();
        decodeHandler.post(() -> {
            final Result result = decode(data, size[0], size[1]);
            runOnUiThread(() -> {
                // scanning may have been cleared by onPause or surfaceDestroyed while the frame
                // was decoding, and the result is then dropped.
                if (!scanning) {
                    return;
                }
                if (result != null) {
                    // 识别成功后停止取帧，交给子类处理
                    scanning = false;
                    codeDecoded(result.getText());
                } else {
                    // Inside the lambda, this is the activity, so the activity stays the preview
                    // callback.
                    CameraManager.get().requestPreviewFrame(this);
                }
            });
        });
    }

    private Result decode(byte[] data, int width, int height) {
        // Uses the full frame with no crop and no horizontal flip, reading the first width*height
        // bytes as luminance.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            // A frame with no code yields null, which the caller treats as a miss.
            return null;
        } finally {
            reader.reset();
        }
    }
}
