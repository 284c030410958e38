package com.lanvobex.campus.view.calendarview.listener;

/**
 * 日历翻到新的月份
 */
public interface OnPagerChangeListener {
    /**
     * @param date {年, 月(1-12), 1}
     */
    void onPagerChanged(int[] date);
}
