package com.lanvobex.campus.ui.student.main.secondclass.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of activity questions (type 1) or answers (type 2); number is the answer count.
 * pageNumber and pageSize hold the paging state of a question's answers on the client.
 */
public class GetCommunication implements Serializable {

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
        private int type;
        private String name;
        private String content;
        private int number;
        public int pageNumber = 1;
        public int pageSize = 10;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public int getNumber() {
            return number;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }
    }
}
