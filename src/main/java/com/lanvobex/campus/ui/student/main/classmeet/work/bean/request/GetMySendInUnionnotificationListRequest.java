/*
 * Post request for the getMySendInUnionnotificationList endpoint. Page size, page number and
 * member id are all fixed at construction.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMySendInUnionnotificationListRequest extends PostRequest {
    private int pageSize;//	每页查询数量
    private int pageNumber;//	页码
    private String unionmemberid;//	个人在公会中的ID

    /**
     * Takes the same argument order as the receive-side request: page size, page number, then the
     * member id string.
     */
    public GetMySendInUnionnotificationListRequest(int pageSize, int pageNumber, String unionmemberid) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.unionmemberid = unionmemberid;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnotification/getMySendInUnionnotificationList";
    }
}
