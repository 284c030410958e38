/*
 * Parameterless request whose only behaviour is returning the dynamicuserinfo getDynamicTask
 * endpoint.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetDynamicTaskRequest extends PostRequest {

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicuserinfo/getDynamicTask";
    }
}
