/*
 * Base click listener that drops any click arriving less than 500 ms after the previous one and
 * forwards the rest to singleClick. Because lastTime is static, the timestamp is shared by every
 * OnClickEvent, so a tap on one button also blocks a quick tap on another.
 */
package com.lanvobex.campus.listener;

import android.view.View;

public abstract class OnClickEvent implements View.OnClickListener {
    /**
     * 两次点击按钮之间的点击间隔不能少于500毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    public static long lastTime;

    @Override
    public void onClick(View v) {
        if (onDoubClick()) {
            return;
        }
        singleClick(v);
    }

    public abstract void singleClick(View v);

    public boolean onDoubClick() {
        long curClick = System.currentTimeMillis();
        boolean flag = false;

        if ((curClick - lastTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        // This runs even for dropped clicks, so taps at 0, 300 and 600 ms let only the first
        // through, since 300−0 and 600−300 are both under 500.
        lastTime = curClick;
        return flag;
    }
}
