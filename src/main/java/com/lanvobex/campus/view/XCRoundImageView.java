/*
 * ImageView drawn through a circular clip centered in the view, with a diameter equal to the
 * smaller side, so anything outside the circle, such as the corners of a square photo, is not
 * shown.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形显示的图片（头像）
 */
public class XCRoundImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save/restore limits the clip to this view's own drawing, so the canvas is unchanged for
        // whatever draws after it.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
