/*
 * Holds one activity record parsed by Gson: each @SerializedName ties a field to the JSON key of
 * the same spelling, and the two nested classes type the entries of the staff and approval-log
 * arrays. Keys missing from the payload leave fields at Java defaults (null or 0), so readers must
 * guard strings and lists before use.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveInfo {
    @SerializedName("status")
    public int status;
    @SerializedName("activitydate")
    public String activitydate;
    @SerializedName("videofirstimg")
    public String videofirstimg;
    @SerializedName("submitterunionmemberid")
    public String submitterunionmemberid;
    @SerializedName("begintime")
    public String begintime;
    @SerializedName("activityplace")
    public String activityplace;
    /**
     * Gson turns each array element into a StaffunionmemberidsBean that keeps only its name key;
     * any other keys in the element are dropped.
     */
    @SerializedName("staffunionmemberids")
    public List<StaffunionmemberidsBean> staffunionmemberids;
    @SerializedName("title")
    public String title;
    @SerializedName("poster")
    public String poster;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public int type;
    @SerializedName("approvelog")
    public List<ApprovelogBean> approvelog;
    @SerializedName("sponsor")
    public String sponsor;
    @SerializedName("registrationtime")
    public long registrationtime;
    @SerializedName("particulars")
    public String particulars;
    @SerializedName("video")
    public String video;
    @SerializedName("registrationendtime")
    public long registrationendtime;
    /**
     * Declared Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * Double for a number, or a map for an object; callers must check the runtime type before
     * casting.
     */
    @SerializedName("limitation")
    public Object limitation;
    @SerializedName("organizer")
    public String organizer;

    public static class StaffunionmemberidsBean {
        @SerializedName("name")
        public String name;
    }

    public static class ApprovelogBean {
        @SerializedName("name")
        public String name;
        @SerializedName("particulars")
        public String particulars;
        @SerializedName("lastModifiedDate")
        public long lastModifiedDate;
    }
}
