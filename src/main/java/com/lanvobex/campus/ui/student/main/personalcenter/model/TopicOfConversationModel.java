package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the topics the user created or follows.
 */
public class TopicOfConversationModel implements Serializable {

    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String id;
        private String name;
        private String imgUrl;
        private int participants;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getParticipants() {
            return participants;
        }
    }
}
