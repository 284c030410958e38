/*
 * Holds a duty member parsed by Gson, with name, member id and watch count, plus an unannotated
 * isCheck flag that starts false.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class BeOndutyMember {
    @SerializedName("watchNumber")
    public int watchNumber;
    @SerializedName("name")
    public String name;
    @SerializedName("unionmemberid")
    public int unionmemberid;

    public boolean isCheck;
}
