/*
 * ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch, and treats that event as not intercepted.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放缩图片用的ViewPager：多点触控时ViewPager可能抛出的越界异常被忽略
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False leaves the event to the child, such as a zoomable image, instead of starting a
            // page swipe.
            return false;
        }
    }
}
