/*
 * Describes one page of the dynamic list, filtered by school and user, built through chained
 * setters that return this.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicRequest extends PostRequest {

    /**
     * schoolId      否   学校ID
     * userId       否   用户ID
     * pagenumber      否   第几页(默认1)
     * pagesize   否   页大小（默认20）
     */

    public String schoolId;
    public String userId;
    /**
     * Java leaves both ints at 0 when their setters are not called, not the 1 and 20 listed above.
     */
    public int pagenumber;
    public int pagesize;

    public DynamicRequest setSchoolId(String schoolId) {
        this.schoolId = schoolId;
        return this;
    }

    public DynamicRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public DynamicRequest setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public DynamicRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    /**
     * Fixed list endpoint shared by every instance.
     */
    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamic/list";
    }
}
