package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;

/**
 * A club as the detail screen loads it. ifadmin "1" marks the user as one of its admins; ifshow
 * 2 keeps the introduction private.
 */
public class GetCommunityInfo implements Serializable {

    private String id;
    private String name;
    private String classify;
    private String communitylogo;
    private String introduce;
    private String ifadmin;
    private String ifshow;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClassify() {
        return classify;
    }

    public String getCommunitylogo() {
        return communitylogo;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIfadmin() {
        return ifadmin;
    }

    public String getIfshow() {
        return ifshow;
    }
}
