package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that sends the given versionNumber string to the appVersion isHasNewVersion
 * endpoint; compare UpdateInfoRequest, which targets getNewVersion with the same kind of input.
 */
public class CheckUpdateRequest extends PostRequest {

    public String versionNumber;

    public CheckUpdateRequest(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/appVersion/isHasNewVersion";
    }
}
