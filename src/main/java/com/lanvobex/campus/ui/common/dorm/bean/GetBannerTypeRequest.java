/*
 * POST request for the activity type of one activity configuration; the config id is fixed by the
 * constructor and url() names the type endpoint.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

import com.lanvobex.campus.bean.request.post.PostRequest;

/*
 * 获取活动类型
 * */
public class GetBannerTypeRequest extends PostRequest {
    @Override
    public String url() {
        return "http://campus-api.example/Campus/activityConfig/getActivityType";
    }

    private int activityconfigid;

    public GetBannerTypeRequest(int activityconfigid) {
        this.activityconfigid = activityconfigid;
    }
}
