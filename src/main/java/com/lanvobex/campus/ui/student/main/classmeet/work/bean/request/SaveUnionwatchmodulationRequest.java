/*
 * Holds a reason, an old and a new watch id, a member id and an approver id, and returns the fixed
 * endpoint address for saving them. Each setter stores one value and returns this for chaining.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveUnionwatchmodulationRequest extends PostRequest {

    private String reason;
    /**
     * Every id in this class is an int, so an id left unset reads as 0 rather than null.
     */
    private int oldunionwatchid;
    private int unionmemberid;
    private int approverid;
    private int unionwatchid;

    public SaveUnionwatchmodulationRequest setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public SaveUnionwatchmodulationRequest setOldunionwatchid(int oldunionwatchid) {
        this.oldunionwatchid = oldunionwatchid;
        return this;
    }

    public SaveUnionwatchmodulationRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public SaveUnionwatchmodulationRequest setApproverid(int approverid) {
        this.approverid = approverid;
        return this;
    }

    public SaveUnionwatchmodulationRequest setUnionwatchid(int unionwatchid) {
        this.unionwatchid = unionwatchid;
        return this;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/unionwatchmodulation/saveUnionwatchmodulation");
    }
}
