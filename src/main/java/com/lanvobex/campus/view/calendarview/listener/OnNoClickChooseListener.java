/*
 * Callback for a tap on a selectable day in the month calendar; it receives the tapped page view
 * and that day.
 */
package com.lanvobex.campus.view.calendarview.listener;

import android.view.View;

import com.lanvobex.campus.view.calendarview.bean.DateBean;

/**
 * 点了日历上可用的一天（不改变选中状态）
 */
public interface OnNoClickChooseListener {
    void onNoClickChoose(View view, DateBean date);
}
