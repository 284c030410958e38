package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the credit applications a student handed in for a school year. datatype indexes
 * the activity categories; status 1 approved, 2 rejected, anything else waiting.
 */
public class GetSecondclassapplyrecord implements Serializable {

    private int total;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records implements Serializable {
        private String dataname;
        private String datatype;
        private String dataimg;
        private String createdDate;
        private String status;
        private String score;
        private String remark;

        public String getDataname() {
            return dataname;
        }

        public String getDatatype() {
            return datatype;
        }

        public String getDataimg() {
            return dataimg;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getStatus() {
            return status;
        }

        public String getScore() {
            return score;
        }

        public String getRemark() {
            return remark;
        }
    }
}
