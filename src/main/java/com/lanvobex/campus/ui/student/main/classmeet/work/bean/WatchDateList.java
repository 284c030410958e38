/*
 * Pairs a watchdate string with an integer mywatchdate value, both parsed by Gson.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class WatchDateList {
    @SerializedName("mywatchdate")
    public int mywatchdate;
    @SerializedName("watchdate")
    public String watchdate;
}
