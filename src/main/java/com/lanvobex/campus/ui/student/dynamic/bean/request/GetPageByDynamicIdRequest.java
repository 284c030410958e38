/*
 * Requests one page from the dynamicComment getPageByDynamicId endpoint with a String dynamicId
 * and page number set by chained setters; page size stays at 10 with no setter.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetPageByDynamicIdRequest  extends PostRequest {
    private String dynamicId;
    private int pageNumber;
    private int pageSize = 10;

    public GetPageByDynamicIdRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetPageByDynamicIdRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicComment/getPageByDynamicId";
    }
}
