/*
 * Static date helpers that return {year, month 1-12, day} arrays.
 */
package com.lanvobex.campus.view.calendarview.utils;

import java.util.Calendar;

/**
 * 日历工具
 */
public class CalendarUtil {

    /**
     * 今天 {年, 月(1-12), 日}
     */
    public static int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence +1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * "2018.06.10"、"2030.12" → {年, 月, 日}，缺日时为1
     */
    public static int[] strToArray(String date) {
        // Splits on dots: "2030.12" gives {2030, 12, 1}. A missing month throws
        // ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
        String[] parts = date.split("\\.");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), parts.length > 2 ? Integer.parseInt(parts[2]) : 1};
    }
}
