package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;

/**
 * A club activity a withdrawal can be charged to.
 */
public class GetCommunityActivityList implements Serializable {

    private int communityactivityid;
    private String title;
    private String activitydate;

    public int getCommunityactivityid() {
        return communityactivityid;
    }

    public String getTitle() {
        return title;
    }

    public String getActivitydate() {
        return activitydate;
    }
}
