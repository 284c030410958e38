/*
 * Serializable bean for one calendar cell: week, date text, month and the thirteentime string,
 * plus two flags, one marking today and one marking a date that has arrived. Both flags start
 * false and change only through their setters.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;

public class StructureDate implements Serializable {
    private String week;
    private String data;
    private String month;
    private String thirteentime;
    private boolean isittoday = false ;
    private boolean isThe_date_has_arrived = false;

    /**
     * The getter keeps the field's name while the setter drops the "is", so callers use both names
     * for one flag.
     */
    public boolean isThe_date_has_arrived() {
        return isThe_date_has_arrived;
    }

    public void setThe_date_has_arrived(boolean the_date_has_arrived) {
        isThe_date_has_arrived = the_date_has_arrived;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isIsittoday() {
        return isittoday;
    }

    public void setIsittoday(boolean isittoday) {
        this.isittoday = isittoday;
    }

    public String getThirteentime() {
        return thirteentime;
    }

    public void setThirteentime(String thirteentime) {
        this.thirteentime = thirteentime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
