/*
 * Holds one page of attendance results: the paging counters page, rows, total and footer, plus
 * that page's Attendance records.
 */
package com.lanvobex.campus.ui.student.user.bean;

import com.lanvobex.campus.ui.student.user.binder.Attendance;

import java.util.List;

public class AttendanceInfo {

    public int footer;
    public Object footerRecords;
    public int page;
    public int rows;
    public int total;

    public List<Attendance> records;
}
