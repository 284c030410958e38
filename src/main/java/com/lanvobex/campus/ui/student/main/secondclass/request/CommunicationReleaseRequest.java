/*
 * POST request with content, an activity id and a type, set through chainable setters; it shares
 * its endpoint with CommunicationRequest, which carries the same three fields plus pid.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * unionactivityId and type are primitives, so when they are not set they read as 0 rather than
 * null.
 */
public class CommunicationReleaseRequest extends PostRequest {

    /**
     * 交流信息内容
     */
    public String content;

    /**
     * 活动id
     */
    public long unionactivityId;

    /**
     * 交流信息类型
     */
    public int type;

    public CommunicationReleaseRequest setcontent(String content) {
        this.content = content;
        return this;
    }

    public CommunicationReleaseRequest setunionactivityId(long unionactivityId) {
        this.unionactivityId = unionactivityId;
        return this;
    }

    public CommunicationReleaseRequest settype(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String url() {
        return "http://app.example/Campus/unionActivityCommunication/communication";
    }
}
