/*
 * Glide transformation that crops each bitmap to a circle sized to the requested output. All
 * instances compare equal and share one hash and disk cache key taken from ID, so Glide can reuse
 * cached results from any instance.
 */
package com.lanvobex.campus.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide变换：裁成圆形
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.lanvobex.campus.utils.glide.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Changing ID changes the disk cache key, so circle crops cached earlier would no longer
        // be found.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
