/*
 * Holds one duty slot: date, times, place, modulation, the assigned users and an id string. It and
 * its user bean implement Serializable, so the whole object, lists included, can be passed by Java
 * serialization as long as the list implementations are serializable too.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DayWatch implements Serializable{
    public boolean isIncludeUser;

    public boolean isEdit;

    @SerializedName("begintime")
    public String begintime;
    @SerializedName("watchuserlist")
    public List<WatchuserlistBean> watchuserlist;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("watchids")
    public String watchids;
    @SerializedName("place")
    public String place;
    @SerializedName("id")
    public String id;
    @SerializedName("modulation")
    public int modulation;
    @SerializedName("watchdate")
    public String watchdate;



    public static class WatchuserlistBean implements Serializable {

        public boolean isEdit;
        @SerializedName("unionmemberid")
        public int unionmemberid;
        @SerializedName("name")
        public String name;
    }

    /**
     * No JSON annotation, so it starts null unless code assigns it; isIncludeUser and isEdit
     * likewise start false.
     */
    public List<WatchuserlistBean> lastUsers;



}
