/*
 * Holds one page of push notifications together with the total count over all pages; records
 * starts as an empty list rather than null.
 */
package com.lanvobex.campus.ui.common.message;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of /Campus/pushmessages/pushList: the notifications and their total count.
 */
public class PushListModel {

    private int total;
    private List<RecordsBean> records = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String title;
        private String content;
        /**
         * Epoch milliseconds as text.
         */
        private String createdDate;
        /**
         * 1 unread, 2 read.
         */
        private int status;
        /**
         * List state only: row ticked / list in edit mode.
         */
        public boolean ischeck;
        /**
         * Both flags are kept on each record, so switching the whole list into edit mode means
         * setting isedit on every row.
         */
        public boolean isedit;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Changes only this in-memory record, e.g. to 2 once a row has been opened.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public boolean isIsedit() {
            return isedit;
        }
    }
}
