/*
 * Serializable holder for one photo URL and an end-of-list flag, both read and written through
 * plain accessors.
 */
package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;

public class GetCommunityPhoto implements Serializable {

    private String photoUrl;
    /**
     * Starts false and only changes when setNoMore is called.
     */
    private boolean noMore=false;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }
}
