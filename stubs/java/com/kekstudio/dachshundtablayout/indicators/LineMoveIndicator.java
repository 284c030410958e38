// Stand-in for DachshundTabLayout (com.kekstudio.dachshundtablayout), not served by Maven Central: a rounded line under the selected tab that slides with the pager.
package com.kekstudio.dachshundtablayout.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.kekstudio.dachshundtablayout.HelperUtils;

public class LineMoveIndicator {
    private final DachshundTabLayout tabLayout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int height;
    private int edgeRadius;

    public LineMoveIndicator(DachshundTabLayout tabLayout) {
        this.tabLayout = tabLayout;
        this.height = HelperUtils.dpToPx(2);
    }

    public void setSelectedTabIndicatorHeight(int height) {
        this.height = height;
        tabLayout.invalidate();
    }

    public void setEdgeRadius(int edgeRadius) {
        this.edgeRadius = edgeRadius;
        tabLayout.invalidate();
    }

    /** Draws the line from left to right along the bottom edge, in the tab layout's indicator colour. */
    public void draw(Canvas canvas, float left, float right, int bottom, int color) {
        paint.setColor(color);
        rect.set(left, bottom - height, right, bottom);
        canvas.drawRoundRect(rect, edgeRadius, edgeRadius, paint);
    }
}
