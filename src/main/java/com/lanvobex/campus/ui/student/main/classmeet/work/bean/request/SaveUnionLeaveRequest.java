/*
 * Holds a leave entry (type, member, approver, event id, cause and time) and returns the fixed
 * endpoint address for saving it. Each setter stores one value and returns this so that calls
 * chain.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveUnionLeaveRequest extends PostRequest {

    private int type;
    private String unionmemberid;
    private String approverid;
    /**
     * Numeric, unlike the String member and approver ids; when it is never set it stays 0.
     */
    private int eventid;
    private String leavecause;
    /**
     * Stored as the caller's String, with no parsing.
     */
    private String leavetime;

    public SaveUnionLeaveRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SaveUnionLeaveRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public SaveUnionLeaveRequest setApproverid(String approverid) {
        this.approverid = approverid;
        return this;
    }

    public SaveUnionLeaveRequest setEventid(int eventid) {
        this.eventid = eventid;
        return this;
    }

    public SaveUnionLeaveRequest setLeavecause(String leavecause) {
        this.leavecause = leavecause;
        return this;
    }

    public SaveUnionLeaveRequest setLeavetime(String leavetime) {
        this.leavetime = leavetime;
        return this;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/unionleave/saveUnionLeave");
    }
}
