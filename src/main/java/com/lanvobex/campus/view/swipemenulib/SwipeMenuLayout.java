/*
 * Turns a list row into a left-swipe menu: the first child is laid out at the row's full width,
 * and the later children are placed in a line beyond its right edge. Swiping moves the whole row
 * with scrollTo. onMeasure sets menuWidth, the furthest the row can scroll. onInterceptTouchEvent
 * claims a horizontal drag once it passes the touch slop. onTouchEvent then follows the finger and
 * snaps the row fully open or fully shut when the finger lifts. downX, lastX and swiping are
 * shared between the two touch methods for the length of one gesture.
 */
package com.lanvobex.campus.view.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑露出菜单的列表行：第一个子View是内容，其余是排在右侧的菜单按钮
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Horizontal distance, in pixels for this screen, that a drag must exceed before the row takes
     * the gesture from its children.
     */
    private final int touchSlop;
    /**
     * Sum of the widths of all children after the first, recomputed on each measure; it is the
     * upper bound of the horizontal scroll.
     */
    private int menuWidth;
    /**
     * x where the gesture began; only the slop check compares against it.
     */
    private float downX;
    /**
     * x of the previous event, so each move scrolls by its own step rather than by the whole
     * distance since the touch went down.
     */
    private float lastX;
    /**
     * Set once the slop is passed; it is the value onInterceptTouchEvent returns, so the rest of
     * the gesture goes to onTouchEvent.
     */
    private boolean swiping;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content gets exactly the row's width so it fills the row, while each menu child
            // gets no width limit and takes its natural width.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (i == 0) {
                // Example: content 56 px high, with menu children 80 and 100 px wide, gives a row
                // height of 56 and a menuWidth of 180.
                height = child.getMeasuredHeight();
            } else {
                menuWidth += child.getMeasuredWidth();
            }
        }
        // 菜单与内容同高
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // Only the row's own width is reported, so the menu sits outside the visible area until
        // the row is scrolled.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are packed left to right from x = 0, so the first menu child starts at the
            // content's right edge, which is the row's width.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded here because a child may take the down event, in
                // which case onTouchEvent never sees it.
                downX = lastX = ev.getX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel counts; once it passes the slop, the parent is told not
                // to intercept, so an enclosing scrolling list cannot take over the swipe.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. Example: scrollX 0, lastX 300, new x 260
                // gives 40, which is then clamped between 0 and menuWidth so the row neither opens
                // past the menu nor pulls right.
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scroll, menuWidth)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拉出一半以上就展开，否则收回
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                swiping = false;
                break;
            default:
                break;
        }
        // Calls super so a tap on the clickable row is still handled as a click, and returns true
        // so the row keeps getting the rest of the gesture.
        super.onTouchEvent(ev);
        return true;
    }

    /**
     * 立即收起菜单（不做动画）
     */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
