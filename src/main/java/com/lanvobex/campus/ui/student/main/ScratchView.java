/*
 * Keeps the mask in an off-screen bitmap sized to the view and draws it over whatever lies behind
 * the view. A drag draws a round stroke in CLEAR mode into that bitmap, making its pixels
 * transparent; lifting the finger samples the bitmap and reports the percentage. Setting the
 * colour or watermark repaints the full mask, and a size change builds a fresh one and resets
 * completion.
 */
package com.lanvobex.campus.ui.student.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scratch card layer: a coloured mask, optionally patterned with a watermark, that the finger
 * wipes away to show what lies beneath. The erased share is reported after each stroke; at 70
 * percent the rest is cleared and the card counts as completed.
 */
public class ScratchView extends View {
    /**
     * Compared with >=, so exactly 70 percent completes the card.
     */
    private static final int MAX_PERCENT = 70;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path erasePath = new Path();
    private int maskColor = Color.GRAY;
    private int watermarkRes;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private float lastX;
    private float lastY;
    private boolean completed;
    private EraseStatusListener eraseStatusListener;

    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR sets the stroked pixels to transparent; it works because strokes go to the mask's
        // own canvas, not to the view's.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeWidth(60);
    }

    public void setEraserSize(int size) {
        erasePaint.setStrokeWidth(size);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        // Before the first size change there is no canvas, so the colour is only stored;
        // afterwards the whole mask is repainted, covering erased areas again.
        drawMask();
    }

    public void setWatermark(int resId) {
        watermarkRes = resId;
        drawMask();
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        eraseStatusListener = listener;
    }

    /**
     * Wipes the whole mask away.
     */
    public void clear() {
        if (maskCanvas != null) {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a collapsed view keeps its old
        // mask.
        if (w > 0 && h > 0) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            completed = false;
            drawMask();
        }
    }

    private void drawMask() {
        if (maskCanvas == null) {
            return;
        }
        // SRC replaces each pixel including alpha, so erased holes are refilled even when
        // maskColor is translucent.
        maskCanvas.drawColor(maskColor, PorterDuff.Mode.SRC);
        if (watermarkRes != 0) {
            // Decoded on every repaint; a null result skips the watermark and leaves the plain
            // colour.
            Bitmap watermark = BitmapFactory.decodeResource(getResources(), watermarkRes);
            if (watermark != null) {
                Paint tile = new Paint();
                tile.setShader(new BitmapShader(watermark, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                maskCanvas.drawRect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight(), tile);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false once completed, or before a mask exists, leaves the touches for other
        // views.
        if (maskCanvas == null || completed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                erasePath.reset();
                erasePath.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control and the midpoint the end: from (0,0) to
                // (10,20) the curve ends at (5,10), which smooths the stroke.
                erasePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // The path holds the whole stroke since the finger went down and is redrawn each
                // time; clearing pixels again changes nothing.
                maskCanvas.drawPath(erasePath, erasePaint);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Extends the stroke from the last midpoint to where the finger lifted.
                erasePath.lineTo(x, y);
                maskCanvas.drawPath(erasePath, erasePaint);
                erasePath.reset();
                invalidate();
                reportProgress();
                break;
        }
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /**
     * Samples every fourth pixel in both directions and counts the transparent ones.
     */
    private void reportProgress() {
        // A 100x50 mask gives 25 columns (x 0 to 96) by 13 rows (y 0 to 48), so 325 samples.
        int width = maskBitmap.getWidth();
        int height = maskBitmap.getHeight();
        int total = 0;
        int erased = 0;
        for (int y = 0; y < height; y += 4) {
            for (int x = 0; x < width; x += 4) {
                total++;
                if (Color.alpha(maskBitmap.getPixel(x, y)) == 0) {
                    erased++;
                }
            }
        }
        // Integer division floors: 228 erased of 325 gives 70 and completes, while 227 gives 69.
        int percent = total == 0 ? 0 : erased * 100 / total;
        if (eraseStatusListener != null) {
            eraseStatusListener.onProgress(percent);
        }
        // onProgress fires after every stroke, and the completed flag makes onCompleted fire only
        // once per mask.
        if (percent >= MAX_PERCENT && !completed) {
            completed = true;
            clear();
            if (eraseStatusListener != null) {
                eraseStatusListener.onCompleted(this);
            }
        }
    }
}
