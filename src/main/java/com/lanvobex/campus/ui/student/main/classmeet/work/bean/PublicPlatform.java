/*
 * Holds one page of platform entries parsed by Gson, using the package's six-key paged envelope.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicPlatform {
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
     * Each entry holds photo, name and id like AdminPublicPlatform, plus union and department
     * names; fans is a String here, so Gson reads a numeric JSON value into text rather than an
     * int.
     */
    public static class RecordsBean {
        @SerializedName("photo")
        public String photo;
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public int id;
        @SerializedName("fans")
        public String fans;
        @SerializedName("unionDepartmentName")
        public String unionDepartmentName;
        @SerializedName("unionName")
        public String unionName;
    }
}
