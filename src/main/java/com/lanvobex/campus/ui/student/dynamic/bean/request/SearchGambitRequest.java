/*
 * Searches through the dynamicGambit searchGambit endpoint with text and a page number from
 * chained setters; page size is 10, and there is no type field as SearchAllRequest has.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SearchGambitRequest  extends PostRequest {
    private int pageNumber;
    private int pageSize=10;
    private String content;

    public SearchGambitRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public SearchGambitRequest setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicGambit/searchGambit";
    }
}
