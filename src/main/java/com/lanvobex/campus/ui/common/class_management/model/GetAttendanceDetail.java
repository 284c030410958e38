/*
 * Response model for one course session's attendance: the summary counts, all held as strings,
 * plus the list of students with their attendance entries.
 */
package com.lanvobex.campus.ui.common.class_management.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据课程详情id查询考勤记录
 *
 */

public class GetAttendanceDetail implements Serializable {
    public class DataList {
        public String username; // 学号
        public String mobile; // 手机号
        public String name; // 姓名
        public String id; // 学生Id
        /**
         * Stays 0 when the response does not supply a value.
         */
        public int type=0;
    }
    public class Data {
        public String shidaoCount;   // 实到人数
        public String should; // 应到人数
        public String miss; // 缺勤人数
        public String qingjiaCount; // 请假人数
        public String kuangkeCount; // 旷课人数
        public String chidaoCount; // 迟到人数
        public String leaveoff;  // 请假人数
        public String normal;  // 正常人数
        public String yingdaoCount; // 应到人数
        public ArrayList<DataList> dataList;
    }
}
