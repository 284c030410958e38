/*
 * Holds one page of notices parsed by Gson, sharing the six-key envelope of the package's other
 * paged classes.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoticeFeedBook {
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
     * Each row repeats NoticeDetail's readnumber and allnumber counts with title, content, name
     * and modification time, but omits the three image keys that NoticeDetail maps.
     */
    public static class RecordsBean {
        @SerializedName("content")
        public String content;
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("lastModifiedDate")
        public long lastModifiedDate;
        @SerializedName("readnumber")
        public int readnumber;
        @SerializedName("allnumber")
        public int allnumber;
    }
}
