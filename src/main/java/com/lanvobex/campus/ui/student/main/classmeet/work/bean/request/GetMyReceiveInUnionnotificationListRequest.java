/*
 * Post request for the getMyReceiveInUnionnotificationList endpoint. Page size, page number and
 * member id are all fixed at construction.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMyReceiveInUnionnotificationListRequest extends PostRequest {
    private int pageSize;//	每页查询数量
    private int pageNumber;//	页码
    private String unionmemberid;//	个人在公会中的ID

    /**
     * The arguments go in the order pageSize, then pageNumber. Both are ints, so swapping them
     * still compiles without any error.
     */
    public GetMyReceiveInUnionnotificationListRequest(int pageSize, int pageNumber, String unionmemberid) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.unionmemberid = unionmemberid;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnotification/getMyReceiveInUnionnotificationList";
    }
}
