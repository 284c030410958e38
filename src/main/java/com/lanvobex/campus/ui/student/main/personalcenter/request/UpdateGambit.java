/*
 * Carries an int id, a describe string and an image address for a PostRequest to the dynamicGambit
 * updateGambit endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 编辑话题
 */
public class UpdateGambit extends PostRequest {

    private int id;
    private String describe;
    private String imgUrl;

    public UpdateGambit(int id, String describe, String imgUrl) {
        // Values are kept as given; null strings are not replaced.
        this.id = id;
        this.describe = describe;
        this.imgUrl = imgUrl;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/dynamicGambit/updateGambit";
    }

}
