/*
 * Plain data holder for one row of an attendance list. viewType separates a normal row from an
 * error placeholder row, and the remaining public fields are read directly by AttendanceViewBinder
 * when it fills the row's views.
 */
package com.lanvobex.campus.ui.student.user.binder;

public class Attendance  {
    /**
     * Only two view types are defined here: viewType_item (0) and viewType_error (1).
     */
    public static final int viewType_item=0;
    public static final int viewType_error=1;
    public int viewType = viewType_item;


    public String headimgurl;
    public String departmentName;
    public int ranking;
    public String className;
    public double attendance;
    public boolean isAdd;
    public int issign;

    /**
     * Creates a row that carries only its view type, such as an error placeholder. Every data
     * field keeps its Java default (null, 0, 0.0 or false).
     */
    public Attendance(int viewType) {
        this.viewType = viewType;
    }


    public Attendance(String headimgurl, String departmentName, int ranking, String className, double attendance, boolean isAdd, int issign) {
        this.headimgurl = headimgurl;
        this.departmentName = departmentName;
        this.ranking = ranking;
        this.className = className;
        this.attendance = attendance;
        this.isAdd = isAdd;
        this.issign = issign;
    }

}
