/*
 * Holds one page of records parsed by Gson; its envelope keys match ActiveList and the other paged
 * classes here, and each record carries only an id, status, name and sort number.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NaxinListBean {
    @SerializedName("total")
    public int total;
    @SerializedName("records")
    public List<RecordsBean> records;
    @SerializedName("rows")
    public int rows;
    @SerializedName("page")
    public int page;
    /**
     * Typed Object, so Gson keeps its raw JSON shape.
     */
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;

    public static class RecordsBean {
        @SerializedName("id")
        public int id;
        @SerializedName("status")
        public int status;
        @SerializedName("name")
        public String name;
        @SerializedName("sort")
        public int sort;
    }
}
