package com.lanvobex.campus.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that lays out every row at once. Integer.MAX_VALUE >> 2 fits the 30 size bits of a
 * MeasureSpec; a larger value would spill into the mode bits.
 */
public class NoscrollGridView extends GridView{

    public NoscrollGridView(Context context) {
        super(context);

    }
    public NoscrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full height so it does not scroll inside a scrolling parent
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);

    }

}
