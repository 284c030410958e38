/*
 * Vertical wheel of strings with five rows fitting the view's height. The selected item is drawn
 * at the center and the others above and below it. Dragging shifts a pixel offset, and each time
 * the offset passes half a row the selection steps to the neighbor. Text shrinks and fades with
 * distance from the center. setData resets the selection to the middle item, and getCurrentPistion
 * returns its index.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下拖动选择的滚轮，中间一项为选中项
 */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mData = new ArrayList<>();
    private int mCurrentSelected;
    /**
     * Pixel offset of the wheel from resting on mCurrentSelected; positive means dragged down. It
     * stays within about half a row, except at the list ends.
     */
    private float mMoveLen;
    private float mLastDownY;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // A null list becomes empty; with no data, drawing and touch handling are skipped.
        mData = data == null ? new ArrayList<String>() : data;
        // For 5 items this picks index 2, for 4 items index 2, for an empty list 0.
        mCurrentSelected = mData.size() / 2;
        mMoveLen = 0;
        invalidate();
    }

    public int getCurrentPistion() {
        return mCurrentSelected;
    }

    private float itemHeight() {
        return getHeight() / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            // Offset of item i from the center line; items before the selection get negative
            // values and are drawn above it.
            float offset = (i - mCurrentSelected) * itemHeight + mMoveLen;
            // Items farther than half the height plus one row are out of view and skipped.
            if (Math.abs(offset) > getHeight() / 2f + itemHeight) {
                continue;
            }
            // Example: height 500, so a row is 100 and the limit is 350. An item 100px off center
            // gets scale ≈0.71, text size 100·(0.35+0.2·0.71) ≈ 49px and alpha 80+175·0.71 ≈ 205.
            float scale = Math.max(0f, 1 - Math.abs(offset) / (getHeight() / 2f + itemHeight));
            paint.setTextSize(itemHeight * (0.35f + 0.2f * scale));
            paint.setColor(i == mCurrentSelected ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (80 + 175 * scale));
            // Subtracting the ascent/descent midpoint puts the text's vertical middle on the row
            // line, since ascent is negative.
            float baseline = centerY + offset - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(mData.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the last y is kept; each move adds its delta to the offset.
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                // 拖过半个条目就换到相邻的一项
                while (mMoveLen > itemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= itemHeight;
                }
                while (mMoveLen < -itemHeight / 2 && mCurrentSelected < mData.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the leftover offset, snapping the wheel back to the current
                // selection without animation.
                mMoveLen = 0;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
