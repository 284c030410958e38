/*
 * Glide transformation that center-crops to the requested size, then rounds the corners with a 4
 * dp radius in pixels. The radius is part of equality, the hash and the disk cache key, so
 * different screen densities get separate cache entries.
 */
package com.lanvobex.campus.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide变换：居中裁剪后加4dp圆角
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.lanvobex.campus.utils.glide.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 4 dp to pixels: density 3 gives 12 px, and density 1.5 gives 6 px.
        radius = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final image edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius follows the ID as four big-endian bytes, so 12 px and 6 px radii give
        // different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
