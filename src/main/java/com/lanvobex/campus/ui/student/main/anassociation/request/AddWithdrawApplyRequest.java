/*
 * Builds a POST request for a withdrawal application. It carries an activity id, title and time,
 * an amount, a remark, a community id and a receiver id. Each setter stores its argument and
 * returns this, so a caller can chain all seven before sending. url() supplies the fixed endpoint,
 * and any field left unset stays null.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AddWithdrawApplyRequest extends PostRequest {

    private String communityactivityid;
    /**
     * The amount is kept as a string exactly as given, and nothing here checks its format or sign.
     */
    private String trademoney;
    private String communityactivitytitle;
    private String communityactivitytime;
    private String withdrawremak;
    private String communityid;
    private String receiveid;

    public AddWithdrawApplyRequest setcommunityactivityid(String communityactivityid) {
        this.communityactivityid = communityactivityid;
        return this;
    }

    public AddWithdrawApplyRequest settrademoney(String trademoney) {
        this.trademoney = trademoney;
        return this;
    }

    public AddWithdrawApplyRequest setcommunityactivitytitle(String communityactivitytitle) {
        this.communityactivitytitle = communityactivitytitle;
        return this;
    }

    public AddWithdrawApplyRequest setcommunityactivitytime(String communityactivitytime) {
        this.communityactivitytime = communityactivitytime;
        return this;
    }

    public AddWithdrawApplyRequest setwithdrawremak(String withdrawremak) {
        this.withdrawremak = withdrawremak;
        return this;
    }

    public AddWithdrawApplyRequest setcommunityid(String communityid) {
        this.communityid = communityid;
        return this;
    }

    public AddWithdrawApplyRequest setreceiveid(String receiveid) {
        this.receiveid = receiveid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/communitymoneyrecord/addWithdrawApply";
    }

}
