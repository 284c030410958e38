package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the members of one identity group of an activity.
 */
public class GetActivitymember implements Serializable {

    private int total;
    private ArrayList<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public ArrayList<RecordsBean> getRecords() {
        return records;
    }

    /**
     * isadd marks the local "add member" tile appended after the members.
     */
    public static class RecordsBean implements Serializable {
        private String name;
        private String headImgUrl;
        private String sex;
        private int signinstatus;
        private int signoutstatus;
        private int identityid;
        private boolean isadd;

        public String getName() {
            return name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getSex() {
            return sex;
        }

        public int getSigninstatus() {
            return signinstatus;
        }

        public int getSignoutstatus() {
            return signoutstatus;
        }

        public int getIdentityid() {
            return identityid;
        }

        public void setIdentityid(int identityid) {
            this.identityid = identityid;
        }

        public boolean isIsadd() {
            return isadd;
        }

        public void setIsadd(boolean isadd) {
            this.isadd = isadd;
        }
    }
}
