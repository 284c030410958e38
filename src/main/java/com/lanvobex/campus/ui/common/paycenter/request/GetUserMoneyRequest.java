/*
 * Request for the user's wallet balance. It adds no fields and only supplies the getUserMoney
 * endpoint.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取用户余额请求
 *
 */

public class GetUserMoneyRequest extends PostRequest {
    @Override
    public String url(){
        return "https://www.school-backend.example/Campus/wallet/getUserMoney";
    }
}
