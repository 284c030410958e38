/*
 * Vertical LinearLayoutManager, not reversed, that always reports auto-measure enabled. This lets
 * the RecyclerView size itself from its items when the parent leaves the height open, such as
 * inside a scrolling container.
 */
package com.lanvobex.campus.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 按全部条目的高度测量的纵向布局（放在可滚动的父布局里）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
