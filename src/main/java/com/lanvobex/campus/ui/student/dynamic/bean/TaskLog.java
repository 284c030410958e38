/*
 * Gson-mapped log entry with explain text, a long createdDate and an int nowTaskNumber.
 */
package com.lanvobex.campus.ui.student.dynamic.bean;

import com.google.gson.annotations.SerializedName;

public class TaskLog {

    @SerializedName("explain")
    public String explain;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("nowTaskNumber")
    public int nowTaskNumber;
}
