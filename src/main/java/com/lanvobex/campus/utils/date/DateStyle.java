/*
 * Named SimpleDateFormat patterns, so callers such as DateUtil.DateToString pass a constant
 * instead of a raw pattern string.
 */
package com.lanvobex.campus.utils.date;

/**
 * 日期格式
 */
public enum DateStyle {
    YYYY("yyyy"),
    MM_DD("MM-dd"),
    MM_DD_CN("MM月dd日"),
    HH_MM("HH:mm"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
