package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a club's members and the post each holds.
 */
public class GetCommunityMembers implements Serializable {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String name;
        private String headImgUrl;
        private String sex;
        private String identity;

        public String getName() {
            return name;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getSex() {
            return sex;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
