// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served by Maven Central: starts a pick and turns the system picker's or camera's result into LocalMedia files (copied, cropped, compressed).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Works through the system picker and camera instead of the library's own grid, preview and crop
 * screens. The minimum, maximum, GIF and video-length rules are therefore applied to the returned
 * files afterwards, not inside a picking screen.
 */
public class PictureSelector {
    /** The pick last started; its options apply to the result that comes back. */
    static PictureSelectionModel pending;
    private static Context appContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /** The files of the last pick (an empty list when nothing was picked or shot). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        // The options come from the static pending model, not from the result Intent as in the
        // library. A second pick started before this result is read therefore changes how this
        // result is handled.
        PictureSelectionModel model = pending;
        if (model == null) {
            return result;
        }
        int max = model.isMultiple() ? model.maxSelectNum : 1;
        if (model.isMultiple()) {
            result.addAll(model.selected);
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            if (uris.isEmpty() && model.cameraFile != null && model.cameraFile.length() > 0) {
                add(result, model, model.cameraFile, null);
            }
            ContentResolver resolver = appContext.getContentResolver();
            for (Uri uri : uris) {
                String type = resolver.getType(uri);
                String ext = "image/gif".equals(type) ? ".gif" : model.isVideo() ? ".mp4" : ".jpg";
                File copy = new File(PictureFileUtils.getCacheDir(appContext), "pick_" + Integer.toHexString(uri.toString().hashCode()) + ext);
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                add(result, model, copy, type);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        while (result.size() > max) {
            result.remove(result.size() - 1);
        }
        return result.size() < model.minSelectNum ? new ArrayList<>() : result;
    }

    private static void add(List<LocalMedia> result, PictureSelectionModel model, File file, String type) throws IOException {
        String path = file.getAbsolutePath();
        if (model.isVideo()) {
            if (videoFits(model, path)) {
                result.add(new LocalMedia(path, null, null));
            }
            return;
        }
        if ("image/gif".equals(type) && !model.gif) {
            return;
        }
        String cutPath = null;
        String compressPath = null;
        // Cropping takes the largest centred area of the aspect ratio with no user input, where
        // the library opens an interactive crop screen.
        if (model.enableCrop) {
            Bitmap bitmap = decode(path, 2048);
            if (model.aspectX > 0 && model.aspectY > 0) {
                bitmap = cropCenter(bitmap, model.aspectX, model.aspectY);
            }
            cutPath = save(bitmap, new File(file.getParent(), "cut_" + file.getName() + ".jpg"), model.cropQuality);
        }
        if (model.compress) {
            String source = cutPath != null ? cutPath : path;
            compressPath = new File(source).length() <= model.minimumCompressSize * 1024L ? source
                    : save(decode(source, 1280), new File(file.getParent(), "compress_" + file.getName() + ".jpg"), 80);
        }
        result.add(new LocalMedia(path, cutPath, compressPath));
    }

    private static boolean videoFits(PictureSelectionModel model, String path) {
        if (model.videoMaxSecond <= 0 && model.videoMinSecond <= 0) {
            return true;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long seconds = duration == null ? 0 : Long.parseLong(duration) / 1000;
            return seconds >= model.videoMinSecond && (model.videoMaxSecond <= 0 || seconds <= model.videoMaxSecond);
        } catch (RuntimeException e) {
            return true;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release failing leaves nothing to clean up
            }
        }
    }

    /** Decodes the image, halving its size until its longer side is at most maxSide pixels. */
    private static Bitmap decode(String path, int maxSide) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        return bitmap;
    }

    private static Bitmap cropCenter(Bitmap bitmap, int x, int y) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = Math.min(w, h * x / y);
        int cropH = Math.min(h, w * y / x);
        return Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
    }

    private static String save(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return file.getAbsolutePath();
    }
}
