/*
 * Holds a user id and an activity config id, both set through separate setters, and url() returns
 * a fixed endpoint. A setter that is never called leaves its field null.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AddShareMemberRequest extends PostRequest {

    private String userId;

    private String activityconfigid;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setActivityconfigid(String activityconfigid) {
        this.activityconfigid = activityconfigid;
    }

    @Override
    public String url() {
        return "http://www.schoolapp.example/Campus/moringactivitymember/addBeinviteduser";
    }
}
