/*
 * Gson target for one user's profile: name, title, sex, signature, head image, level, an attention
 * code and an int fans count.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    @SerializedName("sex")
    public String sex;
    @SerializedName("signature")
    public String signature;
    @SerializedName("headImgUrl")
    public String headImgUrl;
    @SerializedName("level")
    public String level;
    /**
     * An absent key also gives 0.
     */
    @SerializedName("attention")
    public int attention;  //0 待关注 1自己关注 2 相互关注
    @SerializedName("fans")
    public int fans;
}
