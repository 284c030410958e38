/*
 * POST request with no fields of its own; only url() is overridden, and it returns the fixed
 * my-year endpoint.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMyyearRequest extends PostRequest {



    @Override
    public String url() {
        return "http://app.example/Campus/studentsecondclassscore/getMyyear";
    }
}
