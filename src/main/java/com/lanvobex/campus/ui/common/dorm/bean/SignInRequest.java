/*
 * POST request for the sign-in list of one dorm activity configuration; the config id is fixed at
 * construction and url() names the sign-list endpoint.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

import com.lanvobex.campus.bean.request.post.PostRequest;

/*
* 宿舍活动获取签到列表
* */
public class SignInRequest extends PostRequest {

    @Override
    public String url() {
        return "http://campus-api.example/Campus/dormActivityVoteAndSign/getSignList";
    }

    private int dormActivityConfigId;             //	配置ID

    public SignInRequest(int dormActivityConfigId) {
        this.dormActivityConfigId = dormActivityConfigId;
    }
}
