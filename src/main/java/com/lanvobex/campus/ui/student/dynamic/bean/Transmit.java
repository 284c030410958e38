/*
 * Gson target for a paged list of records with the same envelope as Comment; each RecordsBean
 * holds one user's name, sex, head image, ids, content and a long createdDate. Unlike Comment,
 * neither class implements Serializable.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Transmit {


    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("records")
    public List<RecordsBean> records;
    @SerializedName("rows")
    public int rows;
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;

    public static class RecordsBean {
        @SerializedName("id")
        public int id;
        @SerializedName("content")
        public String content;
        @SerializedName("headImgUrl")
        public String headImgUrl;
        @SerializedName("name")
        public String name;
        @SerializedName("sex")
        public String sex;
        @SerializedName("userId")
        public int userId;
        @SerializedName("userType")
        public int userType;
        @SerializedName("createdDate")
        public long createdDate;
    }
}
