package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a club's account book. withdrawstatus "0" waits for invoices, "1" has them.
 */
public class GetBillShow implements Serializable {

    private String totalfee;
    private String surplusfee;
    private int total;
    private List<RecordsBean> records;

    public String getTotalfee() {
        return totalfee;
    }

    public String getSurplusfee() {
        return surplusfee;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String communitymoneyrecordid;
        private String title;
        private String trademoney;
        private String currentmoney;
        private String withdrawstatus;

        public String getCommunitymoneyrecordid() {
            return communitymoneyrecordid;
        }

        public String getTitle() {
            return title;
        }

        public String getTrademoney() {
            return trademoney;
        }

        public String getCurrentmoney() {
            return currentmoney;
        }

        public String getWithdrawstatus() {
            return withdrawstatus;
        }
    }
}
