/*
 * Turns pull-to-refresh off for every touch action except ACTION_UP, which turns it back on.
 * Returning false leaves the event for the view itself to handle.
 */
package com.lanvobex.campus.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

public class onRoomListTouchListener implements View.OnTouchListener {

    SwipeRefreshLayout swipeRefresh;

    public onRoomListTouchListener(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getAction() keeps the pointer-index bits, so multi-touch actions such as a secondary
        // pointer going up also fall into default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                swipeRefresh.setEnabled(true);
                break;
            default:
                swipeRefresh.setEnabled(false);
                break;
        }
        return false;
    }
}
