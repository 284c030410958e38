package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the school's clubs.
 */
public class GetCommunityList implements Serializable {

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
        private String name;
        private String classify;
        private String communitylogo;
        private int membernumber;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getClassify() {
            return classify;
        }

        public String getCommunitylogo() {
            return communitylogo;
        }

        public int getMembernumber() {
            return membernumber;
        }
    }
}
