/*
 * Groups approval summaries of five kinds, one list per kind, together with a title and an isOpen
 * flag. Each nested class maps its own JSON keys through Gson; the five outer lists, title and
 * isOpen carry no @SerializedName, so Gson matches them by field name if they are parsed at all,
 * and otherwise they are filled in code. Every summary kind shares id, type, createdDate,
 * applyname, approvername and flag, and each adds its own extra keys.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprovalGroup {
    public List<LeaveInfo> leaveInfo;

    public List<ReimbursementInfo> reimbursementInfo;

    public List<MaterialInfo> materialInfo;

    public List<ActiveInfo> activeInfo;

    public List<BeOnDutyInfo> beOnDutyInfo;

    public String title;
    /**
     * No JSON key annotation; starts false unless set in code or a key named isOpen is present.
     */
    public boolean isOpen;

    public static class LeaveInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("applyname")
        public String applyname;
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("createdDate")
        public long createdDate;

        @SerializedName("approvername")
        public String approvername;
        @SerializedName("flag")
        public int flag;
        @SerializedName("leavetime")
        public long leavetime;
    }

    public static class ReimbursementInfo {
        @SerializedName("money")
        public String money;
        @SerializedName("applyname")
        public String applyname;
        @SerializedName("createdDate")
        public long createdDate;
        @SerializedName("type")
        public int type;
        @SerializedName("id")
        public int id;
        @SerializedName("approvername")
        public String approvername;
        @SerializedName("flag")
        public int flag;
    }

    public static class MaterialInfo {
        @SerializedName("applyname")
        public String applyname;
        @SerializedName("beginDate")
        public String beginDate;
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("endDate")
        public String endDate;
        @SerializedName("createdDate")
        public long createdDate;
        @SerializedName("material")
        public String material;
        @SerializedName("approvername")
        public String approvername;
        @SerializedName("flag")
        public int flag;
    }

    /**
     * Inside ApprovalGroup this nested ActiveInfo hides the top-level ActiveInfo of the same
     * package, so the activeInfo list holds these seven-field summaries, not full activity
     * records.
     */
    public static class ActiveInfo {
        @SerializedName("title")
        public String title;
        @SerializedName("applyname")
        public String applyname;
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("createdDate")
        public long createdDate;
        @SerializedName("approvername")
        public String approvername;
        @SerializedName("flag")
        public int flag;
    }

    /**
     * Besides the shared fields, carries the old begin, end and duty dates as long values,
     * matching the old* fields of ApprovalDetail.
     */
    public static class BeOnDutyInfo {
        @SerializedName("applyname")
        public String applyname;
        @SerializedName("flag")
        public int flag;
        @SerializedName("id")
        public int id;
        @SerializedName("type")
        public int type;
        @SerializedName("createdDate")
        public long createdDate;
        @SerializedName("approvername")
        public String approvername;
        @SerializedName("oldbegintime")
        public long oldbegintime;
        @SerializedName("oldwatchdate")
        public long oldwatchdate;
        @SerializedName("oldendtime")
        public long oldendtime;
    }
}
