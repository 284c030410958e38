/*
 * Requests one page from the dynamicComment getPageByDynamicCommentId endpoint; chained setters
 * give the integer dynamicId and page number, while page size is held at 10.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetPageByDynamicCommentIdRequest  extends PostRequest {
    private int dynamicId;
    private int pageNumber;
    private int pageSize = 10;

    public GetPageByDynamicCommentIdRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    /**
     * Takes an int, whereas GetPageByDynamicIdRequest takes the id as a String.
     */
    public GetPageByDynamicCommentIdRequest setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicComment/getPageByDynamicCommentId";
    }
}
