/*
 * Response model for the courses of a class on a date, grouped by type.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据日期和班级Id查询课程
 *
 */

public class GetCourseByClassIdAndDate implements Serializable {
    public ArrayList<Data> data;
    public class DataList {
        public String targetDate;
        public String  coursedetailid;// 课程详情ID 考勤详情
        public String  coursename;// 课程名称
        public String  classname;// 班级名称
        public String  classid;// 班级ID
        public String  courseWeekId; // 周课程id
        public String roomname; // 教室名称
        public String timeBegin;
        public String timeEnd;
        public String weekday;
        /**
         * Overwritten with the enclosing group's type for types 1 to 3 when
         * GroupModel.GetCourseByClassIdAndDate flattens the groups into one list.
         */
        public int type;
    }
    public class Data {
        public ArrayList<DataList> datas;
        public int type;
    }
}
