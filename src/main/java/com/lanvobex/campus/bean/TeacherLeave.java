/*
 * Holder for a teacher's leave record, with a start date, an end date and an approval status.
 */
package com.lanvobex.campus.bean;

/**
 * 教师请假记录
 */
public class TeacherLeave {

    public static class DataBean {
        public String startDate;
        public String endDate;
        // 审批状态
        public int adoptOrNot;
    }
}
