/*
 * Response model for a student's attendance courses, grouped by record kind; GroupModel labels
 * each non-empty group from its type.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAttendanceCourseByStudentId implements Serializable {
    public ArrayList<Data> data;
    public class DataList {
        public String truedate; // 具体日期
        public String courseName;
        public String classId;
        public String  courseDetaileId;
    }
    public class Data {
        public int type; // 1：请假  2 迟到  3  旷课
        public ArrayList<DataList> dataList;
    }
}
