/*
 * Gson target for a paged list of users with the same envelope as Comment; each RecordsBean holds
 * one user's profile fields plus the button and type codes explained beside them.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowFans {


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
        @SerializedName("name")
        public String name;
        @SerializedName("sex")
        public String sex;
        @SerializedName("signature")
        public String signature;
        @SerializedName("headImgUrl")
        public String headImgUrl;
        /**
         * An absent key also leaves 0, which by the codes beside this field means no button is
         * shown.
         */
        @SerializedName("button")
        public int button;  // 0 不显示按钮 1未关注  2相互关注
        @SerializedName("type")
        public int type; //3 校园号 4普通用户
        @SerializedName("userId")
        public int userId;
        @SerializedName("userType")
        public int userType;
    }
}
