/*
 * Carries a user identity record mapped by Gson, where each field reads the JSON key named in its
 * SerializedName annotation.
 */
package com.lanvobex.campus.ui.student.main.classmeet;

import com.google.gson.annotations.SerializedName;

public class UserIdentityBean {

    @SerializedName("memberidentity")
    public String memberidentity;
    @SerializedName("name")
    public String name;
    /**
     * Gson leaves an int field at 0 when its key is absent, so a missing sex, id or flag reads as
     * 0.
     */
    @SerializedName("sex")
    public int sex;
    @SerializedName("unionid")
    public int unionid;
    @SerializedName("uniondepartmentid")
    public int uniondepartmentid;
    @SerializedName("unionmemberid")
    public int unionmemberid;
    @SerializedName("unionnewrecordId")
    public int unionnewrecordId;
    @SerializedName("unionname")
    public String unionname;
    @SerializedName("uniontype")
    public int uniontype;
    @SerializedName("ifadmin")
    public int ifadmin;
    @SerializedName("headImgUrl")
    public String headImgUrl;
}
