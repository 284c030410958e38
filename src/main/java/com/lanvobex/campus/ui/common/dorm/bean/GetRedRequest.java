/*
 * POST request that fetches the red packet for one dorm activity configuration, identified by the
 * config id passed to the constructor.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

import com.lanvobex.campus.bean.request.post.PostRequest;

/*
* 宿舍活动获取红包
* */
public class GetRedRequest extends PostRequest {

    @Override
    public String url() {
        return "http://campus-api.example/Campus/dormActivityVoteAndSign/getRedPacket";
    }

    private int dormActivityConfigId;             //	配置ID

    public GetRedRequest(int dormActivityConfigId) {
        this.dormActivityConfigId = dormActivityConfigId;
    }

}
