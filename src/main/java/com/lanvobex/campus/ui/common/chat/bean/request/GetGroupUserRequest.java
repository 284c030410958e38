/*
 * Request for one page of a group chat's members. The page size, page number and group chat id are
 * each set through a setter that returns this, and url() returns the member-list endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取群成员
 */
public class GetGroupUserRequest extends PostRequest {

    /**
     * The paging fields default to 0 when their setters are not called. Nothing here checks that
     * they fall in a valid range.
     */
    private int pagesize;
    private int pagenumber;
    private long groupchatid;

    public GetGroupUserRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public GetGroupUserRequest setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public GetGroupUserRequest setGroupChatId(long groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/getGroupuser";
    }

}
