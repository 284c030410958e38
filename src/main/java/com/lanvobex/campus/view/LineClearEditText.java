/*
 * ClearEditText with its background removed and a light gray line drawn along the bottom edge
 * instead. The line is one density unit thick, but never under 1px.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 带底线的可清除输入框
 */
public class LineClearEditText extends ClearEditText {
    private final Paint linePaint = new Paint();

    public LineClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scroll offsets are added because the canvas follows the scrolled content; without them,
        // long text would scroll the line out of view.
        float y = getHeight() - linePaint.getStrokeWidth() + getScrollY();
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
