/*
 * Asks the server which banner type applies to a user and passes the answer to a caller-supplied
 * callback. checkBannerType builds the request, posts its body to its url through the shared API
 * service, reads the integer "type" field from the JSON reply and calls BannerType.getBannerType
 * with it. The callback runs only from onSuccess, after the network call has finished.
 */
package com.lanvobex.campus.ui.common.dorm;

import android.app.Activity;

import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.dorm.bean.GetBannerTypeRequest;
import com.lanvobex.campus.utils.JsonUtils;

public class BannerUtils {
    public static void checkBannerType(Activity mActivity, long user, BannerType bannerType) {
        // The request constructor takes an int, so the long user id is narrowed with a cast.
        GetBannerTypeRequest getBannerTypeRequest = new GetBannerTypeRequest((int) user);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getBannerTypeRequest.url(),
                getBannerTypeRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object TAG) {
                int type = JsonUtils.getInt(data, "type");
                bannerType.getBannerType(type);
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    /**
     * Callback that receives the banner type read from the server reply.
     */
    public interface BannerType {
        void getBannerType(int type);
    }
}
