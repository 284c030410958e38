/*
 * Holds the detail of one approval item parsed by Gson. It gathers in one class the keys that the
 * ApprovalGroup summary types carry separately, such as leave time and cause, money, material with
 * begin and end dates, activity content and the old duty times, so one parse serves every kind.
 * Only keys present in the response are filled and the rest stay null or 0, so a screen must read
 * just the fields that apply to the item being shown.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalDetail {
    @SerializedName("spenddetails")
    public String spenddetails;
    @SerializedName("activitydate")
    public String activitydate;
    @SerializedName("reason")
    public String reason;
    @SerializedName("billurl")
    public String billurl;
    @SerializedName("title")
    public String title;
    @SerializedName("poster")
    public String poster;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("content")
    public String content;
    @SerializedName("type")
    public int type;
    @SerializedName("approvername")
    public String approvername;
    @SerializedName("approvelog")
    public List<ApprovelogBean> approvelog;
    @SerializedName("sponsor")
    public String sponsor;
    @SerializedName("oldplace")
    public String oldplace;
    @SerializedName("place")
    public String place;
    @SerializedName("id")
    public int id;
    @SerializedName("material")
    public String material;
    @SerializedName("money")
    public String money;
    @SerializedName("leavetime")
    public long leavetime;
    @SerializedName("borrowCause")
    public String borrowCause;
    @SerializedName("applyname")
    public String applyname;
    @SerializedName("beginDate")
    public String beginDate;
    @SerializedName("leavecause")
    public String leavecause;
    @SerializedName("registrationtime")
    public long registrationtime;
    @SerializedName("particulars")
    public String particulars;
    @SerializedName("video")
    public String video;
    @SerializedName("registrationendtime")
    public long registrationendtime;
    /**
     * Typed String here while ActiveInfo types the same key as Object, so the two classes accept
     * different JSON shapes for it.
     */
    @SerializedName("limitation")
    public String limitation;
    @SerializedName("organizer")
    public String organizer;
    @SerializedName("unionexpensetype")
    public int unionexpensetype;
    @SerializedName("flag")
    public int flag;
    @SerializedName("begintime")
    public String begintime;
    @SerializedName("createdDate")
    public long createdDate;
    @SerializedName("activityplace")
    public String activityplace;
    @SerializedName("staffunionmemberids")
    public List<StaffunionmemberidsBean> staffunionmemberids;
    @SerializedName("endtime")
    public String endtime;
    @SerializedName("videofirstimg")
    public String videofirstimg;
    @SerializedName("oldwatchdate")
    public long oldwatchdate;
    @SerializedName("activitytype")
    public int activitytype;
    @SerializedName("oldbegintime")
    public long oldbegintime;
    @SerializedName("oldendtime")
    public long oldendtime;
    @SerializedName("watchdate")
    public long watchdate;


    /**
     * Same shape as ActiveInfo's nested bean but a separate type, so lists from the two classes
     * cannot be assigned to each other.
     */
    public static class StaffunionmemberidsBean {
        @SerializedName("name")
        public String name;
    }

    /**
     * Keeps a name, particulars and a long lastModifiedDate per log entry; like the staff bean it
     * is distinct from ActiveInfo.ApprovelogBean.
     */
    public static class ApprovelogBean {
        @SerializedName("name")
        public String name;
        @SerializedName("particulars")
        public String particulars;
        @SerializedName("lastModifiedDate")
        public long lastModifiedDate;
    }


}
