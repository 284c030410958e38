/*
 * Subclass of the square image view in the view package that adds no behaviour of its own.
 */
package com.lanvobex.campus.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高与宽相等的图片
 */
public class SquareImageView extends com.lanvobex.campus.view.SquareImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
