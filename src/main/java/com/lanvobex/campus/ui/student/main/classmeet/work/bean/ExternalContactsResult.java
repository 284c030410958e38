/*
 * Holds one external contact parsed by Gson, with identity, user id, name, member id, sex code,
 * avatar and department name. Implements Serializable so it can be passed by Java serialization;
 * isCheck is unannotated and starts false.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalContactsResult implements Serializable{
    @SerializedName("memberidentity")
    public String memberidentity;
    @SerializedName("userid")
    public String userid;
    @SerializedName("name")
    public String name;
    @SerializedName("unionmemberid")
    public int unionmemberid;
    @SerializedName("sex")
    public int sex;
    @SerializedName("headImgUrl")
    public String headImgUrl;
    @SerializedName("uniondepartmentname")
    public String uniondepartmentname;

    public boolean isCheck;
}
