/*
 * Search request for the dynamic search endpoint: chained setters supply the search text, an
 * integer type and the page number, and page size is fixed at 10.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SearchAllRequest extends PostRequest {
    /**
     * type defaults to 0 when setType is not called.
     */
    private int type;
    private int pageNumber;
    private int pageSize=10;
    private String content;

    public SearchAllRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public SearchAllRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SearchAllRequest setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/search";
    }
}
