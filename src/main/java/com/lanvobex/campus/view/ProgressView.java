/*
 * Ring gauge that draws a full light ring, a colored arc starting at 12 o'clock covering
 * progress/max of the circle, and the text "progress/max" at the center. All sizes follow the
 * smaller side of the view, so the ring stays round in a non-square view.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：已读数/总数，中间显示“已读/总数”
 */
public class ProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int max;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the side, and the oval is inset by half a stroke so the thick
        // line stays inside the view. For example, a 240px side gives a stroke of 20 and an oval
        // 220 wide.
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // With max 0 or below, only the empty ring is drawn, which avoids dividing by zero.
        if (max > 0) {
            ringPaint.setColor(Color.rgb(0xFE, 0x8C, 0x50));
            // Progress is capped at max, so 7 of 5 draws a full circle; 3 of 12 sweeps 90 degrees
            // clockwise.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, ringPaint);
        }
        textPaint.setTextSize(size / 6);
        // The text is centered vertically using the ascent/descent midpoint.
        canvas.drawText(progress + "/" + max, getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
