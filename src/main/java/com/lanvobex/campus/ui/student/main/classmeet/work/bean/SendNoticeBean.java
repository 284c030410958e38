/*
 * Holds one page of sent notices parsed by Gson, in the same six-key envelope as the other paged
 * classes here.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendNoticeBean {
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
     * Each record mirrors part of Meeting: the same mettingtime key spelling, place, content,
     * three image strings and type, plus a name and modification time; it lacks Meeting's flag,
     * version, push class and push user ids, and has no created date.
     */
    public static class RecordsBean {
        @SerializedName("mettingtime")
        public long mettingtime;
        @SerializedName("id")
        public int id;
        @SerializedName("pushstring")
        public String pushstring;
        @SerializedName("title")
        public String title;
        @SerializedName("meetingplace")
        public String meetingplace;
        @SerializedName("content")
        public String content;
        @SerializedName("img1")
        public String img1;
        @SerializedName("img2")
        public String img2;
        @SerializedName("img3")
        public String img3;
        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public int type;
        @SerializedName("lastModifiedDate")
        public long lastModifiedDate;
    }
}
