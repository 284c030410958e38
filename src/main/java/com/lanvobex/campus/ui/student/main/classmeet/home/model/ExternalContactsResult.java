package com.lanvobex.campus.ui.student.main.classmeet.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can travel in an Intent. unionmemberid is an int although the sample shows
 * quoted values such as "1"; userid is a String, as a member without an account has "".
 */
public class ExternalContactsResult implements Serializable {

/**
"unionmemberid": "1",
"name": "嘿嘿",
"userid": "",
"memberidentity": "普通干事",
"headImgUrl": "",
"uniondepartmentname": "A部门"
*/

    @SerializedName("unionmemberid")
    public int unionmemberid;

    @SerializedName("name")
    public String name;

    @SerializedName("userid")
    public String userid;


    @SerializedName("memberidentity")
    public String memberidentity;

    @SerializedName("headImgUrl")
    public String headImgUrl;

    @SerializedName("uniondepartmentname")
    public String uniondepartmentname;

    @SerializedName("sex")
    public int sex;

}
