/*
 * Asks for camera and microphone access, then hands recording to whatever app answers
 * ACTION_VIDEO_CAPTURE. When that app returns, the clip is copied from its content URI into
 * cache/video under a name built from the current time in milliseconds. The path then goes out
 * both on the bus and as the result. Every outcome ends with finish(): denial, no camera app,
 * cancel or a failed copy.
 */
package com.lanvobex.campus.ui.common.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.listener.PermissionListener;
import com.lanvobex.campus.ui.common.chat.bean.event.VideoEvent;
import com.lanvobex.campus.utils.RxBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Records a short chat video (up to 10 s) with the device's camera app, keeps it in the app's
 * cache and hands its path to the chat through VideoEvent (also as result extra "videoUrl").
 */
public class CameraVideoActivity extends BaseAppCompatActivity {

    public static final int REQUEST_VIDEO = 0x102;
    /**
     * Private code used to match the capture app's reply in onActivityResult; replies with any
     * other code are ignored.
     */
    private static final int REQUEST_CAPTURE = 0x103;
    private static final int MAX_SECONDS = 10;

    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CameraVideoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        requestRuntimePremissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                new PermissionListener() {
                    @Override
                    public void onGranted() {
                        startCapture();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        showToast("请允许使用相机和麦克风");
                        finish();
                    }
                });
    }

    private void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
        // Quality 0 asks the capture app for low quality.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // With no app able to record, starting the intent would throw, so the screen closes with a
        // message instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showToast("没有可用的相机");
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A cancelled capture, or one without a URI, sets no result, so the caller sees
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = copyToCache(data.getData());
            if (path != null) {
                RxBus.getInstance().post(new VideoEvent(path));
                setResult(RESULT_OK, new Intent().putExtra("videoUrl", path));
            } else {
                showToast("视频保存失败");
            }
        }
        finish();
    }

    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds; the directory is created on first use.
        File file = new File(dir, System.currentTimeMillis() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; try-with-resources skips closing a null resource,
            // so this early return is allowed.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1; len limits each write to the bytes
            // actually read.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
