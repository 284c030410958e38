/*
 * Draws a faint full ring and then, from the top, an arc on top of it whose sweep follows the
 * stored progress.
 */
package com.lanvobex.campus.ui.common.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to progress (0 to 100).
 */
public class CircleProgressView extends View {

    /**
     * Progress is capped here only when drawing: 150 still draws a full ring, while getProgress
     * returns 150.
     */
    private static final int MAX = 100;

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke of 4 dp, e.g. 12 px at density 3, shared by both paints.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.parseColor("#33FF7917"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF7917"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Requests a redraw so onDraw picks up the new value.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the line stays inside the padded area: a 12 px
        // stroke insets it by 6 px.
        float half = backPaint.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        // Starts at -90 (12 o'clock) and sweeps clockwise: progress 25 gives 90 degrees, a quarter
        // ring ending at 3 o'clock.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, MAX) / MAX, false, progressPaint);
    }
}
