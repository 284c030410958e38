/*
 * Carries the same content, activity id and type as CommunicationReleaseRequest, plus a pid; all
 * are set through setters that return this, and url() returns the same communication endpoint as
 * that class.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class CommunicationRequest extends PostRequest {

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

    /**
     * 交流信息id
     */
    public long pid;

    public CommunicationRequest setcontent(String content) {
        this.content = content;
        return this;
    }

    public CommunicationRequest setunionactivityId(long unionactivityId) {
        this.unionactivityId = unionactivityId;
        return this;
    }

    public CommunicationRequest settype(int type) {
        this.type = type;
        return this;
    }

    /**
     * sepid writes pid; because pid is a primitive long, it reads 0 when this setter is never
     * called.
     */
    public CommunicationRequest sepid(long pid) {
        this.pid = pid;
        return this;
    }

    /**
     * This is the same endpoint as CommunicationReleaseRequest's; the two classes differ only by
     * the pid field.
     */
    @Override
    public String url() {
        return "http://app.example/Campus/unionActivityCommunication/communication";
    }
}
