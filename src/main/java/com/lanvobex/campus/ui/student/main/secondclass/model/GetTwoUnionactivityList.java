package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of union or club activities.
 */
public class GetTwoUnionactivityList implements Serializable {

    private int total;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records implements Serializable {
        private int id;
        private String title;
        private String coverimage;
        private String activityplace;
        private String registrationtime;
        private String registrationendtime;
        private String begintime;
        private String endtime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public String getActivityplace() {
            return activityplace;
        }

        public String getRegistrationtime() {
            return registrationtime;
        }

        public String getRegistrationendtime() {
            return registrationendtime;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
