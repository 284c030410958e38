/*
 * Glide bitmap transformation that cuts the centered square of side min(width, height) out of the
 * loaded bitmap. transform works out the offsets and draws the source shifted by them onto a
 * square bitmap from the pool held since construction.
 */
package com.lanvobex.campus.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class SquareTransformation extends BitmapTransformation {

    private BitmapPool mBitmapPool;
    private int mWidth;
    private int mHeight;

    public SquareTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public SquareTransformation(BitmapPool pool) {
        this.mBitmapPool = pool;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());

        // Offsets center the square, e.g. 300x500 gives size 300, offsets 0 and 100, so rows 100
        // to 399 are kept.
        mWidth = (toTransform.getWidth() - size) / 2;
        mHeight = (toTransform.getHeight() - size) / 2;

        // A bitmap with no known config falls back to ARGB_8888 for the pooled copy.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;

        // Uses the pool captured in the constructor rather than the pool Glide passes in.
        Bitmap bitmap = mBitmapPool.get(size, size, config);
        new Canvas(bitmap).drawBitmap(toTransform, -mWidth, -mHeight, null);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

}
