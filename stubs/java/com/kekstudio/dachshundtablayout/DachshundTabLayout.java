// Stand-in for DachshundTabLayout (com.kekstudio.dachshundtablayout), not served by Maven Central: a design TabLayout whose selection line is drawn by an animated indicator that follows the pager's scroll.
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.kekstudio.dachshundtablayout.indicators.LineMoveIndicator;

public class DachshundTabLayout extends TabLayout {
    private final int indicatorColor;
    /**
     * Stays null until setAnimatedIndicator is called, so the plain TabLayout line is drawn until
     * then. The library starts with its own dachshund-shaped indicator.
     */
    private LineMoveIndicator indicator;
    private int position;
    private float offset;
    private boolean followsPager;

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.design.R.attr.tabStyle);
    }

    public DachshundTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.R.styleable.TabLayout,
                defStyleAttr, android.support.design.R.style.Widget_Design_TabLayout);
        indicatorColor = a.getColor(android.support.design.R.styleable.TabLayout_tabIndicatorColor, 0);
        a.recycle();
    }

    /** The indicator replaces the TabLayout's own selection line. */
    public void setAnimatedIndicator(LineMoveIndicator indicator) {
        this.indicator = indicator;
        setSelectedTabIndicatorHeight(0);
        invalidate();
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if (viewPager == null) {
            return;
        }
        followsPager = true;
        position = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int pagePosition, float pageOffset, int pixels) {
                position = pagePosition;
                offset = pageOffset;
                invalidate();
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ViewGroup strip = getChildCount() > 0 ? (ViewGroup) getChildAt(0) : null;
        int selected = followsPager ? position : getSelectedTabPosition();
        if (indicator == null || strip == null || selected < 0 || selected >= strip.getChildCount()) {
            return;
        }
        View tab = strip.getChildAt(selected);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (followsPager && offset > 0 && selected + 1 < strip.getChildCount()) {
            View next = strip.getChildAt(selected + 1);
            left += offset * (next.getLeft() - left);
            right += offset * (next.getRight() - right);
        }
        indicator.draw(canvas, strip.getLeft() + left, strip.getLeft() + right, getHeight(), indicatorColor);
    }
}
