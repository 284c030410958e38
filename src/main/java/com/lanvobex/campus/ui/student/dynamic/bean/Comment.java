/*
 * Gson maps one paged JSON response onto this class: page, total, rows and footer counts sit
 * beside a records list of RecordsBean. Both classes implement Serializable, so a parsed page can
 * go through Java serialization as long as the runtime list and footerRecords objects are
 * serializable too.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Comment implements Serializable {


    @SerializedName("page")
    public int page;
    @SerializedName("total")
    public int total;
    @SerializedName("records")
    public List<RecordsBean> records;
    @SerializedName("rows")
    public int rows;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, such as null, a map or a
     * list.
     */
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;

    public static class RecordsBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("userType")
        public int userType;
        @SerializedName("name")
        public String name;
        @SerializedName("sex")
        public String sex;
        @SerializedName("oldname")
        public String oldname;
        @SerializedName("headImgUrl")
        public String headImgUrl;
        @SerializedName("userId")
        public int userId;
        @SerializedName("dynamicId")
        public int dynamicId;
        @SerializedName("commentId")
        public int commentId;
        @SerializedName("commentNumber")
        public int commentNumber;
        @SerializedName("likeNumber")
        public int likeNumber;
        @SerializedName("pid")
        public int pid;
        @SerializedName("content")
        public String content;
        /**
         * Gson leaves an int at 0 when its key is absent, so a missing like reads the same as not
         * liked.
         */
        @SerializedName("like")
        public int like;  // 0 未点赞  1已点赞
        @SerializedName("createdDate")
        public long createdDate;
    }
}
