/*
 * POST request pairing an id with an imgsstr string, both set by setters returning this for
 * chaining. url() gives the fixed endpoint, and imgsstr stays null if unset.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 功能：保存社团风采
 */

public class SaveCommunityPhotoRequest extends PostRequest {

    private long id;
    private String imgsstr;

    public SaveCommunityPhotoRequest setimgsstr(String imgsstr) {
        this.imgsstr = imgsstr;
        return this;
    }

    public SaveCommunityPhotoRequest setid(long id) {
        this.id = id;
        return this;
    }
    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/saveCommunityPhoto";
    }

}
