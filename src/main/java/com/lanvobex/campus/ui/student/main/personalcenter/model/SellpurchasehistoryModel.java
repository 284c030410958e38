package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's orange-shop purchases.
 */
public class SellpurchasehistoryModel implements Serializable {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private int id;
        private String commodityName;
        private String photo;
        private String standardDetail;
        private double rmb;
        private int orange;
        private long createdDate;

        public int getId() {
            return id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getStandardDetail() {
            return standardDetail;
        }

        public double getRmb() {
            return rmb;
        }

        public int getOrange() {
            return orange;
        }

        public long getCreatedDate() {
            return createdDate;
        }
    }
}
