/*
 * AppCompatImageView with no added behaviour; its only constructor takes layout attributes.
 */
package com.lanvobex.campus.dynamic.image;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 动态列表里的头像控件
 */
public class SmartImageView extends AppCompatImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
