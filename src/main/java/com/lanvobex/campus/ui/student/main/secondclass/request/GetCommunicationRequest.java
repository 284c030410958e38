/*
 * Paged POST request for one activity's communication entries: id picks the activity, type is an
 * extra filter value, and pageNumber with pageSize select the slice; each setter returns this.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetCommunicationRequest extends PostRequest {


    /**
     * 第几页
     */
    public int pageNumber;

    /**
     * 交流信息类型
     */
    public int type;

    /**
     * 展示条数
     */
    public int pageSize;

    /**
     * 活动id
     */
    public long id;


    public GetCommunicationRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetCommunicationRequest settype(int type) {
        this.type = type;
        return this;
    }

    public GetCommunicationRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Here id is a primitive long, unlike the boxed Long ids in the other activity requests, so it
     * reads 0 rather than null when unset.
     */
    public GetCommunicationRequest setid(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://app.example/Campus/unionActivityCommunication/getCommunication";
    }
}
