/*
 * Query for a page of posts at the dynamic list endpoint; chained setters fill the paging values,
 * the dynamicGambitId and the String fields hotFlag, attention and collect, each returning this.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicListRequest extends PostRequest {
    private int type;
    private int pageNumber;
    private int pageSize;
    private String dynamicGambitId;
    private String hotFlag;
    private String attention;
    private String collect;



    /**
     * getDate is a long and its setter returns void, unlike the others, so it cannot be chained
     * and must be called as a separate statement.
     */
    private long getDate;

    public void setGetDate(long getDate) {
        this.getDate = getDate;
    }
    public DynamicListRequest setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * pageNumber and pageSize have no default here; both stay 0 unless set.
     */
    public DynamicListRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public DynamicListRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public DynamicListRequest setDynamicGambitId(String dynamicGambitId) {
        this.dynamicGambitId = dynamicGambitId;
        return this;
    }

    public DynamicListRequest setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
        return this;
    }

    public DynamicListRequest setAttention(String attention) {
        this.attention = attention;
        return this;
    }

    public DynamicListRequest setCollect(String collect) {
        this.collect = collect;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/list";
    }
}
