/*
 * Serializable holder for three totals (apply records, year and activity), all kept as strings, so
 * any arithmetic on them needs parsing first.
 */
package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class shape and adding
 * or renaming fields changes it.
 */
public class GetStudentsecondclassscore implements Serializable {

    private String applyrecordsum;
    private String yearsum;
    private String activitysum;

    public String getApplyrecordsum() {
        return applyrecordsum;
    }

    public void setApplyrecordsum(String applyrecordsum) {
        this.applyrecordsum = applyrecordsum;
    }

    public String getYearsum() {
        return yearsum;
    }

    public void setYearsum(String yearsum) {
        this.yearsum = yearsum;
    }

    public String getActivitysum() {
        return activitysum;
    }

    public void setActivitysum(String activitysum) {
        this.activitysum = activitysum;
    }



}
