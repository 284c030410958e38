/*
 * Holds one calendar day as a {year, month, day} array.
 */
package com.lanvobex.campus.view.calendarview.bean;

/**
 * 日历上的一天
 */
public class DateBean {
    private final int[] solar;

    public DateBean(int year, int month, int day) {
        solar = new int[]{year, month, day};
    }

    /**
     * {年, 月(1-12), 日}
     */
    public int[] getSolar() {
        // Returns the stored array itself, so a caller that writes into it changes this bean.
        return solar;
    }
}
