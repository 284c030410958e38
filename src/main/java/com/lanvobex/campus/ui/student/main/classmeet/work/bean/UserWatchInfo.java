/*
 * Holds one duty slot of a user, sharing DayWatch's date, time, place and modulation keys but with
 * an int id where DayWatch uses a String; isCheck is unannotated.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

public class UserWatchInfo {
    @SerializedName("watchdate")
    public String watchdate;
    @SerializedName("id")
    public int id;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("begintime")
    public String begintime;
    @SerializedName("modulation")
    public int modulation;
    @SerializedName("place")
    public String place;

    public boolean isCheck;
}
