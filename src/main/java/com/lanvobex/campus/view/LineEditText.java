/*
 * Draws a one-pixel line across the bottom edge of an EditText after the normal text drawing,
 * using a paint that the constructor builds once from the text_9 colour resource.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lanvobex.campus.R;

/**
 * 自定义带有下滑线的EditText
 */

public class LineEditText extends EditText {
    private Paint mPaint;

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(getResources().getColor(R.color.text_9));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
    }

    public LineEditText(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A y of getHeight() - 1 puts the line on the last pixel row inside the view; at
        // getHeight() it would sit just outside and be clipped.
        canvas.drawLine(0, this.getHeight() - 1, getWidth() - 1,
                this.getHeight() - 1, mPaint);
    }

}
