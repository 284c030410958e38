/*
 * Gives grid items equal gaps by setting left/right offsets from the item's column and top/bottom
 * offsets from its row. The column is the adapter position modulo the span count; the span count
 * is 1 when the layout manager is not a GridLayoutManager.
 */
package com.lanvobex.campus.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距；includeEdge为true时四周也留间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items with no adapter position report a negative value and get no offset.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // With edges, take spacing 30 and 3 columns: column 0 gets left 30, right 10; column 1
            // gets 20, 20; column 2 gets 10, 30. Every gap, outer ones included, is 30, and each
            // item gives up 40 of width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; later rows are spaced by the bottom gap of the
            // row above.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, same numbers: column 0 gets 0, 20; column 1 gets 10, 10; column 2
            // gets 20, 0. Inner gaps are 30 and the outer sides are flush.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Top gap from the second row on, so the first row touches the top.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
