/*
 * Contract for anything that can produce a Bitmap from an Android Context.
 */
package com.lanvobex.campus.dynamic.image;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
	public Bitmap getBitmap(Context context);
}
