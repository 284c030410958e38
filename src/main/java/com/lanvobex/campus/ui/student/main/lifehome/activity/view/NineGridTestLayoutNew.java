/*
 * Turns a list of picture urls into one cell per shown picture in setUrlList, then sizes the cells
 * in onMeasure and places them in onLayout. Both passes derive columns and cell size from the
 * current child count, so they agree only while every child comes from setUrlList. setIsShowAll
 * has to come before setUrlList, because the cap is applied there. Taps go to the listener with
 * itemPosition and listener read at tap time, so later setter calls affect cells that already
 * exist.
 */
package com.lanvobex.campus.ui.student.main.lifehome.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture grid of a post: one picture shown large, four as two by two, others three a row. Unless
 * all are to be shown, at most nine appear and the ninth carries the count of the rest.
 */
public class NineGridTestLayoutNew extends ViewGroup {
    /**
     * With 12 urls and isShowAll false, 9 cells are built and the ninth shows "+3".
     */
    private static final int MAX_SHOWN = 9;

    private List<String> urlList = new ArrayList<>();
    private OnItemPictureClickListener listener;
    private int itemPosition;
    private boolean isShowAll;
    private int spacing;

    public NineGridTestLayoutNew(Context context) {
        super(context);
    }

    public NineGridTestLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * Gap between pictures in dp.
     */
    public void setSpacing(float spacing) {
        // Converts dp to pixels, rounded to the nearest pixel: 4 dp at density 2.75 gives 11.0 +
        // 0.5, cast to 11.
        this.spacing = (int) (spacing * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }

    public void setUrlList(List<String> urls) {
        // A null list becomes empty. A non-null list is kept by reference, and taps read urls from
        // it later, so changes made to it afterwards show up in click callbacks.
        urlList = urls == null ? new ArrayList<>() : urls;
        removeAllViews();
        int shown = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_SHOWN);
        for (int i = 0; i < shown; i++) {
            final int index = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayDefault(getContext(), urlList.get(i), image);
            // index is fixed per cell when it is built, so each image reports its own position in
            // the list.
            image.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemPictureClick(itemPosition, index, urlList.get(index), urlList, image);
                }
            });
            cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Only the last shown cell can get the overlay, and only while some urls are hidden;
            // with isShowAll set, shown equals size and no overlay appears.
            if (i == shown - 1 && urlList.size() > shown) {
                TextView more = new TextView(getContext());
                more.setText("+" + (urlList.size() - shown));
                more.setTextColor(Color.WHITE);
                more.setTextSize(20);
                more.setGravity(Gravity.CENTER);
                more.setBackgroundColor(0x66000000);
                // The overlay sits on top of the image; keeping it non-clickable lets a touch on
                // it fall through to the image below.
                more.setClickable(false);
                cell.addView(more, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            addView(cell);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One picture gives 1 column, four give a 2 by 2 grid, and any other count gives 3
        // columns.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // Example: width 1080 and spacing 12 give a single picture 720 pixels square.
            // Otherwise (1080 - 24) / 3 = 352, so even the 2-column layout for four pictures uses
            // 352-pixel cells and leaves the right side empty.
            return width * 2 / 3;
        }
        return (width - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int size = cellSize(width);
        // Ceiling division: 5 cells in 3 columns give (5 + 2) / 3 = 2 rows.
        int rows = (count + columns() - 1) / columns();
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // The height ignores heightMeasureSpec. Two rows of 352 with spacing 12 give 716.
        setMeasuredDimension(width, rows * size + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Size is recomputed from the laid-out width r - l; it matches onMeasure when the parent
        // gives the width that was measured.
        int size = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = (i % columns) * (size + spacing);
            int top = (i / columns) * (size + spacing);
            child.layout(left, top, left + size, top + size);
        }
    }
}
