package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the activities a student took part in during a school year.
 */
public class GetActivitylogList implements Serializable {

    private int total;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records implements Serializable {
        private String title;
        private String activitydate;
        private String type;
        private String identity;
        private String signinstatus;
        private String signoutstatus;
        private String score;

        public String getTitle() {
            return title;
        }

        public String getActivitydate() {
            return activitydate;
        }

        public String getType() {
            return type;
        }

        public String getIdentity() {
            return identity;
        }

        public String getSigninstatus() {
            return signinstatus;
        }

        public String getSignoutstatus() {
            return signoutstatus;
        }

        public String getScore() {
            return score;
        }
    }
}
