/*
 * POST request for a dorm activity's button state; setId returns this so the id can be set in a
 * chained call.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

import com.lanvobex.campus.bean.request.post.PostRequest;

/*
* 获取宿舍活动配置的状态
* */
public class DormStatusRequest extends PostRequest {
    @Override
    public String url() {
        return "http://campus-api.example/Campus/dormActivityConfig/activityButton";
    }

    private int id;

    public DormStatusRequest setId(int id) {
        this.id = id;
        return this;
    }
}
