/*
 * Holds one leave type option parsed by Gson: a title, an id and a numeric leavetype code.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class LeaveTypes {
    @SerializedName("title")
    public String title;
    @SerializedName("id")
    public int id;
    @SerializedName("leavetype")
    public int leavetype;
}
