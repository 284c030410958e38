/*
 * Image view the user can move around inside its parent. A press that then moves farther than the
 * system touch slop turns into a drag. isDrag() tells a click handler whether the gesture just
 * finished was a drag or a tap.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可以在父布局内拖动的图片；isDrag() 表示刚结束的手势是拖动（不是点击）
 */
public class DragView extends AppCompatImageView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean drag;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isDrag() {
        return drag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press starts as a possible tap.
                drag = false;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // Once drag is set, every later move in the same gesture moves the view, even a
                // move smaller than the slop.
                if (drag || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    drag = true;
                    View parent = (View) getParent();
                    // Position is clamped to 0 through parent width minus own width. For example,
                    // with a parent of 1080 and a view of 200, x stays within 0..880, so the view
                    // cannot leave the parent.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                }
                break;
            default:
                break;
        }
        // super still runs so click listeners fire as usual; returning true keeps the rest of the
        // gesture coming here.
        super.onTouchEvent(event);
        return true;
    }
}
