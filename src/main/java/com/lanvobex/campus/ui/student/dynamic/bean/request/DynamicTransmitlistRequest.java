/*
 * Asks the dynamic transmitlist endpoint for one page of entries tied to a post id; setters for
 * the id and page number chain.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicTransmitlistRequest  extends PostRequest {

    private String dynamicId;

    private int pageNumber;
    /**
     * Page size is fixed at 10 because no setter changes it.
     */
    private int pageSize=10;

    public DynamicTransmitlistRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public DynamicTransmitlistRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/transmitlist";
    }
}
