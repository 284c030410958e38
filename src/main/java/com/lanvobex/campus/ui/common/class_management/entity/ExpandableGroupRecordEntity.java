/*
 * Pairs a record heading with its list of courses for an expandable list; both are fixed at
 * construction.
 */
package com.lanvobex.campus.ui.common.class_management.entity;

import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceCourseByStudentId;

import java.util.ArrayList;

/**
 * One kind of attendance record (leave, late, absence) with its courses.
 */
public class ExpandableGroupRecordEntity {

    private String header;
    private ArrayList<GetAttendanceCourseByStudentId.DataList> dataList;

    public ExpandableGroupRecordEntity(String header, ArrayList<GetAttendanceCourseByStudentId.DataList> dataList) {
        this.header = header;
        this.dataList = dataList;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<GetAttendanceCourseByStudentId.DataList> getDataList() {
        // Returns the stored list itself, so edits to it change this group.
        return dataList;
    }
}
