// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served by Maven Central: the options of one pick, which forResult hands to the system picker or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private static final int MULTIPLE = 2;
    private final Activity activity;
    final int mimeType;
    final boolean camera;
    int maxSelectNum = 9;
    int minSelectNum;
    int selectionMode = MULTIPLE;
    boolean showCamera = true;
    boolean compress;
    int minimumCompressSize;
    boolean enableCrop;
    int aspectX;
    int aspectY;
    int cropQuality = 90;
    boolean gif;
    int videoQuality = 1;
    int videoMaxSecond;
    int videoMinSecond;
    List<LocalMedia> selected = new ArrayList<>();
    /** Where the camera writes its shot; set by forResult when the camera can be used. */
    File cameraFile;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    boolean isMultiple() {
        return selectionMode == MULTIPLE;
    }

    boolean isVideo() {
        return mimeType == PictureMimeType.ofVideo();
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /** 1 = single pick, 2 = multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.showCamera = isCamera;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Images up to this many KB are reported as compressed without being re-encoded. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        this.cropQuality = quality;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.gif = isGif;
        return this;
    }

    /** 0 = low, 1 = high (camera video). */
    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        this.videoMaxSecond = seconds;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        this.videoMinSecond = seconds;
        return this;
    }

    /** Already chosen files; a multiple pick returns them ahead of the new ones. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        this.selected = list == null ? new ArrayList<>() : list;
        return this;
    }

    // The options below shape the library's own grid, preview and crop screens; the system picker
    // used here has none of them, so they change nothing.
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    /**
     * Opens the camera (openCamera) or the system picker (openGallery; with isCamera the camera is
     * offered beside it). The result reaches the activity's onActivityResult with requestCode;
     * PictureSelector.obtainMultipleResult reads it.
     */
    public void forResult(int requestCode) {
        PictureSelector.pending = this;
        Intent capture = null;
        if (camera || showCamera) {
            cameraFile = new File(PictureFileUtils.getCacheDir(activity),
                    "camera_" + System.currentTimeMillis() + (isVideo() ? ".mp4" : ".jpg"));
            // Needs a FileProvider with authority <package>.provider covering the cache folder.
            Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", cameraFile);
            capture = new Intent(isVideo() ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isVideo()) {
                capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
                if (videoMaxSecond > 0) {
                    capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoMaxSecond);
                }
            }
        }
        Intent intent;
        if (camera) {
            intent = capture;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType(isVideo() ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple() && maxSelectNum > 1);
            if (capture != null) {
                intent = Intent.createChooser(intent, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
