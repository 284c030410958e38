/*
 * Holds one page of activities parsed by Gson: the outer keys carry the total and paging numbers,
 * and records holds rows with id, status, title and date and time strings, a subset of
 * ActiveInfo's fields.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveList {
    @SerializedName("total")
    public int total;
    @SerializedName("records")
    public List<RecordsBean> records;
    @SerializedName("rows")
    public int rows;
    @SerializedName("page")
    public int page;
    /**
     * Typed Object, so Gson keeps whatever JSON shape the server sends here.
     */
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;

    public static class RecordsBean {
        @SerializedName("activitydate")
        public String activitydate;
        @SerializedName("begintime")
        public String begintime;
        @SerializedName("endtime")
        public String endtime;
        @SerializedName("id")
        public int id;
        @SerializedName("status")
        public int status;
        @SerializedName("title")
        public String title;
    }
}
