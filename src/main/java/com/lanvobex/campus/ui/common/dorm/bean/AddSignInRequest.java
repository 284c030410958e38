/*
 * Builds the POST request for a dorm activity sign-in. It carries an id, a user id and a device
 * name, all set once in the constructor, and url() returns the fixed sign endpoint.
 */
package com.lanvobex.campus.ui.common.dorm.bean;

import com.lanvobex.campus.bean.request.post.PostRequest;

/*
* 宿舍活动签到
* */
public class AddSignInRequest extends PostRequest {

    @Override
    public String url() {
        return "http://campus-api.example/Campus/dormActivityVoteAndSign/sign";
    }

    private int id;                 //	Id
    private String userId;          //	用户Id
    private String   device;          //	设备名称

    public AddSignInRequest(int id, String userId, String device ) {
        this.id = id;
        this.userId = userId;
        this.device = device;
    }

}
