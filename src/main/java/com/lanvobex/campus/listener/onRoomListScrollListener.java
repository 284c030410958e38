/*
 * Lets a SwipeRefreshLayout's pull gesture work only while the given ListView is scrolled fully to
 * its top, checking again on every scroll callback. Scroll-state changes are only logged.
 */
package com.lanvobex.campus.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lanvobex.campus.utils.LogUtil;

public class onRoomListScrollListener implements AbsListView.OnScrollListener {

    ListView listRoom;
    SwipeRefreshLayout swipeRefresh;

    public onRoomListScrollListener(ListView listRoom, SwipeRefreshLayout swipeRefresh) {
        this.listRoom = listRoom;
        this.swipeRefresh = swipeRefresh;

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        LogUtil.e("滑动改变" + i);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
        LogUtil.e("滑动中");
        boolean enable = false;
        // With no list, or no children laid out yet, enable stays false and pull-to-refresh is
        // turned off. Both checks are needed because position 0 alone is still true while the
        // first row is partly scrolled off, which gives it a negative top.
        if (listRoom != null && listRoom.getChildCount() > 0) {
            boolean firstVisibleItemEnable = listRoom.getFirstVisiblePosition() == 0;
            boolean topOfFirstItemEnable = listRoom.getChildAt(0).getTop() == 0;
            enable = firstVisibleItemEnable && topOfFirstItemEnable;
        }
        swipeRefresh.setEnabled(enable);
    }
}
