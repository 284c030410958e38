/*
 * Holds a string id for a PostRequest sent to the signReward getSignReward endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 领取用户签到奖励
 */
public class GetSignRewardRequest extends PostRequest {

    /**
     * This id is a String, unlike the int ids of GetMessageInfo or UpdateGambit, so null is
     * accepted.
     */
    private String id;
    public GetSignRewardRequest(String id){
        this.id = id;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/signReward/getSignReward";
    }

}
