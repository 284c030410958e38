/*
 * RecyclerView meant to sit inside a scrolling parent: it leaves nested scrolling to that parent
 * and measures tall enough to hold every item.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 在可滚动父布局里完整展开、自身不滚动的列表
 */
public class CustomRecyclerview extends RecyclerView {

    public CustomRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, since its top two bits store
        // the mode. AT_MOST lets the list grow to its full content height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
