/*
 * ViewGroup that shows up to nine images in a grid. setUrlList rebuilds one center-cropped
 * ImageView per file, picks the column count and hides the layout when there is nothing to show.
 * onMeasure and onLayout then give every cell the same square size and place cells row by row with
 * a fixed gap.
 */
package com.lanvobex.campus.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvobex.campus.dynamic.bean.Files;
import com.lanvobex.campus.utils.DensityUtils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;

/**
 * 九宫格图片：一张时占2/3宽，四张时2列，其余3列
 */
public class NineGridTestLayout extends ViewGroup {
    private final int gap = DensityUtils.dp2px(4);
    private int columns = 3;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrlList(ArrayList<Files> urlList) {
        removeAllViews();
        // Files past the ninth are ignored, and a null list counts as empty.
        int count = urlList == null ? 0 : Math.min(urlList.size(), 9);
        // Example: 4 images give 2 columns in 2 rows, while 5 give 3 columns in 2 rows.
        columns = count == 4 ? 2 : 3;
        setVisibility(count == 0 ? GONE : VISIBLE);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            ImageUtils.displayDefault(getContext(), urlList.get(i).fileUrl, imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // A single image gets a cell two thirds of the width. Otherwise the cell is a third of
            // the width after two gaps, even with 2 columns. Example: width 300 with a 12 px gap
            // gives cells of (300-24)/3 = 92.
            return width * 2 / 3;
        }
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Rounds up: 7 images in 3 columns give 3 rows.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Gaps are counted only between rows, an empty grid is 0 tall, and the parent's height
        // spec is not consulted.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Positions start at the top-left corner and do not account for padding.
            int left = (i % columns) * (cell + gap);
            int top = (i / columns) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
