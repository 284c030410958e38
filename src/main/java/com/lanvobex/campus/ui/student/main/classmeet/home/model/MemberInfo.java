/*
 * Gson mapping of one member's details: union, department, identity, contact and friend fields.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.google.gson.annotations.SerializedName;

public class MemberInfo {


        @SerializedName("unionname")
        public String unionname;//工会 name
        @SerializedName("departmentname")
        public String departmentname;//部门 name
        @SerializedName("memberidentity")
        public String memberidentity;//身份
        @SerializedName("name")
        public String name;//用户 名称
        @SerializedName("headImgUrl")//头像
        public String headImgUrl;
        /**
         * userid is an int here, whereas ExternalContactsResult holds userid as a String, so
         * moving a value between the two needs conversion.
         */
        @SerializedName("userid") //用户 id
        public int userid;

        @SerializedName("sex")
        public int sex;


        @SerializedName("mobile")
        public String mobile;//手机号码
        @SerializedName("isshowmobile")
        public int isshowmobile;//是否显示手机号码

        @SerializedName("isfriend")
        public int isfriend;//是否是好友
}
