/*
 * Draws an on/off switch from a single boolean. A tap goes through performClick, which flips the
 * state before the click listener runs. toggleSwitch sets the state from code and redraws without
 * telling any listener.
 */
package com.lanvobex.campus.view.switchButton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击先切换状态再通知点击监听；toggleSwitch 设为指定状态
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void toggleSwitch(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // Flipping before super lets the click listener read the new state through isOpened.
        toggleSwitch(!opened);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.rgb(0x4C, 0xD9, 0x64) : Color.LTGRAY);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // Knob radius is h/2 - h/12; for a height of 48 that is 20, leaving a 4 px margin. Its
        // centre sits h/2 in from whichever end matches the state.
        float radius = h / 2 - h / 12;
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
