package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that sends a versionNumber string to the appVersion getNewVersion endpoint; its
 * field is private, unlike the public one in CheckUpdateRequest.
 */
public class UpdateInfoRequest extends PostRequest {

    private String versionNumber;

    public UpdateInfoRequest(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/appVersion/getNewVersion";
    }
}
