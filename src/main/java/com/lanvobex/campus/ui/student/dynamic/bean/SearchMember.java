/*
 * Gson target for a paged member search result; the envelope fields match Comment's but are
 * declared in a different order, which Gson ignores since it binds by key.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchMember {


    @SerializedName("total")
    public int total;
    @SerializedName("rows")
    public int rows;
    @SerializedName("page")
    public int page;
    @SerializedName("footerRecords")
    public Object footerRecords;
    @SerializedName("footer")
    public int footer;
    @SerializedName("records")
    public List<RecordsBean> records;

    public static class RecordsBean {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("sex")
        public String sex;
        @SerializedName("headImgUrl")
        public String headImgUrl;
        @SerializedName("attention")
        public int attention;  // 0  待关注  1 已关注 2 相互关注
        @SerializedName("type")
        public int type;       // 3 校园号 4用户
        /**
         * Being an int, this stays 0 both when the key is absent and when it is sent as 0, so the
         * two cannot be told apart after parsing.
         */
        @SerializedName("fans")
        public int fans;    //有这个字段就显示粉丝
    }
}
