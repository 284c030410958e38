/*
 * Holds one page of notices parsed by Gson, using the same total, records, rows, page,
 * footerRecords and footer envelope as the other paged classes in this package.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NaxinNotice {
    @SerializedName("total")
    public int total;
    @SerializedName("records")
    public List<RecordsBean> records;
    @SerializedName("rows")
    public int rows;
    @SerializedName("page")
    public int page;
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;

    /**
     * Each record holds an id, a name, a numeric type, content text and a long createdDate.
     */
    public static class RecordsBean {
        @SerializedName("id")
        public int id;
        @SerializedName("createdDate")
        public long createdDate;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public int type;
        @SerializedName("content")
        public String content;
    }
}
