/*
 * POST request carrying a text value and an appSign; both setters return this, so the two can be
 * set in one chain.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class ActivityReadCodeRequest extends PostRequest {
    public String text;
    public String appSign;

    public ActivityReadCodeRequest settext(String text) {
        this.text = text;
        return this;
    }

    public ActivityReadCodeRequest setappSign(String appSign) {
        this.appSign = appSign;
        return this;
    }

    /**
     * Returns the fixed read-code endpoint, whatever the field values are.
     */
    @Override
    public String url() {
        return "http://app.example/Campus/code/readCode";
    }
}
