package com.lanvobex.campus.ui.student.main.personalcenter.model;

import java.io.Serializable;

/**
 * One picture of a notification, shown in the notification's picture pager.
 */
public class DetailsofnotificationModel implements Serializable {

    private String imgUri;

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }
}
