/*
 * Describes one page of a single user's dynamic list, set through chained setters, and returns the
 * mylist endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class MyDynamicRequest extends PostRequest {

    /**
     *userId       否   用户ID
     pagenumber      否   第几页(默认1)
     pagesize   否   页大小（默认20）
     */
    public String userId;
    /**
     * Unset, both fields stay at Java's default 0 rather than the 1 and 20 listed above.
     */
    public int pagenumber;
    public int pagesize;


    public MyDynamicRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public MyDynamicRequest setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public MyDynamicRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamic/mylist";
    }
}
