package com.lanvobex.campus.ui.student.main.anassociation.model;

import java.io.Serializable;

/**
 * What joining a club asks of the applicant: the applicant's own data as the club will see it
 * and the membership fee to pay.
 */
public class GetApproveCommunityInfo implements Serializable {

    private String name;
    private String classname;
    private String username;
    private String mobile;
    private String money;

    public String getName() {
        return name;
    }

    public String getClassname() {
        return classname;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney() {
        return money;
    }
}
