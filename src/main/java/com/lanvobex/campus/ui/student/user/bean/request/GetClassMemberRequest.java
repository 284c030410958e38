package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request for one page of the myClass getClassMember list. pageSize defaults to 12, and
 * pageNumber comes from the constructor.
 */
public class GetClassMemberRequest extends PostRequest {

    public int pageSize = 12;
    public int pageNumber;

    public GetClassMemberRequest(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/myClass/getClassMember";
    }
}
